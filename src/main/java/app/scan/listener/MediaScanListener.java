package app.scan.listener;

import app.main.ui.data.ScanEntry;

import java.util.ArrayList;

/**
 * Callbacks for a media scan: found entries, found paths, and completion.
 */
public interface MediaScanListener {
    void onMediaFound(ArrayList<ScanEntry> arrayList);

    void onPathsFound(ArrayList<String> arrayList);

    void onScanFinished();
}
