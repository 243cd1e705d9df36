/*
 * Runs the index's SQL against the `media` table through Room. The insert and the two write
 * statements are prepared once in the constructor and then reused: each call acquires a statement,
 * binds its strings in order, runs it inside a transaction and releases it in a finally block. The
 * read and the folder move match a path and everything under it by comparing the prefix up to and
 * including a following slash.
 */
package app.main.media.core.listener;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.main.media.core.model.PathItem;

/**
 * Room DAO over the `media` table, keyed by path.
 */
public final class IndexDaoImpl implements IndexDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<PathItem> __insertionAdapterOfPathItem;

    public final SharedSQLiteStatement __preparedStmtOfDeletePath;

    public final SharedSQLiteStatement __preparedStmtOfMoveFolder;

    public IndexDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPathItem = new EntityInsertionAdapter<PathItem>(__db) {
            @Override
            public String createQuery() {
                // path is the primary key, so inserting a path that is already present replaces
                // its row instead of failing.
                return "INSERT OR REPLACE INTO `media`(`path`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PathItem entity) {
                statement.bindString(1, entity.path);
            }
        };
        this.__preparedStmtOfDeletePath = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM media WHERE path = ?";
            }
        };
        this.__preparedStmtOfMoveFolder = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Example: moving /a/b to /x matches /a/b and /a/b/c.jpg but not /a/bc.jpg, and
                // rewrites /a/b/c.jpg as /x plus the text after the first 4 characters, giving
                // /x/c.jpg; OR REPLACE drops any row already holding a target path.
                return "UPDATE OR REPLACE media SET path = ? || substr(path, length(?) + 1) WHERE path = ? OR substr(path, 1, length(?) + 1) = ? || '/'";
            }
        };
    }

    @Override
    public void insertAll(List<PathItem> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPathItem.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<String> getPathsUnder(String path) {
        final String _sql = "SELECT path FROM media WHERE path = ? OR substr(path, 1, length(?) + 1) = ? || '/'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindString(1, path);
        _statement.bindString(2, path);
        _statement.bindString(3, path);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(_cursor.getString(0));
            }
            return _result;
        } finally {
            // Both the cursor and the pooled query are released even when reading throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deletePath(String path) {
        runStatement(__preparedStmtOfDeletePath, path);
    }

    @Override
    public void moveFolder(String oldPath, String newPath) {
        // The five values follow the placeholders in order: the new prefix, the old path whose
        // length sets the cut, the exact match, the prefix length and the prefix itself.
        runStatement(__preparedStmtOfMoveFolder, newPath, oldPath, oldPath, oldPath, oldPath);
    }

    private void runStatement(SharedSQLiteStatement statement, String... args) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = statement.acquire();
        for (int i = 0; i < args.length; i++) {
            _stmt.bindString(i + 1, args[i]);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            statement.release(_stmt);
        }
    }
}
