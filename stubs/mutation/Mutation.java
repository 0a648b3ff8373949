// Stand-in for the database client's write of one document.
package mutation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class Mutation {
    public final String key;
    public final Map<Object, Object> data;
    public final List<String> fields;
    public final Precondition precondition;

    // Null data deletes; null fields overwrite the whole document; otherwise only those fields change.
    public Mutation(String key, Map<Object, Object> data, List<String> fields, Precondition precondition) {
        this.key = key;
        this.data = data;
        this.fields = fields;
        this.precondition = precondition;
    }

    public Map<String, Object> applyTo(Map<String, Object> document) {
        if (!precondition.isValidFor(document)) {
            return document;
        }
        if (data == null) {
            return null;
        }
        Map<String, Object> result = new HashMap<>();
        if (fields == null) {
            data.forEach((field, value) -> result.put(String.valueOf(field), value));
            return result;
        }
        if (document != null) {
            result.putAll(document);
        }
        for (String field : fields) {
            // Names are flat keys here; the real client treats dots as nested paths and removes a
            // masked field missing from data.
            result.put(field, data.get(field));
        }
        return result;
    }

    public static List<String> fieldsOf(Map<Object, Object> data) {
        return data.keySet().stream().map(String::valueOf).collect(Collectors.toList());
    }
}
