// Stand-in for an ad service's ad view.
package com.applovin.impl.adview;

public final class a_2 {
    public String name;
    public String value;

    public static void m(a_2 view, String name, String value) {
        view.name = name;
        view.value = value;
    }
}
