/*
 * Robolectric tests for the media index and the folder-scan helpers around it. Each test seeds
 * files in a temporary folder and rows in the index database, runs one helper (NoMediaFinder,
 * ScanLauncher, ScanCallback, ScanFoldersTask or the widget-folder DAO), then reads the stored
 * paths back. Database calls go through off so they run on a worker thread; the last widget check
 * shows that a direct DAO read on the test thread throws IllegalStateException. Helpers that
 * finish asynchronously are awaited with waitFor, which also drains the main looper so posted work
 * can run.
 */
package app.scan;

import static org.junit.Assert.*;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import app.main.media.core.listener.IndexDao;
import app.main.media.core.model.PathItem;
import app.main.ui.activity.ScanActivity;
import app.main.ui.data.ScanEntry;
import app.scan.listener.WidgetFolderDaoImpl;
import app.scan.model.WidgetFolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MediaIndexTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Runs work on a new thread and joins it before reading the result, so the value and any error
     * the thread wrote are visible here. Slot 0 holds the return value and slot 1 any Throwable,
     * which is rethrown wrapped in AssertionError so a failed assertion inside work still fails
     * the test.
     */
    static <T> T off(Callable<T> work) throws Exception {
        Object[] result = new Object[2];
        Thread thread = new Thread(() -> {
            try {
                result[0] = work.call();
            } catch (Throwable e) {
                result[1] = e;
            }
        });
        thread.start();
        thread.join();
        if (result[1] != null) {
            throw new AssertionError(result[1]);
        }
        return (T) result[0];
    }

    /**
     * Looks the DAO up on each call, so it reflects whatever database the application currently
     * holds.
     */
    private IndexDao dao() {
        return ScanUtils.getDatabase(RuntimeEnvironment.getApplication()).indexDao();
    }

    /**
     * Sorting makes the comparisons independent of the order the DAO returns rows in; it sorts the
     * returned list in place.
     */
    private List<String> indexed(String folder) throws Exception {
        List<String> paths = off(() -> dao().getPathsUnder(folder));
        Collections.sort(paths);
        return paths;
    }

    /**
     * Polls up to 200 times, idling the main looper and sleeping 20 ms between checks, so it gives
     * up after roughly four seconds; the final assert makes a timeout fail the test.
     */
    private void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    /**
     * Fake provider whose query ignores its arguments and returns one "_data" column filled from
     * rows; rows is static so a test can set it before the provider is registered under the
     * "media" authority.
     */
    public static class MediaProvider extends ContentProvider {
        static String[] rows = {};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
            for (String row : rows) {
                cursor.addRow(new Object[] {row});
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void noMediaFinderGivesFoldersOfExistingNoMediaFiles() throws Exception {
        List<Object> got = new ArrayList<>();
        // With no provider registered yet, the finder still reports exactly once, with an empty
        // list.
        new NoMediaFinder(RuntimeEnvironment.getApplication(), list -> got.add(list)).run();
        assertEquals(Collections.singletonList(new ArrayList<>()), got);

        File a = tmp.newFolder("a"), b = tmp.newFolder("b");
        new File(a, ".nomedia").createNewFile();
        new File(b, ".nomedia").createNewFile();
        new File(b, "x.nomedia.txt").createNewFile();
        // The rows mix two real .nomedia files, one in a folder that does not exist and one file
        // whose name merely contains ".nomedia"; only the first and last survive, in provider
        // order (b before a), each reported as its folder with a trailing slash.
        MediaProvider.rows = new String[] {b + "/.nomedia", a + "/gone/.nomedia", b + "/x.nomedia.txt", a + "/.nomedia"};
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        got.clear();
        new NoMediaFinder(RuntimeEnvironment.getApplication(), list -> got.add(list)).run();
        assertEquals(Collections.singletonList(Arrays.asList(b + "/", a + "/")), got);
    }

    @Test
    public void folderRefreshStoresItemsAndDropsGoneOnes() throws Exception {
        File folder = tmp.newFolder("scan");
        File kept = new File(folder, "kept.jpg"), added = new File(folder, "new.mp4"), gone = new File(folder, "gone.png");
        kept.createNewFile();
        added.createNewFile();
        new File(folder, "notes.txt").createNewFile();
        // Seeds the index with a file that still exists and one that was never created, so the
        // refresh has something to drop.
        off(() -> {
            dao().insertAll(Arrays.asList(new PathItem(kept.getPath()), new PathItem(gone.getPath())));
            return null;
        });
        ArrayList earlier = new ArrayList(Arrays.asList(new PathItem(kept.getPath()), new PathItem(gone.getPath())));
        // new.mp4 was never stored and notes.txt is absent from the expected result, so after the
        // asynchronous refresh the folder should hold exactly kept.jpg and new.mp4.
        new ScanLauncher(RuntimeEnvironment.getApplication(), folder.getPath()).invoke(earlier);
        List<String> expected = Arrays.asList(kept.getPath(), added.getPath());
        waitFor(() -> indexed(folder.getPath()).equals(expected));

        // A null list of earlier items is rejected with NullPointerException.
        assertThrows(NullPointerException.class, () -> new ScanLauncher(RuntimeEnvironment.getApplication(), "/x").invoke(null));
    }

    @Test
    public void scanCallbackRefreshesIndexThenReportsOnUiThread() throws Exception {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        File folder = tmp.newFolder("op");
        File sub = new File(folder, "sub");
        sub.mkdir();
        File there = new File(sub, "a.jpg");
        there.createNewFile();
        off(() -> {
            // Both rows live in a subfolder, so the refresh is expected to reach nested paths:
            // a.jpg exists and stays, gone.jpg does not and is removed.
            dao().insertAll(Arrays.asList(new PathItem(there.getPath()), new PathItem(sub + "/gone.jpg")));
            return null;
        });
        // Slot 0 records the reported result and slot 1 the thread that delivered it.
        Object[] told = {null, null};
        new ScanCallback(activity, true, new ScanEntry("op", folder.getPath()), r -> {
            told[0] = r;
            told[1] = Thread.currentThread();
            return kotlin.Unit.INSTANCE;
        }).invoke(true);
        waitFor(() -> told[0] != null);
        assertEquals(Boolean.TRUE, told[0]);
        // The callback must arrive on the activity's main looper thread even though the refresh
        // runs elsewhere.
        assertSame(activity.getMainLooper().getThread(), told[1]);
        assertEquals(Collections.singletonList(there.getPath()), indexed(folder.getPath()));

        told[0] = null;
        // With false and no entry, the callback is expected to have run before invoke returns,
        // since no wait precedes the check; invoke yields kotlin.Unit.
        assertSame(kotlin.Unit.INSTANCE, new ScanCallback(activity, false, null, r -> {
            told[0] = r;
            return kotlin.Unit.INSTANCE;
        }).invoke(false));
        assertEquals(Boolean.FALSE, told[0]);
        // A null callback must not make invoke throw.
        new ScanCallback(activity, false, null, null).invoke(true);
    }

    @Test
    public void movedFoldersAreRepointed() throws Exception {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        off(() -> {
            dao().insertAll(Arrays.asList(new PathItem("/old/Pics/a.jpg"), new PathItem("/old/Pics/b/c.jpg"),
                    new PathItem("/old/Pics2/d.jpg"), new PathItem("/old/Music/e.mp4")));
            // Runs directly inside off, so the moves are done once run returns. Each entry's
            // stored paths are rewritten to the target folder plus the entry's name, so
            // /old/Music/e.mp4 becomes /new/Songs/e.mp4.
            new ScanFoldersTask(activity, new ArrayList<>(Arrays.asList(new ScanEntry("Pics", "/old/Pics"),
                    new ScanEntry("Songs", "/old/Music"))), "/new").run();
            return null;
        });
        assertEquals(Arrays.asList("/new/Pics/a.jpg", "/new/Pics/b/c.jpg"), indexed("/new/Pics"));
        assertEquals(Collections.singletonList("/new/Songs/e.mp4"), indexed("/new/Songs"));
        // /old/Pics2 shares the text prefix /old/Pics but is a different folder, so its path is
        // left alone.
        assertEquals(Collections.singletonList("/old/Pics2/d.jpg"), indexed("/old"));
    }

    @Test
    public void widgetFoldersReadBack() throws Exception {
        // Casting to the implementation exposes its database and insertion adapter, which the test
        // drives directly.
        WidgetFolderDaoImpl widgets = (WidgetFolderDaoImpl) ScanUtils.getDatabase(RuntimeEnvironment.getApplication()).widgetFolderDao();
        List<WidgetFolder> rows = off(() -> {
            // Clearing the tables first lets the test assert an empty start and exact row counts.
            widgets.__db.clearAllTables();
            assertTrue(widgets.getWidgets().isEmpty());
            widgets.__insertionAdapterOfWidgetFolder.insert(new WidgetFolder(null, 7, "/a"));
            widgets.__insertionAdapterOfWidgetFolder.insert(new WidgetFolder(40, 8, "/b"));
            return widgets.getWidgets();
        });
        assertEquals(2, rows.size());
        // A null id on insert gets a generated one, while the explicit id 40 is stored as given.
        assertNotNull(rows.get(0).getId());
        assertEquals(7, rows.get(0).widgetId);
        assertEquals("/a", rows.get(0).folderPath);
        assertEquals(Integer.valueOf(40), rows.get(1).getId());
        assertEquals("/b", rows.get(1).folderPath);
        // Called here on the test thread rather than through off, the read fails with
        // IllegalStateException.
        assertThrows(IllegalStateException.class, widgets::getWidgets);
    }
}
