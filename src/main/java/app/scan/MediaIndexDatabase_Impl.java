/*
 * Builds Room's open helper for schema version 1: its create step makes the `widgets` and `media`
 * tables, and its open step hands the database to an invalidation tracker that watches both.
 * clearAllTables empties both tables in one transaction. Each DAO getter creates its DAO on first
 * use and returns that same instance afterwards.
 */
package app.scan;

import java.util.HashMap;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.main.media.core.listener.IndexDao;
import app.main.media.core.listener.IndexDaoImpl;
import app.scan.listener.WidgetFolderDao;
import app.scan.listener.WidgetFolderDaoImpl;

/**
 * Room's implementation of MediaIndexDatabase, written by hand: the `widgets` and `media` tables.
 */
public final class MediaIndexDatabase_Impl extends MediaIndexDatabase {
    /**
     * volatile lets the double-checked locking in the getters publish a fully built DAO to other
     * threads.
     */
    private volatile IndexDao _indexDao;

    private volatile WidgetFolderDao _widgetFolderDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The string after the delegate is the schema identity that RoomOpenHelper compares with
        // the one stored in the database when it opens.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `widgets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `widget_id` INTEGER NOT NULL, `folder_path` TEXT NOT NULL)");
                // path is the primary key, which the OR REPLACE conflict handling in IndexDaoImpl
                // relies on.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `media` (`path` TEXT NOT NULL, PRIMARY KEY(`path`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `widgets`");
                _db.execSQL("DROP TABLE IF EXISTS `media`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Storing the opened database and starting the tracker here lets change tracking
                // cover both tables.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
            }
        }, "media_index_1");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps declare no shadow tables and no views; the names after them are the
        // tables whose writes the tracker reports.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "widgets", "media");
    }

    @Override
    public void clearAllTables() {
        // Clearing is refused on the main thread, and the two deletes commit together or not at
        // all.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `widgets`");
            _db.execSQL("DELETE FROM `media`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public IndexDao indexDao() {
        if (_indexDao == null) {
            synchronized (this) {
                if (_indexDao == null) {
                    _indexDao = new IndexDaoImpl(this);
                }
            }
        }
        return _indexDao;
    }

    @Override
    public WidgetFolderDao widgetFolderDao() {
        if (_widgetFolderDao == null) {
            synchronized (this) {
                if (_widgetFolderDao == null) {
                    _widgetFolderDao = new WidgetFolderDaoImpl(this);
                }
            }
        }
        return _widgetFolderDao;
    }
}
