package ui.extensions;

import android.view.View;

public final class ViewExtensions {
    private ViewExtensions() {
    }

    /** Visible when true, gone when false. */
    public static void setVisibleIf(View view, boolean visible) {
        // Gone, not invisible: a hidden view takes no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
