package app.scan;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IndexResultCallback extends Lambda implements Function1 {

    public final ArrayList results;

    public final ScanLauncher owner;

    public IndexResultCallback(ScanLauncher scanLauncher, ArrayList arrayList) {
        super(1);
        this.owner = scanLauncher;
        this.results = arrayList;
    }

    @Override
    public Object invoke(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        // A null list is rejected by throwing instead of starting the update.
        if (arrayList != null) {
            // The database update runs on a separate thread so the caller is not blocked.
            new Thread(new UpdateIndexTask(this, arrayList)).start();
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(arrayList, "it");
        throw null;
    }
}
