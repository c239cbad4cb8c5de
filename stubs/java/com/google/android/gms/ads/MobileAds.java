// Stand-in for Google Mobile Ads' MobileAds (the SDK is not served): keeps the request configuration.
package com.google.android.gms.ads;

public final class MobileAds {
    private static RequestConfiguration requestConfiguration;

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
