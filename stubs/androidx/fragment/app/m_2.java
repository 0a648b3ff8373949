// Stand-in for the fragment library's shared element transition effect.
package androidx.fragment.app;

import java.util.ArrayList;

public final class m_2 {
    public final ArrayList<String> n = new ArrayList<>();
}
