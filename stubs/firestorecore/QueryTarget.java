// Stand-in for the database client's query target.
package firestorecore;

public final class QueryTarget {
    public final String path;
    public final String collectionGroup;
    public final Object filters;
    public final Object orderBy;
    public final long limit;
    public final Object startAt;
    public final Object endAt;

    public QueryTarget(String path, String collectionGroup, Object filters, Object orderBy, long limit, Object startAt, Object endAt) {
        this.path = path;
        this.collectionGroup = collectionGroup;
        this.filters = filters;
        this.orderBy = orderBy;
        this.limit = limit;
        this.startAt = startAt;
        this.endAt = endAt;
    }
}
