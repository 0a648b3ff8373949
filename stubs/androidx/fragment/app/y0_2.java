// Stand-in for the fragment library's transition implementation holder.
package androidx.fragment.app;

public final class y0_2 {
    public static Object a;
}
