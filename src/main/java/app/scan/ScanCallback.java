package app.scan;

import app.main.ui.activity.ScanActivity;
import app.main.ui.data.ScanEntry;

/**
 * A null callback is allowed; the result is then dropped.
 */
public final class ScanCallback extends y.i.b.i implements y.i.a.b {

    public final ScanActivity activity;

    public final y.i.a.b callback;

    public final boolean useThread;

    public final ScanEntry settings;

    @Override
    public Object a(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        if (this.useThread) {
            new Thread(new ScanResultNotifier(this, booleanValue)).start();
        } else {
            y.i.a.b callback = this.callback;
            if (callback != null) {
                y.c result = (y.c) callback.a(Boolean.valueOf(booleanValue));
            }
        }
        // Always returns y.c.a whatever the outcome, so callers learn the result only through the
        // callback.
        return y.c.a;
    }

    public ScanCallback(ScanActivity scanActivity, boolean useThread, ScanEntry scanEntry, y.i.a.b callback) {
        super(1);
        this.activity = scanActivity;
        this.useThread = useThread;
        this.settings = scanEntry;
        this.callback = callback;
    }
}
