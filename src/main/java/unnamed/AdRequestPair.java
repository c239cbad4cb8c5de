/*
 * Bundles a slot, a loader, the host activity and the placement around a ProceedCallback.
 * notifyFallback continues at once, and markOpened records when an interstitial was shown.
 */
package unnamed;

import android.content.Context;

/** A shown interstitial with what is needed to load the next one. */
public final class AdRequestPair {
    public AdFlag holder;
    public BannerAdController loader;
    public BaseActivity2 host;
    public AdPlacement placement;
    /** Opens what the ad stood in front of. */
    public ProceedCallback callback;

    public AdRequestPair(BannerAdController loader, ProceedCallback callback, AdFlag holder, BaseActivity2 host, AdPlacement placement) {
        this.loader = loader;
        this.callback = callback;
        this.holder = holder;
        this.host = host;
        this.placement = placement;
    }

    /** No ad is shown (one was shown too recently, or none is ready): goes on at once. */
    public void notifyFallback() {
        callback.proceed();
    }

    /** Stamps the impression time that the interval between interstitials is counted from. */
    public void markOpened() {
        // apply saves the preference in the background without blocking the caller. The time is
        // stored in epoch milliseconds under a key that later interval checks read.
        host.getSharedPreferences("google_data", Context.MODE_PRIVATE).edit().putLong("KEY_LAST_IMPRESSION_INTERSTITIAL_TIME", System.currentTimeMillis()).apply();
    }
}
