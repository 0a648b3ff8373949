// Stand-in for the emoji library's font load callback.
package emoji;

public interface LoadListener {
    void onLoaded(byte[] font);

    void onError(Throwable t);
}
