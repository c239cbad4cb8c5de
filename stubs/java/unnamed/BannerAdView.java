// Stand-in for Google Mobile Ads' AdView (the SDK is not served): every load answers no fill.
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public final class BannerAdView extends FrameLayout {
    private BannerAdListener listener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSizeSpec adSize) {
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestWrapper request) {
        // Answers no fill at once, in this call; AdView answers later, and throws if size or unit
        // id is unset.
        listener.onAdFailedToLoad(AdLoadError.noFill());
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    public static final class ResponseInfo {
        public String describe() {
            return "";
        }
    }
}
