// Stand-in for the database client's local write of a batch of mutations.
package com.applovin.impl.sdk;

import com.google.firebase.Timestamp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import localstore.LocalStore;
import localstore.LocalWriteResult;
import mutation.Mutation;

public final class t_2 implements Supplier<Object> {
    public final LocalStore store;
    public final List<Mutation> mutations;

    public t_2(LocalStore store, Set<Object> keys, List<Mutation> mutations, Timestamp localWriteTime) {
        this.store = store;
        this.mutations = mutations;
    }

    @Override
    public Object get() {
        Map<String, Map<String, Object>> changes = new HashMap<>();
        for (Mutation mutation : mutations) {
            // Writes each result straight into the document map and ignores the keys and the write
            // time, unlike the real store, which saves overlays instead.
            Map<String, Object> document = mutation.applyTo(store.documents.get(mutation.key));
            changes.put(mutation.key, document);
            if (document == null) {
                store.documents.remove(mutation.key);
            } else {
                store.documents.put(mutation.key, document);
            }
        }
        int batchId = store.nextBatchId++;
        store.pendingBatches.put(batchId, mutations);
        return new LocalWriteResult(batchId, changes);
    }
}
