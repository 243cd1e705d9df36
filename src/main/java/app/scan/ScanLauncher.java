package app.scan;

import android.content.Context;

import app.main.media.core.task.ScanTask;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScanLauncher extends Lambda implements Function1 {

    public final Context context;

    public final String path;

    public ScanLauncher(Context context, String path) {
        super(1);
        this.context = context;
        this.path = path;
    }

    @Override
    public Object invoke(Object obj) {
        ArrayList earlierResults = (ArrayList) obj;
        Intrinsics.checkNotNullParameter(earlierResults, "it");
        // The application context is passed so the task does not hold on to an activity.
        Context applicationContext = this.context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        // The list given to invoke is kept as the earlier results, so the index can be compared
        // once the new scan is done.
        new ScanTask(applicationContext, this.path, false, false, false, new IndexResultCallback(this, earlierResults)).execute();
        return Unit.INSTANCE;
    }
}
