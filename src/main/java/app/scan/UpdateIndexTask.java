package app.scan;

import app.main.media.core.listener.IndexDao;
import app.main.media.core.listener.IndexDaoImpl;
import app.main.media.core.model.ListItem;
import app.main.media.core.model.PathItem;

import java.util.ArrayList;
import java.util.Iterator;

public final class UpdateIndexTask implements Runnable {

    public final ArrayList files;

    public final IndexResultCallback owner;

    public UpdateIndexTask(IndexResultCallback indexResultCallback, ArrayList arrayList) {
        this.owner = indexResultCallback;
        this.files = arrayList;
    }

    /** Stores the new path items and updates the index for earlier items that are gone. */
    @Override
    public final void run() {
        // Runs on its own thread, since database access is not allowed on the main thread.
        IndexDao indexDao = ScanUtils.getDatabase(this.owner.owner.context).indexDao();
        ArrayList arrayList = this.files;
        ArrayList pathItems = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Only PathItem entries are stored; other list items are ignored.
            if (((ListItem) next) instanceof PathItem) {
                pathItems.add(next);
            }
        }
        IndexDaoImpl indexDaoImpl = (IndexDaoImpl) indexDao;
        indexDaoImpl.insertAll(pathItems);
        // Earlier results missing from the new list are treated as removed, and the index is
        // refreshed for their paths.
        for (ListItem item : (ArrayList<ListItem>) this.owner.results) {
            if (!arrayList.contains(item)) {
                String str = null;
                // Items that are not PathItem have no path and are skipped.
                if (!(item instanceof PathItem)) {
                    item = null;
                }
                PathItem pathItem = (PathItem) item;
                if (pathItem != null) {
                    str = pathItem.path;
                }
                if (str != null) {
                    ScanUtils.updateIndex(this.owner.owner.context, indexDaoImpl, str);
                }
            }
        }
    }
}
