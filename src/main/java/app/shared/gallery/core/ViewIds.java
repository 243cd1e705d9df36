package app.shared.gallery.core;

import dv.gallery.photos.album.photoeditor.fotos.R;

public final class ViewIds {
    public static final int manage_folders_list = R.id.manage_folders_list;
    public static final int manage_folders_placeholder = R.id.manage_folders_placeholder;

    private ViewIds() {
    }
}
