/*
 * Declares an empty public interface; implementers take on no methods.
 */
package app.core.net;

public interface ProviderCallback {
}
