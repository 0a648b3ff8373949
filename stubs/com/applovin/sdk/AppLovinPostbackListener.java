// Stand-in for an ad service's postback listener.
package com.applovin.sdk;

/**
 * AppLovin's listener also declares onPostbackFailure(String url, int errorCode), but this stub
 * has only the success callback.
 */
public interface AppLovinPostbackListener {
    void onPostbackSuccess(String url);
}
