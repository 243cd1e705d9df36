package app.scan;

import java.util.ArrayList;

public final class IndexResultCallback extends y.i.b.i implements y.i.a.b {

    public final ArrayList results;

    public final ScanLauncher owner;

    public IndexResultCallback(ScanLauncher scanLauncher, ArrayList arrayList) {
        super(1);
        this.owner = scanLauncher;
        this.results = arrayList;
    }

    @Override
    public Object a(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        // A null list is rejected by throwing instead of starting the update.
        if (arrayList != null) {
            // The database update runs on a separate thread so the caller is not blocked.
            new Thread(new UpdateIndexTask(this, arrayList)).start();
            return y.c.a;
        }
        y.i.b.h.a("it");
        throw null;
    }
}
