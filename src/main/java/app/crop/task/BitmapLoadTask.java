/*
 * Decodes an image from a content Uri on a background thread, sized to about the screen's
 * density-independent size, and reads its EXIF orientation. The result goes back to the owning
 * crop view on the main thread. doInBackground builds a LoadResult holding the bitmap, sample size
 * and rotation degrees, or the caught exception. onPostExecute hands that result to the view, or
 * recycles the bitmap when nobody can take it.
 */
package app.crop.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.exifinterface.media.ExifInterface;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;

public final class BitmapLoadTask extends AsyncTask<Void, Void, BitmapLoadTask.LoadResult> {

  /**
   * Weak, so a pending task does not keep a closed view in memory; onPostExecute checks whether it
   * is still alive.
   */
  public final WeakReference<CropImageView> viewRef;

  public final Context context;

  public final int reqWidth;

  public final int reqHeight;

  public final Uri sourceUri;

  public BitmapLoadTask(@NonNull CropImageView cropImageView, @NonNull Uri uri) {
    sourceUri = uri;
    viewRef = new WeakReference<>(cropImageView);
    context = cropImageView.getContext();
    // On high density screens the requested size is scaled down by the density
    DisplayMetrics dm = cropImageView.getResources().getDisplayMetrics();
    // Example: density 3.0 on a 1080x2340 screen gives a factor of 1/3, so the request is 360x780;
    // densities of 1 or less keep full pixels.
    double densityAdj = dm.density > 1 ? 1.0f / dm.density : 1.0;
    this.reqWidth = (int) (dm.widthPixels * densityAdj);
    this.reqHeight = (int) (dm.heightPixels * densityAdj);
  }

  @Override
  public LoadResult doInBackground(Void... params) {
    try {
      // Cancellation is checked before and after the slow decode, so a cancelled task returns null
      // and onPostExecute does nothing.
      if (!isCancelled()) {
        BitmapUtils.BitmapSampled result = BitmapUtils.decodeSampledBitmap(context, sourceUri, reqWidth, reqHeight);
        if (!isCancelled()) {
          Bitmap bitmap = result.bitmap;
          ExifInterface exifInterface = null;
          // EXIF is read from a second stream of the same Uri; any failure leaves exifInterface
          // null and the image is treated as unrotated.
          try (InputStream is = context.getContentResolver().openInputStream(sourceUri)) {
            if (is != null) {
              exifInterface = new ExifInterface(is);
            }
          } catch (Exception ignored) {
          }
          BitmapUtils.RotateBitmapResult rotateResult;
          if (exifInterface != null) {
            // Map the EXIF orientation to rotation degrees
            int degrees = 0;
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to degrees; flips, transposes and unknown values
            // stay at 0.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
              degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
              degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
              degrees = 270;
            }
            rotateResult = new BitmapUtils.RotateBitmapResult(bitmap, degrees);
          } else {
            rotateResult = new BitmapUtils.RotateBitmapResult(bitmap, 0);
          }

          return new LoadResult(sourceUri, rotateResult.bitmap, result.sampleSize, rotateResult.degrees);
        }
      }
      return null;
    } catch (Exception e) {
      // Failures come back as an error result rather than being thrown, so the view learns of them
      // in onPostExecute.
      return new LoadResult(sourceUri, e);
    }
  }

  @Override
  public void onPostExecute(LoadResult result) {
    if (result != null) {
      boolean completeCalled = false;
      CropImageView cropImageView;
      if (!isCancelled() && (cropImageView = viewRef.get()) != null) {
        cropImageView.onLoadComplete(result);
        completeCalled = true;
      }
      // A result the view never received would otherwise keep its bitmap memory until collected.
      if (!completeCalled && result.bitmap != null) {
        // fast release of unused bitmap
        result.bitmap.recycle();
      }
    }
  }

  public static final class LoadResult {

    public final Uri uri;

    public final Bitmap bitmap;

    public final Exception error;

    public final int sampleSize;

    public final int degrees;

    public LoadResult(Uri uri, Bitmap bitmap, int sampleSize, int degrees) {
      this.uri = uri;
      this.bitmap = bitmap;
      this.sampleSize = sampleSize;
      this.degrees = degrees;
      this.error = null;
    }

    public LoadResult(Uri uri, Exception error) {
      this.uri = uri;
      this.bitmap = null;
      this.sampleSize = 0;
      this.degrees = 0;
      this.error = error;
    }
  }
}
