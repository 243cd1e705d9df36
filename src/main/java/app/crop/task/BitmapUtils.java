/*
 * Decodes images from content URIs at a power-of-two sample size, and crops the area spanned by
 * corner points while scaling, mirroring and rotating it. It also resizes bitmaps to a requested
 * size and compresses them to a URI. Decoding reads the bounds first and then the pixels, and
 * BitmapSampled pairs each result with the sample size that produced it.
 */
package app.crop.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decoding, cropping, resizing and saving of the crop tasks' bitmaps.
 */
public final class BitmapUtils {

  private BitmapUtils() {
  }

  /** The largest power of two that keeps width × height at least reqWidth × reqHeight. */
  static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
    // Example: a 4000 × 3000 image asked for at 1000 × 700 tries 2 (2000 × 1500 fits), then 4
    // (1000 × 750 fits), then 8 (500 fails the width), and returns 4.
    int sampleSize = 1;
    while (width / (sampleSize * 2) >= reqWidth && height / (sampleSize * 2) >= reqHeight) {
      sampleSize *= 2;
    }
    return sampleSize;
  }

  static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
    try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
      Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
      // When only bounds are asked for, decodeStream returns null by design, so null counts as
      // failure only in a pixel decode; try-with-resources closes the stream either way.
      if (bitmap == null && !options.inJustDecodeBounds) {
        throw new IOException("Failed to decode image: " + uri);
      }
      return bitmap;
    }
  }

  public static BitmapSampled decodeSampledBitmap(Context context, Uri uri, int reqWidth, int reqHeight) throws IOException {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    // The first pass fills outWidth and outHeight without allocating pixels; decode opens a new
    // stream for the second pass because the first one has already been read.
    decode(context, uri, options);
    options.inJustDecodeBounds = false;
    options.inSampleSize = sampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
    return new BitmapSampled(decode(context, uri, options), options.inSampleSize);
  }

  /**
   * Crops the bounding rectangle of the four corners (x, y), kept inside the bitmap, turned by
   * rotation degrees and mirrored as asked; sampled down toward reqWidth × reqHeight unless
   * fullSize.
   */
  public static BitmapSampled cropBitmapObject(Bitmap bitmap, float[] points, int rotation, boolean fullSize,
                                               int reqWidth, int reqHeight, boolean flipHorizontally, boolean flipVertically) {
    float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
    for (int i = 0; i + 1 < points.length; i += 2) {
      left = Math.min(left, points[i]);
      right = Math.max(right, points[i]);
      top = Math.min(top, points[i + 1]);
      bottom = Math.max(bottom, points[i + 1]);
    }
    // Example: corners (-3.4, 10.6) and (200.5, 80.2) on a 150 × 100 bitmap round and clamp to
    // left 0, top 11, right 150 and bottom 80, which is a 150 × 69 area.
    Rect rect = new Rect(Math.max(0, Math.round(left)), Math.max(0, Math.round(top)),
        Math.min(bitmap.getWidth(), Math.round(right)), Math.min(bitmap.getHeight(), Math.round(bottom)));
    int sampleSize = fullSize ? 1 : sampleSize(rect.width(), rect.height(), reqWidth, reqHeight);
    Matrix matrix = new Matrix();
    // Dividing by sampleSize shrinks the area while copying, a negative factor mirrors that axis,
    // and postRotate turns the result after scaling; createBitmap sizes the output to the
    // transformed area.
    matrix.setScale((flipHorizontally ? -1f : 1f) / sampleSize, (flipVertically ? -1f : 1f) / sampleSize);
    matrix.postRotate(rotation);
    Bitmap cropped = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height(), matrix, true);
    return new BitmapSampled(cropped, sampleSize);
  }

  /**
   * Crops the image at the URI; the points refer to its full size sampleX × sampleY.
   */
  public static BitmapSampled cropBitmap(Context context, Uri uri, float[] points, int rotation, int sampleX, int sampleY,
                                         boolean fullSize, int reqWidth, int reqHeight, int outWidth, int outHeight,
                                         boolean flipHorizontally, boolean flipVertically) throws IOException {
    Bitmap source = decode(context, uri, new BitmapFactory.Options());
    // The points are in the sampleX × sampleY space; for example, an original 4000 wide decoded at
    // 1000 wide gives scaleX 0.25, so x 800 becomes 200, with even indexes taking scaleX and odd
    // ones scaleY.
    float scaleX = source.getWidth() / (float) sampleX;
    float scaleY = source.getHeight() / (float) sampleY;
    float[] scaled = new float[points.length];
    for (int i = 0; i < points.length; i++) {
      scaled[i] = points[i] * (i % 2 == 0 ? scaleX : scaleY);
    }
    BitmapSampled result = cropBitmapObject(source, scaled, rotation, fullSize, reqWidth, reqHeight, flipHorizontally, flipVertically);
    // createBitmap can return the source itself when the whole bitmap is taken unchanged, and in
    // that case the returned bitmap must stay usable.
    if (result.bitmap != source) {
      source.recycle();
    }
    return result;
  }

  /**
   * RESIZE_EXACT gives exactly width × height, RESIZE_FIT fits inside keeping the aspect,
   * RESIZE_INSIDE does so only to shrink; other options, or a size not above 0, keep the bitmap.
   */
  public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height, CropImageView.RequestSizeOptions options) {
    if (width <= 0 || height <= 0) {
      return bitmap;
    }
    if (options == CropImageView.RequestSizeOptions.RESIZE_EXACT) {
      return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
    if (options == CropImageView.RequestSizeOptions.RESIZE_FIT || options == CropImageView.RequestSizeOptions.RESIZE_INSIDE) {
      // The larger ratio makes both sides fit: 4000 × 3000 into 1000 × 1000 gives scale 4 and a
      // 1000 × 750 result, while 800 × 600 gives 0.8, which RESIZE_INSIDE keeps as is and
      // RESIZE_FIT enlarges to 1000 × 750.
      float scale = Math.max(bitmap.getWidth() / (float) width, bitmap.getHeight() / (float) height);
      if (scale > 1 || options == CropImageView.RequestSizeOptions.RESIZE_FIT) {
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() / scale),
            Math.round(bitmap.getHeight() / scale), true);
      }
    }
    return bitmap;
  }

  public static void writeBitmapToUri(Context context, Bitmap bitmap, Uri uri, Bitmap.CompressFormat format, int quality)
      throws IOException {
    try (OutputStream stream = context.getContentResolver().openOutputStream(uri)) {
      bitmap.compress(format, quality, stream);
    }
  }

  public static final class BitmapSampled {
    public final Bitmap bitmap;
    public final int sampleSize;

    public BitmapSampled(Bitmap bitmap, int sampleSize) {
      this.bitmap = bitmap;
      this.sampleSize = sampleSize;
    }
  }

  public static final class RotateBitmapResult {
    public final Bitmap bitmap;
    public final int degrees;

    public RotateBitmapResult(Bitmap bitmap, int degrees) {
      this.bitmap = bitmap;
      this.degrees = degrees;
    }
  }
}
