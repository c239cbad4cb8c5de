// Stand-in for the banner view of com.thonsi.control.ads, the maker's ad SDK (not served): every load answers no fill.
package com.thonsi.control.ads.bannerAds;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ThonsiBannerAdView extends FrameLayout {
    public ThonsiBannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad is filled, so the banner stays empty and hidden. */
    public void loadAd(Activity activity, String adUnitId) {
        setVisibility(GONE);
    }
}
