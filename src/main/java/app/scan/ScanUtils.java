package app.scan;

import android.content.Context;

import androidx.room.Room;

import java.io.File;

import app.main.media.core.listener.IndexDao;
import app.main.ui.activity.ScanActivity;

public final class ScanUtils {
    /**
     * Guarded by the class lock that getDatabase holds.
     */
    private static MediaIndexDatabase database;

    private ScanUtils() {
    }

    /** The process's one media index database. */
    public static synchronized MediaIndexDatabase getDatabase(Context context) {
        if (database == null) {
            // The application context keeps the database from holding on to an activity. No
            // main-thread queries are allowed here.
            database = Room.databaseBuilder(context.getApplicationContext(), MediaIndexDatabase.class, "media_index.db").build();
        }
        return database;
    }

    /** Removes the rows of path and of the files under it whose files no longer exist. */
    public static void updateIndex(Context context, IndexDao indexDao, String path) {
        // Each missing file costs one delete in its own transaction. Must run off the main thread.
        for (String indexed : indexDao.getPathsUnder(path)) {
            if (!new File(indexed).exists()) {
                indexDao.deletePath(indexed);
            }
        }
    }

    /** The folder now lives at newPath: its rows and those under it are re-pointed there. */
    public static void processFolder(ScanActivity activity, String folder, String newPath) {
        // Writes on the calling thread, so this must not be called from the main thread.
        getDatabase(activity).indexDao().moveFolder(folder, newPath);
    }
}
