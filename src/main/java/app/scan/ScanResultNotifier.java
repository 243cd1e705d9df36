/*
 * Runs off the UI thread for a ScanCallback. It updates the index for the owner's settings folder,
 * then posts the stored success flag to the owner's callback on the activity's UI thread.
 */
package app.scan;

import app.main.ui.activity.ScanActivity;
import kotlin.jvm.functions.Function1;

public final class ScanResultNotifier implements Runnable {

    public final ScanCallback owner;

    public final boolean success;

    public ScanResultNotifier(ScanCallback owner, boolean success) {
        this.owner = owner;
        this.success = success;
    }

    @Override
    public final void run() {
        ScanActivity scanActivity = this.owner.activity;
        // The index update finishes before anything is posted, so the callback runs only after it.
        ScanUtils.updateIndex(scanActivity, ScanUtils.getDatabase(scanActivity).indexDao(), this.owner.settings.folder);
        this.owner.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                Function1 callback = owner.callback;
                // The callback is read on the UI thread and skipped when null.
                if (callback != null) {
                    callback.invoke(success);
                }
            }
        });
    }
}
