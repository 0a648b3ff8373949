// Stand-in for the fragment library's pending operation.
package androidx.fragment.app;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class l1_2 {
    public final Object c;
    public final List<d_2> effects = new CopyOnWriteArrayList<>();

    public l1_2(Object fragment) {
        c = fragment;
    }

    public void c(d_2 effect) {
        effects.remove(effect);
    }
}
