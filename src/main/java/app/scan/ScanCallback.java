/*
 * Takes a scan's success flag and passes it to the optional callback. With useThread set, a
 * ScanResultNotifier first updates the index for the settings folder on a new thread and then
 * reports on the UI thread. Otherwise the callback runs at once on the caller's thread.
 */
package app.scan;

import app.main.ui.activity.ScanActivity;
import app.main.ui.data.ScanEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScanCallback extends Lambda implements Function1 {

    public final ScanActivity activity;

    public final Function1 callback;

    public final boolean useThread;

    public final ScanEntry settings;

    @Override
    public Object invoke(Object obj) {
        // Unboxing throws if the argument is null or not a Boolean.
        boolean success = (Boolean) obj;
        if (this.useThread) {
            new Thread(new ScanResultNotifier(this, success)).start();
        } else if (this.callback != null) {
            this.callback.invoke(success);
        }
        // Always returns Unit whatever the outcome, so callers learn the result only through the
        // callback.
        return Unit.INSTANCE;
    }

    public ScanCallback(ScanActivity activity, boolean useThread, ScanEntry settings, Function1 callback) {
        super(1);
        this.activity = activity;
        this.useThread = useThread;
        this.settings = settings;
        this.callback = callback;
    }
}
