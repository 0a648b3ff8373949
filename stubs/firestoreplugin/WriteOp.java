// Stand-in for the database plugin's write; type is 1 + an OpKind ordinal, 0 none.
package firestoreplugin;

import java.util.List;
import java.util.Map;

public final class WriteOp {
    public final int type;
    public final String path;
    public final Map<String, Object> data;
    public final Options options;

    public WriteOp(int type, String path, Map<String, Object> data, Options options) {
        this.type = type;
        this.path = path;
        this.data = data;
        this.options = options;
    }

    public static final class Options {
        public final Boolean merge;
        public final List<Object> mergeFields;

        public Options(Boolean merge, List<Object> mergeFields) {
            this.merge = merge;
            this.mergeFields = mergeFields;
        }
    }
}
