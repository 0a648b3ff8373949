// Stand-in for a deferred function; kind 3 commits a write batch.
package io.sentry.android.core;

import batch.WriteBatchHelper;

import firestorecore.CoreClient;

import java.util.function.Function;

public final class k0_2 implements Function<CoreClient, Object> {
    public final Object owner;
    public final int kind;

    public k0_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object apply(CoreClient client) {
        return kind == 3 ? client.write(((WriteBatchHelper) owner).mutations) : null;
    }
}
