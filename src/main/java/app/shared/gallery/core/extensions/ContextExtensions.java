/*
 * Gives a new Config on each call, built on the application context so that no activity is held.
 */
package app.shared.gallery.core.extensions;

import android.content.Context;

import app.shared.gallery.core.helpers.Config;

public final class ContextExtensions {
    private ContextExtensions() {
    }

    public static Config getConfig(Context context) {
        return new Config(context.getApplicationContext());
    }
}
