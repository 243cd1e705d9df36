/*
 * Walks the given scan entries in order on whatever thread runs it and calls
 * ScanUtils.processFolder for each, passing the activity, the entry's folder and a path built from
 * the base.
 */
package app.scan;

import app.main.ui.activity.ScanActivity;
import app.main.ui.data.ScanEntry;

import java.util.ArrayList;

public final class ScanFoldersTask implements Runnable {

    public final String base;

    public final ScanActivity activity;

    public final ArrayList<ScanEntry> folders;

    public ScanFoldersTask(ScanActivity activity, ArrayList<ScanEntry> folders, String base) {
        this.activity = activity;
        this.folders = folders;
        this.base = base;
    }

    @Override
    public final void run() {
        // With base "/storage/Scans" and name "Trip", the target is "/storage/Scans/Trip"; an
        // empty list does nothing.
        for (ScanEntry scanEntry : this.folders) {
            // The folder's new path is its name under the base path.
            ScanUtils.processFolder(this.activity, scanEntry.folder, this.base + "/" + scanEntry.name);
        }
    }
}
