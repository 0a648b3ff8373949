// Stand-in for the database client's named query.
package bundle;

import firestorecore.QueryTarget;

import org.json.JSONException;
import org.json.JSONObject;

public final class NamedQueryResult {
    public final String name;
    public final BundledQuery bundledQuery;

    public NamedQueryResult(JSONObject json) throws JSONException {
        name = json.getString("name");
        bundledQuery = new BundledQuery(json.getJSONObject("bundledQuery"));
    }

    public static final class BundledQuery {
        public final QueryTarget target;
        public final String limitType;

        public BundledQuery(JSONObject json) throws JSONException {
            JSONObject target = json.getJSONObject("target");
            this.target = new QueryTarget(target.getString("path"), target.optString("collectionGroup", null),
                    target.opt("filters"), target.opt("orderBy"),
                    target.optLong("limit", -1), target.opt("startAt"), target.opt("endAt"));
            limitType = json.optString("limitType", "FIRST");
        }
    }
}
