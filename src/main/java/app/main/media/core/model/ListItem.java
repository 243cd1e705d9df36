package app.main.media.core.model;

/**
 * An entry of a scan's list.
 */
public abstract class ListItem {
}
