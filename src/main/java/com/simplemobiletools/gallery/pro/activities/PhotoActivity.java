/*
 * Photo-only form of PhotoVideoActivity: it marks itself as not a video and keeps its own
 * id-to-view cache for view lookups.
 */
package com.simplemobiletools.gallery.pro.activities;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.HashMap;

public final class PhotoActivity extends PhotoVideoActivity {
    public HashMap<Integer, View> viewCache;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The flag is set before the inherited onCreate runs, so anything that reads it during
        // that call already sees false.
        setIsVideo(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View findCachedView(int id) {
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
}
