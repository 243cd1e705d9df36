/*
 * RecyclerView adapter over a list of folder paths, where each row shows its path. A tap on the
 * row hands the path to itemClick, and the row's remove control deletes the path from the included
 * folders in Config and then calls refreshItems. The adapter never changes its own list, so the
 * rows stay as they are until the owner refreshes the data.
 */
package app.shared.gallery.core.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.simplemobiletools.commons.views.MyRecyclerView;

import java.util.ArrayList;

import app.shared.commons.interfaces.RefreshListener;
import app.shared.gallery.core.extensions.ContextExtensions;
import dv.gallery.photos.album.photoeditor.fotos.R;
import kotlin.jvm.functions.Function1;

/**
 * One row per folder path, with a control that removes the folder from the included ones.
 */
public class ManageFoldersAdapter extends RecyclerView.Adapter<ManageFoldersAdapter.FolderHolder> {
    public final Activity activity;
    /**
     * The list is held by reference, so the row count and texts follow whatever the owner puts in
     * it before notifying the adapter.
     */
    public final ArrayList<String> folders;
    public final boolean isShowingExcluded;
    public final RefreshListener listener;
    public final MyRecyclerView recyclerView;
    public final Function1 itemClick;

    public ManageFoldersAdapter(Activity activity, ArrayList<String> folders, boolean isShowingExcluded,
                                RefreshListener listener, MyRecyclerView recyclerView, Function1 itemClick) {
        this.activity = activity;
        this.folders = folders;
        this.isShowingExcluded = isShowingExcluded;
        this.listener = listener;
        this.recyclerView = recyclerView;
        this.itemClick = itemClick;
    }

    @Override
    public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manage_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(FolderHolder holder, int position) {
        // Each bind captures the path at its position, and rebinding a recycled holder replaces
        // both listeners.
        final String path = folders.get(position);
        holder.title.setText(path);
        holder.itemView.setOnClickListener(view -> itemClick.invoke(path));
        holder.remove.setOnClickListener(view -> {
            // getConfig builds a new Config on each call, but it reads the same preferences file,
            // so refreshItems can see the removal.
            ContextExtensions.getConfig(activity).removeIncludedFolder(path);
            listener.refreshItems();
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public static class FolderHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final View remove;

        public FolderHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.manage_folder_title);
            remove = itemView.findViewById(R.id.manage_folder_remove);
        }
    }
}
