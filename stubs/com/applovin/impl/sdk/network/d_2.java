// Stand-in for an ad service's postback request.
package com.applovin.impl.sdk.network;

public final class d_2 {
    public final String url;

    public d_2(String url) {
        this.url = url;
    }
}
