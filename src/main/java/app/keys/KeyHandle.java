/*
 * Marker type for a loaded key handle; it declares no methods.
 */
package app.keys;

public interface KeyHandle {
}
