/*
 * Shows the folders stored in the app config's included-folders setting as a list, with
 * placeholder text when that list is empty. onCreate inflates the shared manage-folders layout and
 * calls loadFolders, which reads the setting, updates the placeholder and installs a new
 * ManageFoldersAdapter. refreshItems and the static updateFolders rerun that same load. The
 * add-folder menu item starts a folder picker with an AddFolderCallback bound to this activity.
 * Views are looked up once and kept in a lazily created id-to-view map.
 */
package com.simplemobiletools.gallery.pro.activities;

import app.shared.gallery.core.activities.AddFolderCallback;
import app.shared.gallery.core.activities.BaseActivity;
import app.shared.gallery.core.adapters.ManageFoldersAdapter;
import app.shared.gallery.core.extensions.ContextExtensions;
import app.shared.commons.interfaces.RefreshListener;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.simplemobiletools.commons.views.MyRecyclerView;
import com.simplemobiletools.commons.views.MyTextView;

import dv.gallery.photos.album.photoeditor.fotos.R;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ui.extensions.ViewExtensions;

public final class IncludedFoldersActivity extends BaseActivity implements RefreshListener {
    public HashMap<Integer, View> viewCache;

    /**
     * Static helper that reloads the given activity's folder list; it does nothing beyond calling
     * loadFolders on it.
     */
    public static void updateFolders(IncludedFoldersActivity activity) {
        activity.loadFolders();
    }

    public final void loadFolders() {
        // The setting is copied into a new ArrayList, so the adapter gets its own list rather than
        // the collection the config returns.
        ArrayList<String> folders = new ArrayList<>(ContextExtensions.getConfig(this).getIncludedFolders());
        MyTextView managePlaceholder = (MyTextView) findCachedView(R.id.manage_folders_placeholder);
        managePlaceholder.setText(getString(R.string.included_activity_placeholder));
        // The placeholder is visible only for an empty list: zero included folders shows it, and
        // one or more hides it.
        ViewExtensions.setVisibleIf(managePlaceholder, folders.isEmpty());
        managePlaceholder.setTextColor(ContextExtensions.getConfig(this).getTextColor());
        MyRecyclerView manageFolders = (MyRecyclerView) findCachedView(R.id.manage_folders_list);
        // A fresh adapter replaces the old one on each load, so every reload redraws the list from
        // the current setting.
        ManageFoldersAdapter adapter = new ManageFoldersAdapter(this, folders, false, this, manageFolders, NoOpCallback.instance);
        manageFolders.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_folders);
        loadFolders();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_folder, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() != R.id.add_folder) {
            return super.onOptionsItemSelected(item);
        }
        pickFolder(new AddFolderCallback(this));
        return true;
    }

    @Override
    public void refreshItems() {
        loadFolders();
    }

    public View findCachedView(int id) {
        // The map is created on first lookup. An id that findViewById cannot find stores null,
        // which counts as a miss, so it is searched for again on the next call.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    // No-op callback handed to the folders adapter.
    public static final class NoOpCallback extends Lambda implements Function1 {
        public static final NoOpCallback instance = new NoOpCallback();

        public NoOpCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            return Unit.INSTANCE;
        }
    }
}
