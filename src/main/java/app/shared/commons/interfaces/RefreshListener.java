/*
 * Lets an adapter ask its owner to reload the shown items.
 */
package app.shared.commons.interfaces;

public interface RefreshListener {
    void refreshItems();
}
