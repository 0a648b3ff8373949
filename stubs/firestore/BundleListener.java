// Stand-in for the database client's bundle load task.
package firestore;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BundleListener {
    public final List<BundleEvent> progress = new CopyOnWriteArrayList<>();
    public volatile BundleEvent result;
    public volatile Exception exception;

    public void updateProgress(BundleEvent event) {
        progress.add(event);
    }

    public void setResult(BundleEvent event) {
        // Only stores; the real task completes once and notifies listeners.
        result = event;
    }

    public void setException(Exception e) {
        exception = e;
    }
}
