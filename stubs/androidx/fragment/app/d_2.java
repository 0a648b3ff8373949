// Stand-in for the fragment library's transition effect.
package androidx.fragment.app;

public final class d_2 {
    public final Info c;

    public d_2(Object operation) {
        c = new Info(operation);
    }

    public static final class Info {
        public final Object a;

        public Info(Object a) {
            this.a = a;
        }
    }
}
