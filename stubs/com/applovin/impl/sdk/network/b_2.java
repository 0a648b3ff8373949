// Stand-in for an ad service's postback service.
package com.applovin.impl.sdk.network;

import com.applovin.sdk.AppLovinPostbackListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class b_2 {
    public final List<d_2> dispatched = new CopyOnWriteArrayList<>();

    public static void e(b_2 service, d_2 request, AppLovinPostbackListener listener) {
        service.dispatched.add(request);
        // Reports success at once and sends nothing over the network.
        listener.onPostbackSuccess(request.url);
    }
}
