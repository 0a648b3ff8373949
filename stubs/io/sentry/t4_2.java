// Stand-in for the crash reporter's trace context.
package io.sentry;

import io.sentry.protocol.t_2;

public final class t4_2 {
    public final t_2 traceId;
    public final v4_2 spanId;
    public final String operation;
    public final Object parentSpanId;
    public final Object sampled;
    public String k;

    public t4_2(t_2 traceId, v4_2 spanId, String operation, Object parentSpanId, Object sampled) {
        this.traceId = traceId;
        this.spanId = spanId;
        this.operation = operation;
        this.parentSpanId = parentSpanId;
        this.sampled = sampled;
    }
}
