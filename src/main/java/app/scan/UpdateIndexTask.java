/*
 * Runs on its own thread after a rescan. It stores the PathItem entries of the new list in the
 * index database, then updates the index at the path of each earlier result missing from the new
 * list. Items that are not PathItems are ignored in both steps.
 */
package app.scan;

import app.main.media.core.listener.IndexDao;
import app.main.media.core.model.ListItem;
import app.main.media.core.model.PathItem;

import java.util.ArrayList;
import java.util.Iterator;

public final class UpdateIndexTask implements Runnable {

    public final ArrayList files;

    public final IndexResultCallback owner;

    public UpdateIndexTask(IndexResultCallback owner, ArrayList files) {
        this.owner = owner;
        this.files = files;
    }

    /** Stores the new path items and updates the index for earlier items that are gone. */
    @Override
    public final void run() {
        IndexDao indexDao = ScanUtils.getDatabase(this.owner.owner.context).indexDao();
        ArrayList pathItems = new ArrayList();
        Iterator it = this.files.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (next instanceof PathItem) {
                pathItems.add(next);
            }
        }
        // New items are stored before the comparison, so they are kept even if a later update
        // throws.
        indexDao.insertAll(pathItems);
        for (ListItem item : (ArrayList<ListItem>) this.owner.results) {
            // contains uses equals, so the item types' equality decides what counts as gone; this
            // scans the whole list for each earlier item.
            if (!this.files.contains(item)) {
                String path = item instanceof PathItem ? ((PathItem) item).path : null;
                if (path != null) {
                    ScanUtils.updateIndex(this.owner.owner.context, indexDao, path);
                }
            }
        }
    }
}
