// Stand-in for the database client's local store lookup; kind 6 gives a named query.
package com.applovin.applovin_max;

import java.util.function.Supplier;

import localstore.LocalStore;

public final class b_2 implements Supplier<Object> {
    public final int kind;
    public final Object first;
    public final Object second;

    public b_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object get() {
        return kind == 6 ? ((LocalStore) first).namedQueries.get((String) second) : null;
    }
}
