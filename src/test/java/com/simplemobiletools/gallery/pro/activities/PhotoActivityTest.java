/*
 * Checks that PhotoActivity, opened with a file Uri, shows the decoded image at its true size, and
 * that Glide hands out the app's request manager and can decode an SVG file to a PictureDrawable.
 * Image loading is asynchronous, so one helper polls the main looper and the SVG test runs its
 * blocking load on a separate thread.
 */
package com.simplemobiletools.gallery.pro.activities;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.widget.ImageView;

import app.media.loader.glide.request.ImageRequestManager;

import com.bumptech.glide.Glide;

import dv.gallery.photos.album.photoeditor.fotos.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Starts the activity with a view intent for the file and polls up to 100 times, 10 ms apart,
     * for a drawable; it returns null when none arrives, while still requiring the activity to
     * stay open and treat the file as a photo.
     */
    private Drawable shown(File file) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        ImageView image = (ImageView) activity.findCachedView(R.id.photo_view);
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertFalse(activity.isFinishing());
        assertFalse(activity.isVideo);
        return image.getDrawable();
    }

    /**
     * Writes a blank ARGB_8888 bitmap of the given size to a new temporary file in the given
     * format at quality 90.
     */
    private File photo(String name, int width, int height, Bitmap.CompressFormat format) throws Exception {
        File file = tmp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(format, 90, out);
        }
        return file;
    }

    @Test
    public void showsThePhotoOfTheIntentsUri() throws Exception {
        Drawable drawable = shown(photo("a.png", 120, 80, Bitmap.CompressFormat.PNG));
        assertEquals(120, drawable.getIntrinsicWidth());
        assertEquals(80, drawable.getIntrinsicHeight());
        drawable = shown(photo("b.jpg", 50, 30, Bitmap.CompressFormat.JPEG));
        assertEquals(50, drawable.getIntrinsicWidth());
        assertEquals(30, drawable.getIntrinsicHeight());
        // A missing file leaves the image empty without closing the activity.
        assertNull(shown(new File(tmp.getRoot(), "missing.png")));
    }

    @Test
    public void glideHandsOutAppManagerAndDecodesSvg() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Glide.with returns the app's own request manager subclass for this context.
        assertTrue(Glide.with(context) instanceof ImageRequestManager);
        File svg = tmp.newFile("shape.svg");
        Files.write(svg.toPath(), ("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"64\" height=\"48\">"
                + "<rect width=\"64\" height=\"48\" fill=\"red\"/></svg>").getBytes(StandardCharsets.UTF_8));
        PictureDrawable[] drawable = {null};
        // The blocking submit().get() runs on its own thread because Glide refuses blocking loads
        // on the main thread.
        Thread loader = new Thread(() -> {
            try {
                drawable[0] = Glide.with(context).as(PictureDrawable.class).load(svg).submit().get();
            } catch (Exception e) {
                // An error thrown here ends only the loader thread; the test then fails when
                // drawable[0] is still null.
                throw new AssertionError(e);
            }
        });
        loader.start();
        loader.join();
        // The SVG's width and height attributes set the intrinsic size, 64 by 48.
        assertEquals(64, drawable[0].getIntrinsicWidth());
        assertEquals(48, drawable[0].getIntrinsicHeight());
    }
}
