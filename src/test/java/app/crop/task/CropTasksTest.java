/*
 * Runs BitmapLoadTask and CropTask against one CropImageView and reads the results they leave in
 * view.loadResult and view.cropResult. Test images are red on the left and blue on the right, so
 * the colour at a pixel shows which part of the source survived a crop, turn or flip. Each helper
 * clears its result field, starts the task, then polls the main looper until the field is set.
 */
package app.crop.task;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTasksTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Shared by every helper; its result fields are reset before each run so that a stale value
     * cannot end waitFor early.
     */
    private final CropImageView view = new CropImageView(RuntimeEnvironment.getApplication());

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 300 passes of 10 ms, about 3 s in all. The main looper is drained on each pass so
        // posted results arrive, and the final assert fails the test if time ran out.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Red on the left half, blue on the right. */
    private static Bitmap halves(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // For a width of 40 the loop starts at x = 20, so columns 0..19 stay red and columns
        // 20..39 turn blue.
        for (int x = width / 2; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        return bitmap;
    }

    private Uri save(Bitmap bitmap, String name, Bitmap.CompressFormat format) throws Exception {
        File file = tmp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 affects the JPEG files; PNG output ignores the quality value.
            bitmap.compress(format, 90, out);
        }
        return Uri.fromFile(file);
    }

    private BitmapLoadTask.LoadResult load(Uri uri) throws Exception {
        view.loadResult = null;
        new BitmapLoadTask(view, uri).execute();
        waitFor(() -> view.loadResult != null);
        return view.loadResult;
    }

    @Test
    public void loadSamplesTowardScreenAndReadsExifRotation() throws Exception {
        Uri uri = save(halves(1400, 2000), "big.jpg", Bitmap.CompressFormat.JPEG);
        BitmapLoadTask.LoadResult result = load(uri);
        // The screen is 320 × 470 at density 1: a sample of 4 keeps 350 × 500.
        assertEquals(4, result.sampleSize);
        assertEquals(350, result.bitmap.getWidth());
        assertEquals(500, result.bitmap.getHeight());
        assertEquals(0, result.degrees);
        // The loaded bitmap must also be the one the view now displays.
        assertSame(result.bitmap, ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap());

        // Each pair holds an EXIF orientation value and the degrees the load should report; value
        // 2 is expected to give 0.
        int[][] rotations = {{6, 90}, {3, 180}, {8, 270}, {2, 0}};
        for (int[] rotation : rotations) {
            // Rewrites the tag in the same file, so each load in this loop reads the newly written
            // value.
            ExifInterface exif = new ExifInterface(uri.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(rotation[0]));
            exif.saveAttributes();
            assertEquals(rotation[1], load(uri).degrees);
        }

        // A file that does not exist must give an error result with no bitmap and a sample size of
        // 0.
        result = load(Uri.fromFile(new File(tmp.getRoot(), "missing.jpg")));
        assertNotNull(result.error);
        assertNull(result.bitmap);
        assertEquals(0, result.sampleSize);
    }

    private CropTask.CropResult crop(CropTask task) throws Exception {
        view.cropResult = null;
        task.execute();
        waitFor(() -> view.cropResult != null);
        return view.cropResult;
    }

    @Test
    public void cropsBitmapTurnsFlipsAndResizes() throws Exception {
        // Corner points of a 20 × 10 rectangle from (10, 0) to (30, 10) in the 40 × 20 source. Its
        // columns 10..19 are red and columns 20..29 are blue.
        float[] points = {10, 0, 30, 0, 30, 10, 10, 10};
        Bitmap source = halves(40, 20);
        // Turned by 90, the 20 × 10 crop becomes 10 × 20. The pixel checks at y = 2 and y = 17
        // show red on top and blue below.
        CropTask.CropResult result = crop(new CropTask(view, source, points, 90, true, 0, 0, 0, 0,
                false, false, CropImageView.RequestSizeOptions.NONE, null, null, 0));
        assertEquals(10, result.bitmap.getWidth());
        assertEquals(20, result.bitmap.getHeight());
        assertEquals(Color.RED, result.bitmap.getPixel(5, 2));
        assertEquals(Color.BLUE, result.bitmap.getPixel(5, 17));

        // Changed from the previous call are the degrees (now 0) and the first boolean after the
        // four zeros. The result is a horizontal mirror, with blue at x = 2 and red at x = 17.
        result = crop(new CropTask(view, source, points, 0, true, 0, 0, 0, 0,
                true, false, CropImageView.RequestSizeOptions.NONE, null, null, 0));
        assertEquals(Color.BLUE, result.bitmap.getPixel(2, 5));
        assertEquals(Color.RED, result.bitmap.getPixel(17, 5));

        // With SAMPLING the 20 px wide crop is decoded at sample size 4, so its width becomes 20 /
        // 4 = 5.
        result = crop(new CropTask(view, source, points, 0, false, 5, 2, 0, 0,
                false, true, CropImageView.RequestSizeOptions.SAMPLING, null, null, 0));
        assertEquals(4, result.sampleSize);
        assertEquals(5, result.bitmap.getWidth());

        // Each row holds a size option's ordinal, the requested width and height, and the expected
        // width and height for the 20 × 10 crop. RESIZE_EXACT gives 7 × 3 whatever the ratio.
        // RESIZE_FIT at 40 × 40 scales up to 40 × 20. RESIZE_INSIDE at 40 × 40 keeps 20 × 10, and
        // at 10 × 10 shrinks it to 10 × 5.
        int[][] resized = {{CropImageView.RequestSizeOptions.RESIZE_EXACT.ordinal(), 7, 3, 7, 3}, {CropImageView.RequestSizeOptions.RESIZE_FIT.ordinal(), 40, 40, 40, 20},
                {CropImageView.RequestSizeOptions.RESIZE_INSIDE.ordinal(), 40, 40, 20, 10}, {CropImageView.RequestSizeOptions.RESIZE_INSIDE.ordinal(), 10, 10, 10, 5}};
        for (int[] row : resized) {
            result = crop(new CropTask(view, source, points, 0, true, 0, 0, row[1], row[2],
                    false, false, CropImageView.RequestSizeOptions.values()[row[0]], null, null, 0));
            assertEquals(row[3], result.bitmap.getWidth());
            assertEquals(row[4], result.bitmap.getHeight());
        }
    }

    @Test
    public void cropsUriIntoOutputFileOrReportsError() throws Exception {
        // An 80 × 40 PNG with columns 0..39 red and columns 40..79 blue.
        Uri source = save(halves(80, 40), "src.png", Bitmap.CompressFormat.PNG);
        Uri output = Uri.fromFile(new File(tmp.getRoot(), "out.png"));
        // The points refer to a 40 × 20 view of the 80 × 40 image: its right half.
        CropTask.CropResult result = crop(new CropTask(view, source, new float[] {20, 0, 40, 0, 40, 20, 20, 20}, 0, 40, 20,
                true, 0, 0, 0, 0, false, false, CropImageView.RequestSizeOptions.NONE, output, Bitmap.CompressFormat.PNG, 100));
        // When an output URI is given, the result carries that URI instead of a bitmap.
        assertEquals(output, result.uri);
        assertNull(result.bitmap);
        Bitmap written = BitmapFactory.decodeFile(output.getPath());
        // The points scale by 80 / 40 = 2. The x range 20..40 becomes 40..80 and the y range 0..20
        // becomes 0..40, so the saved image is the 40 × 40 blue half at full resolution.
        assertEquals(40, written.getWidth());
        assertEquals(40, written.getHeight());
        assertEquals(Color.BLUE, written.getPixel(20, 20));

        // A missing source with eight zero points must give an error and no URI, and here the
        // sample size is 1 where the failed load above reported 0.
        result = crop(new CropTask(view, Uri.fromFile(new File(tmp.getRoot(), "none.png")), new float[8], 0, 1, 1,
                true, 0, 0, 0, 0, false, false, CropImageView.RequestSizeOptions.NONE, output, Bitmap.CompressFormat.PNG, 100));
        assertNotNull(result.error);
        assertNull(result.uri);
        assertEquals(1, result.sampleSize);
    }
}
