/*
 * Drives IncludedFoldersActivity through its add-folder menu item and folder picker dialog. It
 * then checks the managed-folder list, the placeholder shown when the list is empty, removal
 * through each row's remove button, and that the chosen folders are still listed by a freshly
 * built activity. Every helper reads the activity field, so it must be set before they are called.
 */
package com.simplemobiletools.gallery.pro.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.shared.gallery.core.extensions.ContextExtensions;
import dv.gallery.photos.album.photoeditor.fotos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class IncludedFoldersActivityTest {
    private IncludedFoldersActivity activity;

    /**
     * An unattached RecyclerView lays out no children; measuring and laying it out at 480x800
     * makes getChildAt return row views.
     */
    private RecyclerView list() {
        RecyclerView list = activity.findViewById(R.id.manage_folders_list);
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
        return list;
    }

    /**
     * Each name is looked up in the dialog's current list and clicked, so a sequence such as Pics
     * then Holiday walks down one level per name; the positive button then confirms, and idling
     * the main looper lets the result reach the list.
     */
    private void pick(String... names) {
        assertTrue(shadowOf(activity).clickMenuItem(R.id.add_folder));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView folders = (ListView) shadowOf(dialog).getView();
        for (String name : names) {
            for (int i = 0; i < folders.getCount(); i++) {
                if (folders.getItemAtPosition(i).equals(name)) {
                    // A null view is enough here; the position picks the item.
                    folders.performItemClick(null, i, i);
                }
            }
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String row(int position) {
        return ((TextView) list().getChildAt(position).findViewById(R.id.manage_folder_title)).getText().toString();
    }

    @Test
    public void addsAndRemovesIncludedFolders() {
        File root = Environment.getExternalStorageDirectory();
        // Folders are created under external storage before the activity starts, so the picker has
        // them to show.
        new File(root, "Pics/Holiday").mkdirs();
        new File(root, "DCIM").mkdirs();
        activity = Robolectric.buildActivity(IncludedFoldersActivity.class).setup().get();
        TextView placeholder = activity.findViewById(R.id.manage_folders_placeholder);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        // The placeholder is tinted with the configured text colour.
        assertEquals(ContextExtensions.getConfig(activity).getTextColor(), placeholder.getCurrentTextColor());
        assertEquals(0, list().getAdapter().getItemCount());

        pick("Pics", "Holiday");
        String holiday = new File(root, "Pics/Holiday").getAbsolutePath();
        assertEquals(View.GONE, placeholder.getVisibility());
        assertEquals(holiday, row(0));
        pick("DCIM");
        // Choosing DCIM a second time must not add a duplicate row.
        pick("DCIM");
        assertEquals(2, list().getAdapter().getItemCount());

        // The test does not rely on row order, so the Holiday row is located before its remove
        // button is clicked.
        list().getChildAt(row(0).equals(holiday) ? 0 : 1).findViewById(R.id.manage_folder_remove).performClick();
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals(new File(root, "DCIM").getAbsolutePath(), row(0));

        // A new activity instance still lists DCIM, so the included folders are kept outside the
        // activity.
        activity = Robolectric.buildActivity(IncludedFoldersActivity.class).setup().get();
        assertEquals(1, list().getAdapter().getItemCount());
        list().getChildAt(0).findViewById(R.id.manage_folder_remove).performClick();
        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, ((View) activity.findViewById(R.id.manage_folders_placeholder)).getVisibility());
    }
}
