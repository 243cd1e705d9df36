package app.scan;

import app.main.ui.activity.ScanActivity;
import app.main.ui.data.ScanEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A null callback is allowed; the result is then dropped.
 */
public final class ScanCallback extends Lambda implements Function1 {

    public final ScanActivity activity;

    public final Function1 callback;

    public final boolean useThread;

    public final ScanEntry settings;

    @Override
    public Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        if (this.useThread) {
            new Thread(new ScanResultNotifier(this, booleanValue)).start();
        } else {
            Function1 callback = this.callback;
            if (callback != null) {
                callback.invoke(Boolean.valueOf(booleanValue));
            }
        }
        // Always returns Unit whatever the outcome, so callers learn the result only through the
        // callback.
        return Unit.INSTANCE;
    }

    public ScanCallback(ScanActivity scanActivity, boolean useThread, ScanEntry scanEntry, Function1 callback) {
        super(1);
        this.activity = scanActivity;
        this.useThread = useThread;
        this.settings = scanEntry;
        this.callback = callback;
    }
}
