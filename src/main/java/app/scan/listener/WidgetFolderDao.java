/*
 * Reads all stored widget folder rows; MediaIndexDatabase supplies the implementation.
 */
package app.scan.listener;

import java.util.List;

import app.scan.model.WidgetFolder;

public interface WidgetFolderDao {
    List<WidgetFolder> getWidgets();
}
