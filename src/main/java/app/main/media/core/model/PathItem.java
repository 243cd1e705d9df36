package app.main.media.core.model;

/**
 * A media file; two items of the same path are equal.
 */
public class PathItem extends ListItem {
    public final String path;

    public PathItem(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        // path must not be null. Equality and the hash both rest on it, so hash sets dedupe items
        // by path.
        return o instanceof PathItem && ((PathItem) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
