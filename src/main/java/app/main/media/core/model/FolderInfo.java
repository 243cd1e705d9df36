package app.main.media.core.model;

/**
 * A folder that a scan found.
 */
public class FolderInfo {
    /**
     * Set once at construction; a FolderInfo never changes its path.
     */
    public final String path;

    public FolderInfo(String path) {
        this.path = path;
    }
}
