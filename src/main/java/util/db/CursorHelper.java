package util.db;

import android.database.Cursor;

public final class CursorHelper {
    private CursorHelper() {
    }

    /** The string in the named column of the cursor's current row. */
    public static String getStringValue(Cursor cursor, String column) {
        // Throws IllegalArgumentException when the column is absent, rather than reading index -1.
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
