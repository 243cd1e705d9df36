package app.scan.model;

/**
 * The folder that a home-screen widget shows; a null id is given one when stored.
 */
public class WidgetFolder {
    /**
     * Boxed so it can be null before storage, unlike widgetId.
     */
    private final Integer id;
    public final int widgetId;
    public final String folderPath;

    public WidgetFolder(Integer id, int widgetId, String folderPath) {
        this.id = id;
        this.widgetId = widgetId;
        this.folderPath = folderPath;
    }

    public Integer getId() {
        return id;
    }
}
