// Stand-in for Google Mobile Ads' InterstitialAd (the SDK is not served): every load answers no fill.
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class SplashAdLoader {
    private ShowStepListener listener;

    private SplashAdLoader() {
    }

    public static void load(Context context, String adUnitId, AdRequestWrapper request, LoadCallbackAdapter callback) {
        // Fails within load; InterstitialAd.load calls back later on the main thread.
        callback.onAdFailedToLoad(AdLoadError.noFill());
    }

    /** No ad is ever loaded, so none has a unit. */
    public String getAdUnitId() {
        return "";
    }

    public void show(ShowStepListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        listener.onAdFailedToShow(new AdShowError(0, "No ad to show.", "com.google.android.gms.ads", null, 0));
    }
}
