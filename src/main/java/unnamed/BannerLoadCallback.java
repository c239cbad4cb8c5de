/*
 * Handles the first of two banner loads tried one after the other. On success it stops and hides
 * the shimmer placeholder, shows the container, records SUCCESS for key in statesByKey and adds
 * the banner view. On failure it records FAIL and asks splashAdManager to load slotKey into the
 * same placeholder, with this callback wrapped in the task, so the second attempt reports back
 * through it.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.HashMap;

import kotlin.jvm.internal.Ref;

/**
 * First banner load of the one-after-the-other order: shows the banner of key, or on failure
 * loads slotKey, whose result AdCallbackTask kind 0 handles.
 */
public final class BannerLoadCallback extends AbstractAdCallback {
    public final SplashAdManager splashAdManager;
    public final HashMap statesByKey;
    public final String key;
    public final BaseActivity2 activity;
    public final String slotKey;
    public final FrameLayout container;
    public final ShimmerFrameLayout shimmerLayout;
    public final HashMap states;

    public BannerLoadCallback(SplashAdManager splashAdManager, HashMap statesByKey, String key, BaseActivity2 activity, String slotKey, FrameLayout container, ShimmerFrameLayout shimmerLayout, Ref.ObjectRef holder, HashMap states) {
        this.splashAdManager = splashAdManager;
        this.statesByKey = statesByKey;
        this.key = key;
        this.activity = activity;
        this.slotKey = slotKey;
        this.container = container;
        this.shimmerLayout = shimmerLayout;
        this.states = states;
    }

    @Override
    public void onAdLoaded(BannerAdView adView) {
        // The placeholder is stopped and hidden before the container is shown, so the two are
        // never visible together.
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        statesByKey.put(key, AdLoadState.SUCCESS);
        container.addView(adView);
    }

    @Override
    public void onAdFailedToLoad(AdLoadError error) {
        statesByKey.put(key, AdLoadState.FAIL);
        // The failure path leaves shimmerLayout running, so the placeholder stays on screen while
        // the second load is tried.
        splashAdManager.loadBannerAd(activity, slotKey, shimmerLayout, new AdCallbackTask(0, this));
    }
}
