// Stand-in for the database plugin's write kinds.
package ops;

public enum OpKind {
    GET, UPDATE, SET, DELETE;

    public static int toIndex(int type) {
        return values()[type - 1].ordinal();
    }
}
