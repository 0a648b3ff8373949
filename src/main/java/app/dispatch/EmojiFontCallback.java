/*
 * Passes the outcome of one font load to a LoadListener, then shuts down the executor that ran the
 * load.
 */
package app.dispatch;

import emoji.LoadListener;

import java.util.concurrent.ThreadPoolExecutor;

public final class EmojiFontCallback {
    public final LoadListener listener;
    public final ThreadPoolExecutor executor;

    public EmojiFontCallback(LoadListener listener, ThreadPoolExecutor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    public void onLoaded(byte[] font) {
        listener.onLoaded(font);
        // The shutdown comes after the listener call, so the listener always runs first; a task
        // that is already running may still finish after shutdown.
        executor.shutdown();
    }

    public void onFailed(Throwable t) {
        listener.onError(t);
        executor.shutdown();
    }
}
