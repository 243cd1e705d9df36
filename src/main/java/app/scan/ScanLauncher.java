package app.scan;

import android.content.Context;

import app.main.media.core.task.ScanTask;

import java.util.ArrayList;

public final class ScanLauncher extends y.i.b.i implements y.i.a.b {

    public final Context context;

    public final String path;

    public ScanLauncher(Context context, String str) {
        super(1);
        this.context = context;
        this.path = str;
    }

    @Override
    public Object a(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        if (arrayList != null) {
            // The application context is passed so the task does not hold on to an activity.
            Context applicationContext = this.context.getApplicationContext();
            y.i.b.h.a(applicationContext, "applicationContext");
            String str = this.path;
            // The list given to a is kept as the earlier results, so the index can be compared
            // once the new scan is done.
            new ScanTask(applicationContext, str, false, false, false, new IndexResultCallback(this, arrayList)).execute(new Void[0]);
            return y.c.a;
        }
        y.i.b.h.a("it");
        throw null;
    }
}
