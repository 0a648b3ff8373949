// Stand-in for the database client's exception.
package firestore;

public final class FirestoreError extends Exception {
    public final ErrorCode code;

    public FirestoreError(String message, ErrorCode code, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
