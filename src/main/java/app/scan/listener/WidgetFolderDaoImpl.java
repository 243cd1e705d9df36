/*
 * Reads and writes rows of the widgets table, each pairing a widget id with a folder path, as
 * WidgetFolder objects. The constructor ties an insert-or-replace adapter and a shared
 * delete-by-widget-id statement to the given database. getWidgets runs a full select and maps each
 * cursor row into a new list.
 */
package app.scan.listener;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.scan.model.WidgetFolder;

public final class WidgetFolderDaoImpl implements WidgetFolderDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter __insertionAdapterOfWidgetFolder;

    public final SharedSQLiteStatement __preparedStmtOfDeleteByWidgetId;

    public WidgetFolderDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfWidgetFolder = new EntityInsertionAdapter<WidgetFolder>(__db) {
            @Override
            public String createQuery() {
                // On a unique-key conflict the existing row is replaced instead of the insert
                // failing.
                return "INSERT OR REPLACE INTO `widgets`(`id`,`widget_id`,`folder_path`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WidgetFolder entity) {
                // Placeholders are 1-based in the query's column order, and a null id is bound as
                // SQL NULL.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                statement.bindLong(2, entity.widgetId);
                // A null folder path is bound explicitly as NULL rather than passed to bindString.
                if (entity.folderPath == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.folderPath);
                }
            }
        };
        this.__preparedStmtOfDeleteByWidgetId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The placeholder receives the widget id each time this shared statement is used.
                return "DELETE FROM widgets WHERE widget_id = ?";
            }
        };
    }

    @Override
    public List<WidgetFolder> getWidgets() {
        final String _sql = "SELECT * FROM widgets";
        // The 0 is the argument count, because the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Indices are looked up by name once, throwing if a column is missing, so the SELECT *
            // column order does not matter.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_id");
            final int _cursorIndexOfFolderPath = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_path");
            final List<WidgetFolder> _result = new ArrayList<WidgetFolder>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WidgetFolder _item;
                final Integer _tmpId;
                // A NULL id maps to null, whereas getInt would read it as 0.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final int _tmpWidgetId;
                _tmpWidgetId = _cursor.getInt(_cursorIndexOfWidgetId);
                final String _tmpFolderPath;
                _tmpFolderPath = _cursor.getString(_cursorIndexOfFolderPath);
                _item = new WidgetFolder(_tmpId,_tmpWidgetId,_tmpFolderPath);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
