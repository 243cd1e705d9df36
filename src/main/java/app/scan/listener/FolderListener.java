package app.scan.listener;

import app.main.media.core.model.FolderInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * Callbacks a folder scan reports to: batches of found folders and files, plus finish and cancel
 * signals.
 */
public interface FolderListener {
    void onCancelled();

    void onFilesFound(ArrayList<File> arrayList);

    void onFoldersFound(ArrayList<FolderInfo> arrayList);

    void onScanFinished();
}
