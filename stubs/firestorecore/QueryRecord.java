// Stand-in for the database client's query.
package firestorecore;

public final class QueryRecord {
    public final String path;
    public final String collectionGroup;
    public final Object filters;
    public final Object orderBy;
    public final long limit;
    public final String limitType;
    public final Object startAt;
    public final Object endAt;

    public QueryRecord(String path, String collectionGroup, Object filters, Object orderBy, long limit, String limitType, Object startAt, Object endAt) {
        this.path = path;
        this.collectionGroup = collectionGroup;
        this.filters = filters;
        this.orderBy = orderBy;
        this.limit = limit;
        this.limitType = limitType;
        this.startAt = startAt;
        this.endAt = endAt;
    }
}
