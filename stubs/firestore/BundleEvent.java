// Stand-in for the database client's bundle load progress; state 2 running, 3 success.
package firestore;

public final class BundleEvent {
    public final int documentsLoaded;
    public final long bytesLoaded;
    public final int state;

    /**
     * Unlike the real progress, drops totals and exception.
     */
    public BundleEvent(int documentsLoaded, int totalDocuments, long bytesLoaded, long totalBytes, Exception exception, int state) {
        this.documentsLoaded = documentsLoaded;
        this.bytesLoaded = bytesLoaded;
        this.state = state;
    }
}
