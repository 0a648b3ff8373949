package app.core.net;

/**
 * An observer subscribed to a BaseTask with onStart.
 */
public interface TaskCallback {
   void onResult(Object result);
}
