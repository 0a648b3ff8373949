// Stand-in for the database client's bundle loader.
package bundle;

import firestore.BundleEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import localstore.LocalStore;

import org.json.JSONException;
import org.json.JSONObject;

public final class BundleLoader {
    public final LocalStore store;
    public final BundleMetadata metadata;
    public final Map<String, Map<String, Object>> documents = new HashMap<>();
    public final Map<String, NamedQueryResult> queries = new HashMap<>();
    public long bytesLoaded;

    public BundleLoader(LocalStore store, BundleMetadata metadata) {
        this.store = store;
        this.metadata = metadata;
    }

    public BundleEvent addElement(Object element, long bytes) throws JSONException {
        bytesLoaded += bytes;
        JSONObject json = (JSONObject) element;
        if (json.has("namedQuery")) {
            NamedQueryResult query = new NamedQueryResult(json.getJSONObject("namedQuery"));
            queries.put(query.name, query);
        }
        // Elements other than a named query or a document, such as document metadata, are skipped
        // here, while the real loader also tracks document metadata and missing documents.
        if (!json.has("document")) {
            return null;
        }
        JSONObject document = json.getJSONObject("document");
        JSONObject fields = document.getJSONObject("fields");
        Map<String, Object> values = new HashMap<>();
        for (Iterator<String> names = fields.keys(); names.hasNext(); ) {
            String name = names.next();
            values.put(name, fields.get(name));
        }
        documents.put(document.getString("name"), values);
        return new BundleEvent(documents.size(), metadata.totalDocuments, bytesLoaded, metadata.totalBytes, null, 2);
    }

    public Map<String, Map<String, Object>> applyChanges() {
        store.documents.putAll(documents);
        store.namedQueries.putAll(queries);
        return documents;
    }
}
