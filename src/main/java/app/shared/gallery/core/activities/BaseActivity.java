/*
 * Base activity for the app's screens, adding a folder picker built from a plain list inside an
 * AlertDialog.
 */
package app.shared.gallery.core.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import kotlin.jvm.functions.Function1;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends Activity {

    /**
     * Lets the user choose a folder, starting at the external storage root: a tap on a subfolder
     * opens it, OK hands the shown folder's path to the callback.
     */
    public void pickFolder(final Function1 callback) {
        // A one-element array lets the click and OK lambdas change the shown folder while
        // capturing only final variables.
        final File[] shown = {Environment.getExternalStorageDirectory()};
        final ArrayAdapter<String> names = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        final ListView list = new ListView(this);
        list.setAdapter(names);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(shown[0].getPath())
                .setView(list)
                .setPositiveButton(android.R.string.ok, (d, which) -> callback.invoke(shown[0].getAbsolutePath()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // Only subfolders are listed, sorted by name; an unreadable folder gives null from
        // listFiles and so an empty list, and the title follows the shown path.
        final Runnable fill = () -> {
            ArrayList<String> folders = new ArrayList<>();
            File[] files = shown[0].listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        folders.add(file.getName());
                    }
                }
            }
            Collections.sort(folders);
            names.clear();
            names.addAll(folders);
            dialog.setTitle(shown[0].getPath());
        };
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Each tap goes one level deeper and refills the same dialog in place.
            shown[0] = new File(shown[0], names.getItem(position));
            fill.run();
        });
        // Filling before show puts the start folder's subfolders in the dialog's first view.
        fill.run();
        dialog.show();
    }
}
