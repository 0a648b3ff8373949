// Stand-in for the crash reporter's scope.
package io.sentry;

import io.sentry.protocol.t_2;

public final class m2_2 implements p0_2 {
    public final Ids s = new Ids();

    public static final class Ids {
        public final t_2 traceId = new t_2();
        public final v4_2 spanId = new v4_2();
    }
}
