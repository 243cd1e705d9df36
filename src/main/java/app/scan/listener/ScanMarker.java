/*
 * Declares no methods, so implementing it adds no behaviour.
 */
package app.scan.listener;

public interface ScanMarker {
}
