// Stand-in for the database client's local store, in memory.
package localstore;

import bundle.BundleMetadata;
import bundle.NamedQueryResult;
import mutation.Mutation;

import org.json.JSONArray;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

public final class LocalStore {
    public final Map<String, Map<String, Object>> documents = new ConcurrentHashMap<>();
    public final Map<String, BundleMetadata> bundles = new ConcurrentHashMap<>();
    public final Map<String, NamedQueryResult> namedQueries = new ConcurrentHashMap<>();
    public final Map<Integer, List<Mutation>> pendingBatches = new ConcurrentHashMap<>();
    public volatile JSONArray indexes = new JSONArray();
    public volatile boolean autoIndexing;
    public int nextBatchId = 1;
    public final Persistence persistence = new Persistence();
    public final TargetIdGenerator targetIdGenerator = new TargetIdGenerator();
    public final TargetCache targetCache = new TargetCache();

    // A bundle with the same id and the same or a later create time is already saved.
    public boolean hasNewerBundle(BundleMetadata metadata) {
        BundleMetadata saved = bundles.get(metadata.id);
        return saved != null && saved.createTime >= metadata.createTime;
    }

    public static final class Persistence {
        private long sequenceNumber;

        public synchronized void runTask(String name, Runnable task) {
            // The name is ignored; the real persistence logs it.
            sequenceNumber++;
            task.run();
        }

        public synchronized Object runTaskForResult(String name, Supplier<?> task) {
            sequenceNumber++;
            return task.get();
        }

        /**
         * Returns this same object; the real persistence returns a separate delegate.
         */
        public Persistence referenceDelegate() {
            return this;
        }

        public synchronized long currentSequenceNumber() {
            return sequenceNumber;
        }
    }

    public static final class TargetIdGenerator {
        public int a = 2;
    }

    public static final class TargetCache {
        public final Map<Integer, WatchTarget> targets = new ConcurrentHashMap<>();

        public void addTargetData(WatchTarget target) {
            targets.put(target.targetId, target);
        }
    }
}
