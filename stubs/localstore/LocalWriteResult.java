// Stand-in for the database client's result of a local write.
package localstore;

import java.util.Map;

public final class LocalWriteResult {
    public final int batchId;
    public final Map<String, Map<String, Object>> changes;

    public LocalWriteResult(int batchId, Map<String, Map<String, Object>> changes) {
        this.batchId = batchId;
        this.changes = changes;
    }
}
