// Stand-in for the database client's delete.
package mutation;

public final class DeleteMutation extends Mutation {
    public DeleteMutation(String key, Precondition precondition) {
        super(key, null, null, precondition);
    }
}
