/*
 * Activity that loads its intent's data URI with Glide into the photo_view image view.
 */
package com.simplemobiletools.gallery.pro.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.shared.gallery.core.activities.BaseActivity;
import dv.gallery.photos.album.photoeditor.fotos.R;

/**
 * Shows the photo that the intent's data URI names.
 */
public class PhotoVideoActivity extends BaseActivity {
    public boolean isVideo;

    public void setIsVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public View findCachedView(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findCachedView can find photo_view.
        setContentView(R.layout.activity_photo);
        // Glide.with(this) ties the request to this activity's lifecycle, so the request stops
        // with the activity.
        Glide.with(this).load(getIntent().getData()).into((ImageView) findCachedView(R.id.photo_view));
    }
}
