package app.scan;

import androidx.room.RoomDatabase;

import app.main.media.core.listener.IndexDao;
import app.scan.listener.WidgetFolderDao;

/**
 * The media index and the widgets' folders. Room builds MediaIndexDatabase_Impl for it.
 */
public abstract class MediaIndexDatabase extends RoomDatabase {
    /**
     * The implementation creates each DAO once and reuses it for the database's lifetime.
     */
    public abstract IndexDao indexDao();

    public abstract WidgetFolderDao widgetFolderDao();
}
