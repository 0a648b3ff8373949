/*
 * Receives each result a BaseTask delivers, on whichever thread called notifyObservers.
 */
package app.core.net;

public interface TaskCallback {
   void onResult(Object result);
}
