/*
 * Reads the emoji font bytes from a content provider URI on a caller-supplied executor. It reports
 * either the bytes or any failure to an EmojiFontCallback, which then stops that executor.
 */
package app.dispatch;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;
import java.util.concurrent.ThreadPoolExecutor;

public final class FontMetadataLoader {
    public static final String AUTHORITY = "com.google.android.gms.fonts";
    public static final Uri FONT_URI = Uri.parse("content://" + AUTHORITY + "/emoji");
    public final Object lock = new Object();
    public final Context context;
    /**
     * Must be assigned before load is called, because load uses it without a null check.
     */
    public ThreadPoolExecutor executor;

    public FontMetadataLoader(Context context) {
        this.context = context;
    }

    public void load(EmojiFontCallback callback) {
        executor.execute(() -> {
            // try-with-resources closes the stream on both paths. Catching Throwable sends every
            // failure to onFailed, including a missing provider or a null stream, so the executor
            // is still shut down.
            try (InputStream input = context.getContentResolver().openInputStream(FONT_URI)) {
                callback.onLoaded(input.readAllBytes());
            } catch (Throwable t) {
                callback.onFailed(t);
            }
        });
    }
}
