/*
 * Abstract Runnable base that adds nothing to the Runnable contract.
 */
package app.core.net;

public abstract class BaseRunnable implements Runnable {
}
