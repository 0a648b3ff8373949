// Stand-in for the crash reporter's span id.
package io.sentry;

import java.util.UUID;

public final class v4_2 {
    private final String id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);

    @Override
    public String toString() {
        return id;
    }
}
