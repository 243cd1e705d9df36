/*
 * Takes the item list a scan hands back and starts an UpdateIndexTask on a new thread with it and
 * the earlier results held here, so invoke returns at once.
 */
package app.scan;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IndexResultCallback extends Lambda implements Function1 {

    public final ArrayList results;

    public final ScanLauncher owner;

    public IndexResultCallback(ScanLauncher owner, ArrayList results) {
        super(1);
        this.owner = owner;
        this.results = results;
    }

    @Override
    public Object invoke(Object obj) {
        // A null argument or one that is not an ArrayList throws here, before any thread starts.
        ArrayList items = (ArrayList) obj;
        Intrinsics.checkNotNullParameter(items, "it");
        new Thread(new UpdateIndexTask(this, items)).start();
        return Unit.INSTANCE;
    }
}
