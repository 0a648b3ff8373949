// Stand-in for an ad service's error kinds.
package com.unity3d.ads;

public final class UnityAds {
    /**
     * The ad library's error enums have more values; this stub keeps only one.
     */
    public enum UnityAdsLoadError {
        INTERNAL_ERROR
    }

    public enum UnityAdsInitializationError {
        INTERNAL_ERROR
    }
}
