/*
 * Empty marker interface; it declares no methods.
 */
package app.core.net;

public interface ConfigHolder {
}
