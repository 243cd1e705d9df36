/*
 * Crops an image on a background thread, either from an in-memory bitmap or by reading a source
 * Uri, then resizes it and either returns the bitmap or writes it to an output Uri. Each
 * constructor fills one source and leaves the other null, and doInBackground picks the crop path
 * by which one is set. The outcome is a CropResult carrying exactly one of bitmap, saved Uri or
 * error. onPostExecute delivers it to the owning view if it is still alive and not cancelled,
 * otherwise frees the bitmap.
 */
package app.crop.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.lang.ref.WeakReference;

public final class CropTask extends AsyncTask<Void, Void, CropTask.CropResult> {
  public final WeakReference<CropImageView> viewRef;

  public final Bitmap bitmap;

  public final Uri sourceUri;

  public final Context context;

  public final float[] cropPoints;

  public final int rotation;

  public final CropImageView.RequestSizeOptions options;

  public final Uri outputUri;

  public final Bitmap.CompressFormat outputFormat;

  public final int outputQuality;

  public final int reqWidth;

  public final int reqHeight;

  public final boolean fullSize;

  public final int outWidth;

  public final int outHeight;

  public final boolean flipHorizontally;

  public final boolean flipVertically;

  public final int sampleX;

  public final int sampleY;

  /**
   * Bitmap source: sourceUri stays null and the sample factors are 0, since the pixels are already
   * in memory.
   */
  public CropTask(@NonNull CropImageView cropImageView, @NonNull Bitmap bitmap, float[] cropPoints, int rotation,
                  boolean fullSize, int reqWidth, int reqHeight, int outWidth, int outHeight, boolean flipHorizontally,
                  boolean flipVertically, CropImageView.RequestSizeOptions options, Uri saveUri, Bitmap.CompressFormat saveCompressFormat, int saveCompressQuality) {
    viewRef = new WeakReference<>(cropImageView);
    context = cropImageView.getContext();
    this.bitmap = bitmap;
    this.cropPoints = cropPoints;
    this.sourceUri = null;
    this.rotation = rotation;
    this.fullSize = fullSize;
    this.reqWidth = reqWidth;
    this.reqHeight = reqHeight;
    this.outWidth = outWidth;
    this.outHeight = outHeight;
    this.flipHorizontally = flipHorizontally;
    this.flipVertically = flipVertically;
    this.options = options;
    this.outputUri = saveUri;
    this.outputFormat = saveCompressFormat;
    this.outputQuality = saveCompressQuality;
    sampleX = 0;
    sampleY = 0;
  }

  /**
   * Uri source: the image is read from the Uri during the crop, with sampleX and sampleY passed
   * through to the decode, and the bitmap field stays null.
   */
  public CropTask(@NonNull CropImageView cropImageView, @NonNull Uri sourceUri, float[] cropPoints, int rotation,
                  int sampleX, int sampleY, boolean fullSize, int reqWidth, int reqHeight, int outWidth, int outHeight,
                  boolean flipHorizontally, boolean flipVertically, CropImageView.RequestSizeOptions options, Uri saveUri, Bitmap.CompressFormat saveCompressFormat,
                  int saveCompressQuality) {
    viewRef = new WeakReference<>(cropImageView);
    context = cropImageView.getContext();
    this.sourceUri = sourceUri;
    this.cropPoints = cropPoints;
    this.rotation = rotation;
    this.fullSize = fullSize;
    this.reqWidth = reqWidth;
    this.reqHeight = reqHeight;
    this.sampleX = sampleX;
    this.sampleY = sampleY;
    this.outWidth = outWidth;
    this.outHeight = outHeight;
    this.flipHorizontally = flipHorizontally;
    this.flipVertically = flipVertically;
    this.options = options;
    this.outputUri = saveUri;
    this.outputFormat = saveCompressFormat;
    this.outputQuality = saveCompressQuality;
    bitmap = null;
  }

  @Override
  public CropResult doInBackground(Void... params) {
    try {
      if (!isCancelled()) {
        BitmapUtils.BitmapSampled imageResult;
        // The Uri path is tried first, so when a source Uri is set the bitmap field is not used.
        if (sourceUri != null) {
          imageResult = BitmapUtils.cropBitmap(context, sourceUri, cropPoints,
              rotation, sampleX, sampleY, fullSize, reqWidth, reqHeight, outWidth, outHeight, flipHorizontally, flipVertically);
        } else if (bitmap != null) {
          imageResult = BitmapUtils.cropBitmapObject(bitmap, cropPoints, rotation, fullSize, reqWidth,
              reqHeight, flipHorizontally, flipVertically);
        } else {
          // With neither source set, this yields an empty result with sample size 1 instead of
          // failing.
          return new CropResult((Bitmap) null, 1);
        }

        // The local bitmap shadows the field; from here on it is the cropped and resized image,
        // not the input.
        Bitmap bitmap = BitmapUtils.resizeBitmap(imageResult.bitmap, outWidth, outHeight, options);

        if (outputUri == null) {
          return new CropResult(bitmap, imageResult.sampleSize);
        } else {
          // When saving, the bitmap is written, then recycled at once because only the Uri is
          // returned to the view.
          BitmapUtils.writeBitmapToUri(context, bitmap, outputUri, outputFormat, outputQuality);
          bitmap.recycle();
          return new CropResult(outputUri, imageResult.sampleSize);
        }
      }
      // Reached only when cancelled before starting; onPostExecute ignores null.
      return null;
    } catch (Exception e) {
      // Any exception from cropping, resizing or writing becomes an error result with sample size
      // 1.
      return new CropResult(e, outputUri != null);
    }
  }

  @Override
  public void onPostExecute(CropResult result) {
    if (result != null) {
      boolean completeCalled = false;
      CropImageView cropImageView;
      // The view receives the result only if the task was not cancelled and the view is still
      // referenced.
      if (!isCancelled() && (cropImageView = viewRef.get()) != null) {
        cropImageView.onCropComplete(result);
        completeCalled = true;
      }
      if (!completeCalled && result.bitmap != null) {
        // fast release of unused bitmap
        result.bitmap.recycle();
      }
    }
  }

  /**
   * Each constructor sets one of bitmap, uri or error and leaves the other two null.
   */
  public static final class CropResult {

    public final Bitmap bitmap;

    public final Uri uri;

    public final Exception error;

    public final int sampleSize;

    public CropResult(Bitmap bitmap, int sampleSize) {
      this.bitmap = bitmap;
      this.uri = null;
      this.error = null;
      this.sampleSize = sampleSize;
    }

    public CropResult(Uri uri, int sampleSize) {
      bitmap = null;
      this.uri = uri;
      this.error = null;
      this.sampleSize = sampleSize;
    }

    public CropResult(Exception error, boolean isSave) {
      bitmap = null;
      uri = null;
      this.error = error;
      sampleSize = 1;
    }
  }
}
