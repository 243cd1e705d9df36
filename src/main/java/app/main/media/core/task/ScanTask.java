/*
 * Lists the direct entries of one folder off the main thread, in sorted order. It keeps regular
 * files whose extension is on the image or video list unless that kind is skipped, and drops names
 * starting with a dot when skipHidden is set. The resulting PathItem list reaches the callback on
 * the main thread.
 */
package app.main.media.core.task;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.main.media.core.model.ListItem;
import app.main.media.core.model.PathItem;
import kotlin.jvm.functions.Function1;

/**
 * Lists the media files directly inside a folder and hands the list to the callback on the main
 * thread.
 */
public class ScanTask extends AsyncTask<Void, Void, ArrayList<ListItem>> {
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic", "svg");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "mkv", "webm", "3gp", "mov", "avi");

    public final Context context;
    public final String path;
    public final boolean skipImages;
    public final boolean skipVideos;
    public final boolean skipHidden;
    public final Function1 callback;

    public ScanTask(Context context, String path, boolean skipImages, boolean skipVideos, boolean skipHidden, Function1 callback) {
        this.context = context;
        this.path = path;
        this.skipImages = skipImages;
        this.skipVideos = skipVideos;
        this.skipHidden = skipHidden;
        this.callback = callback;
    }

    @Override
    protected ArrayList<ListItem> doInBackground(Void... params) {
        ArrayList<ListItem> items = new ArrayList<>();
        File[] files = new File(path).listFiles();
        // listFiles gives null for a path that is not a readable folder; the callback then still
        // gets an empty list.
        if (files == null) {
            return items;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            // Lowercasing with Locale.US turns "IMG.JPG" into "jpg" under any device locale; a
            // name with no dot is taken whole, so a file named "png" counts.
            String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
            boolean media = (!skipImages && IMAGES.contains(extension)) || (!skipVideos && VIDEOS.contains(extension));
            if (file.isFile() && media && !(skipHidden && name.startsWith("."))) {
                items.add(new PathItem(file.getAbsolutePath()));
            }
        }
        return items;
    }

    @Override
    protected void onPostExecute(ArrayList<ListItem> items) {
        callback.invoke(items);
    }
}
