// Stand-in for the database client's listener target.
package support;

import localstore.WatchTarget;

public final class ListenerTarget {
    public int targetId;
    public WatchTarget watchTarget;
}
