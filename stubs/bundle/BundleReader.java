// Stand-in for the database client's bundle reader: each element is a decimal byte length, then that many bytes of JSON.
package bundle;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class BundleReader {
    public final InputStream inputStream;
    public BundleMetadata metadata;
    public long bytesRead;

    public BundleReader(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public Object nextElement() throws IOException, JSONException {
        StringBuilder length = new StringBuilder();
        int next;
        while ((next = inputStream.read()) >= '0' && next <= '9') {
            length.append((char) next);
        }
        if (next == -1 && length.length() == 0) {
            return null;
        }
        // A stream that ends early yields fewer bytes here without any error, whereas the real
        // reader fails when the bundle ends too soon.
        byte[] rest = inputStream.readNBytes(Integer.parseInt(length.toString()) - 1);
        bytesRead += length.length() + 1 + rest.length;
        JSONObject element = new JSONObject("{" + new String(rest, StandardCharsets.UTF_8));
        return element.has("metadata") ? new BundleMetadata(element.getJSONObject("metadata")) : element;
    }

    public void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
