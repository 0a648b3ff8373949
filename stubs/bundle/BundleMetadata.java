// Stand-in for the database client's bundle metadata.
package bundle;

import org.json.JSONException;
import org.json.JSONObject;

public final class BundleMetadata {
    public final String id;
    public final long createTime;
    public final int totalDocuments;
    public final long totalBytes;

    public BundleMetadata(JSONObject json) throws JSONException {
        id = json.getString("id");
        createTime = json.getLong("createTime");
        totalDocuments = json.getInt("totalDocuments");
        totalBytes = json.getLong("totalBytes");
    }
}
