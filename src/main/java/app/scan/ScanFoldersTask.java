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

    public ScanFoldersTask(ScanActivity scanActivity, ArrayList arrayList, String str) {
        this.activity = scanActivity;
        this.folders = arrayList;
        this.base = str;
    }

    @Override
    public final void run() {
        Iterator it = this.folders.iterator();
        while (it.hasNext()) {
            ScanEntry scanEntry = (ScanEntry) it.next();
            // The path is base + "/" + name, e.g. base "/sdcard" and name "Music" give
            // "/sdcard/Music".
            StringBuilder sb = new StringBuilder();
            sb.append(this.base);
            sb.append("/");
            sb.append(scanEntry.name);
            ScanUtils.processFolder(this.activity, scanEntry.folder, sb.toString());
        }
    }
}
