// Stand-in for the database client's write precondition.
package mutation;

import java.util.Map;

public final class Precondition {
    public static final Precondition NONE = new Precondition(null);
    /**
     * Has no update time form, unlike the real precondition.
     */
    public final Boolean exists;

    private Precondition(Boolean exists) {
        this.exists = exists;
    }

    public static Precondition exists(boolean exists) {
        return new Precondition(exists);
    }

    public boolean isValidFor(Map<String, Object> document) {
        return exists == null || exists == (document != null);
    }
}
