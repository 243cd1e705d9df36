package app.main.ui.data;

/**
 * A folder entry: its name and its path.
 */
public class ScanEntry {
    /**
     * Both fields are set once, so an entry never changes.
     */
    public final String name;
    public final String folder;

    public ScanEntry(String name, String folder) {
        this.name = name;
        this.folder = folder;
    }
}
