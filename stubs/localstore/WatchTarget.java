// Stand-in for the database client's query target data.
package localstore;

import firestorecore.QueryTarget;

public final class WatchTarget {
    public final QueryTarget target;
    public final int targetId;

    /**
     * Drops the sequence number and purpose.
     */
    public WatchTarget(QueryTarget target, int targetId, long sequenceNumber, TargetType purpose) {
        this.target = target;
        this.targetId = targetId;
    }
}
