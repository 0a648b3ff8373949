// Stand-in for the database client's target purposes.
package localstore;

/**
 * The real purpose enum has more values.
 */
public enum TargetType {
    LISTEN
}
