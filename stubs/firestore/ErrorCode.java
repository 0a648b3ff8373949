// Stand-in for the database client's error codes.
package firestore;

/**
 * The client's real code enum has many more values.
 */
public enum ErrorCode {
    INVALID_ARGUMENT
}
