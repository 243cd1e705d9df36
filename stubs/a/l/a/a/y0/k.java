// Stand-in for an outside logger under its obfuscated name: debug logging.
package a.l.a.a.y0;

import android.util.Log;

public final class k {
    private k() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
