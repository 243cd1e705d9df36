package app.shared.gallery.core.activities;

import com.simplemobiletools.gallery.pro.activities.IncludedFoldersActivity;

import app.shared.gallery.core.extensions.ContextExtensions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Takes the folder that the picker chose: adds it to the included folders and reloads the list.
 */
public final class AddFolderCallback extends Lambda implements Function1 {
    public final IncludedFoldersActivity activity;

    public AddFolderCallback(IncludedFoldersActivity activity) {
        // Arity 1 matches Function1, as the Kotlin Lambda base requires.
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object path) {
        // The folder is stored before updateFolders runs, so the reload already shows it.
        ContextExtensions.getConfig(activity).addIncludedFolder((String) path);
        IncludedFoldersActivity.updateFolders(activity);
        // Kotlin callers expect Unit from a Function1 that returns nothing.
        return Unit.INSTANCE;
    }
}
