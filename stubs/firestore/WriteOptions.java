// Stand-in for the database client's set options.
package firestore;

import java.util.List;
import java.util.stream.Collectors;

public final class WriteOptions {
    public static final WriteOptions MERGE = new WriteOptions(true, null);
    public static final WriteOptions OVERWRITE = new WriteOptions(false, null);
    public final boolean merge;
    public final List<String> fields;

    private WriteOptions(boolean merge, List<String> fields) {
        this.merge = merge;
        this.fields = fields;
    }

    public static WriteOptions mergeFields(List<Object> fieldPaths) {
        // Skips the field path parsing and checks the real mergeFields does.
        return new WriteOptions(true, fieldPaths.stream().map(String::valueOf).collect(Collectors.toList()));
    }
}
