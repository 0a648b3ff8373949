// Stand-in for the database client's core, with no backend.
package firestorecore;

import app.core.net.TaskQueue;
import app.dispatch.TaskRunnable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

import localstore.LocalStore;
import mutation.Mutation;

public final class CoreClient {
    public final LocalStore localStore = new LocalStore();
    public final SyncEngine syncEngine = new SyncEngine(localStore);
    public final TaskQueue asyncQueue = new TaskQueue();
    public final List<Object> emitted = new CopyOnWriteArrayList<>();
    public volatile boolean terminated;

    public CoreClient() {
        syncEngine.callback = (changes, error) -> emitted.add(changes);
    }

    public void verifyNotTerminated() {
        if (terminated) {
            throw new IllegalStateException("The client has already been terminated");
        }
    }

    public Task<Object> write(List<Mutation> mutations) {
        verifyNotTerminated();
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        asyncQueue.enqueue(new TaskRunnable(this, mutations, source, 9));
        return source.getTask();
    }

    public static final class SyncEngine {
        public final LocalStore localStore;
        public final RemoteStore remoteStore = new RemoteStore(this);
        public final Map<Object, Object> userCallbacks = new HashMap<>();
        public Object currentUser = "unauthenticated";
        public BiConsumer<Object, Exception> callback;

        public SyncEngine(LocalStore localStore) {
            this.localStore = localStore;
        }

        public void emitChanges(Object changes, Exception error) {
            callback.accept(changes, error);
        }

        public void assertCallback(String method) {
            if (callback == null) {
                throw new IllegalStateException("Trying to call " + method + " before setting callback");
            }
        }
    }

    public static final class RemoteStore {
        public final SyncEngine syncEngine;

        public RemoteStore(SyncEngine syncEngine) {
            this.syncEngine = syncEngine;
        }

        // Stands in for the backend: every pending batch is accepted at once.
        public void fillWritePipeline() {
            Map<?, ?> callbacks = (Map<?, ?>) syncEngine.userCallbacks.get(syncEngine.currentUser);
            for (Integer batchId : syncEngine.localStore.pendingBatches.keySet()) {
                syncEngine.localStore.pendingBatches.remove(batchId);
                Object source = callbacks == null ? null : callbacks.remove(batchId);
                if (source != null) {
                    ((TaskCompletionSource<Object>) source).setResult(null);
                }
            }
        }
    }
}
