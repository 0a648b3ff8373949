// Stand-in for an ad service's initialization listener.
package com.unity3d.ads;

/**
 * Unity Ads' listener also declares onInitializationComplete(), but this stub keeps only the
 * failure callback.
 */
public interface IUnityAdsInitializationListener {
    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
