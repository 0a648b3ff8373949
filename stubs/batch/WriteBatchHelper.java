// Stand-in for the database client's write batch.
package batch;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import firestore.WriteOptions;

import java.util.ArrayList;
import java.util.Map;

import mutation.Mutation;
import mutation.Precondition;

public final class WriteBatchHelper {
    public final FirebaseFirestore firestore;
    public final ArrayList<Mutation> mutations = new ArrayList<>();
    public boolean committed;

    public WriteBatchHelper(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public void verifyNotCommitted() {
        if (committed) {
            throw new IllegalStateException("The batch is already committed");
        }
    }

    public void set(DocumentReference reference, Map<Object, Object> data, WriteOptions options) {
        firestore.j(reference);
        verifyNotCommitted();
        // Unlike the real batch, the data is stored as given, without being parsed or type-checked
        // by the user data reader.
        mutations.add(new Mutation(reference.key, data,
                options.merge ? (options.fields != null ? options.fields : Mutation.fieldsOf(data)) : null, Precondition.NONE));
    }
}
