package app.scan;

import app.main.ui.activity.ScanActivity;
import app.main.ui.data.ScanEntry;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Processes each folder entry under a common base path, one after another on the running thread.
 */
public final class ScanFoldersTask implements Runnable {

    public final String base;

    public final ScanActivity activity;

    public final ArrayList folders;

    public ScanFoldersTask(ScanActivity activity, ArrayList folders, String base) {
        this.activity = activity;
        this.folders = folders;
        this.base = base;
    }

    @Override
    public final void run() {
        Iterator it = this.folders.iterator();
        while (it.hasNext()) {
            ScanEntry scanEntry = (ScanEntry) it.next();
            // The path is base + "/" + name, e.g. base "/sdcard" and name "Music" give
            // "/sdcard/Music".
            ScanUtils.processFolder(this.activity, scanEntry.folder, this.base + "/" + scanEntry.name);
        }
    }
}
