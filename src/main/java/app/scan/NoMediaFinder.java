/*
 * Queries the external media store on the calling thread for files with no media type whose title
 * contains ".nomedia", newest first. For each row it keeps the parent folder of a file that still
 * exists on disk and is named exactly ".nomedia". The folder list, possibly empty, goes to the
 * callback after the cursor is closed.
 */
package app.scan;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import util.db.CursorHelper;

public final class NoMediaFinder implements Runnable {

    public final Context context;

    public final Function1 callback;

    public NoMediaFinder(Context context, Function1 callback) {
        this.context = context;
        this.callback = callback;
    }

    /** Collects the parent folders of all ".nomedia" files known to the media store. */
    @Override
    public final void run() {
        ArrayList folders = new ArrayList();
        Uri contentUri = MediaStore.Files.getContentUri("external");
        String[] projection = {"_data"};
        String[] selectionArgs = {String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_NONE), "%.nomedia%"};
        Cursor cursor = null;
        try {
            cursor = this.context.getContentResolver().query(contentUri, projection, "media_type = ? AND title LIKE ?", selectionArgs, "date_modified DESC");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        String path = CursorHelper.getStringValue(cursor, "_data");
                        if (path != null) {
                            File file = new File(path);
                            // The LIKE pattern also matches longer titles, so the exact name check
                            // keeps only real ".nomedia" files, and exists() drops rows for files
                            // deleted since they were indexed.
                            if (file.exists() && Intrinsics.areEqual(file.getName(), ".nomedia")) {
                                // A trailing slash is added, so "/sdcard/Music/.nomedia" yields
                                // "/sdcard/Music/".
                                folders.add(file.getParent() + "/");
                            }
                        }
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached with an empty list when the query returns null or no rows; an exception from the
        // query skips it.
        callback.invoke(folders);
    }
}
