/*
 * Declares an empty public interface, so implementing it requires no methods.
 */
package app.core.net;

public interface ServiceProvider {
}
