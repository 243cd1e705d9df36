/*
 * Stores the included folder paths as a string set and reads a text colour, both in the "Prefs"
 * preferences file.
 */
package app.shared.gallery.core.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's settings, kept in SharedPreferences.
 */
public class Config {
    private static final String INCLUDED_FOLDERS = "included_folders";
    private static final String TEXT_COLOR = "text_color";

    private final SharedPreferences prefs;

    public Config(Context context) {
        prefs = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
    }

    public Set<String> getIncludedFolders() {
        // The set returned by getStringSet must not be modified, so callers get a copy; adding and
        // removing then save the whole changed set.
        return new HashSet<>(prefs.getStringSet(INCLUDED_FOLDERS, new HashSet<String>()));
    }

    public void addIncludedFolder(String path) {
        Set<String> folders = getIncludedFolders();
        folders.add(path);
        // apply updates the in-memory values at once and writes to disk in the background.
        prefs.edit().putStringSet(INCLUDED_FOLDERS, folders).apply();
    }

    public void removeIncludedFolder(String path) {
        Set<String> folders = getIncludedFolders();
        folders.remove(path);
        prefs.edit().putStringSet(INCLUDED_FOLDERS, folders).apply();
    }

    public int getTextColor() {
        return prefs.getInt(TEXT_COLOR, 0xFF333333);
    }
}
