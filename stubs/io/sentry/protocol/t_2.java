// Stand-in for the crash reporter's trace id.
package io.sentry.protocol;

import java.util.UUID;

public final class t_2 {
    private final String id = UUID.randomUUID().toString().replace("-", "");

    @Override
    public String toString() {
        return id;
    }
}
