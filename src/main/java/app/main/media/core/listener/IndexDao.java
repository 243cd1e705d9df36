package app.main.media.core.listener;

import java.util.List;

import app.main.media.core.model.PathItem;

/**
 * The index of media files, by path.
 */
public interface IndexDao {
    /** Inserts the items, replacing rows of the same path. */
    void insertAll(List<PathItem> items);

    /** The indexed paths that are the given path or lie under it. */
    List<String> getPathsUnder(String path);

    /**
     * Deletes the row for exactly this path; rows under it stay.
     */
    void deletePath(String path);

    /** Re-points the rows of a folder and of the files under it to its new path. */
    void moveFolder(String oldPath, String newPath);
}
