// Stand-in for the database plugin's list helper.
package listutil;

import java.util.ArrayList;
import java.util.List;

public final class ProviderCallback {
    public static ArrayList<Object> toArrayList(List<Object> list) {
        return new ArrayList<>(list);
    }
}
