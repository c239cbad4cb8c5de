/*
 * Reports one of two parallel banner loads that share a container, a placeholder and a
 * Ref.ObjectRef holder. Each instance writes its own outcome into states under key and reads its
 * partner's outcome from otherStates under otherKey. The holder decides which banner wins the
 * container, and the partner's state decides when the placeholder is given up.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.HashMap;

import kotlin.jvm.internal.Ref;

/**
 * One of two banner loads made at the same time into one container: the first banner to arrive
 * is shown (holder keeps it); when both loads have failed the placeholder and container go.
 */
public final class BannerLoadCallbackAlt extends AbstractAdCallback {
    /**
     * Shared with the partner callback: null until a banner is shown, then the view that was
     * shown.
     */
    public final Ref.ObjectRef holder;
    public final HashMap otherStates;
    public final String otherKey;
    public final ShimmerFrameLayout shimmerLayout;
    public final HashMap states;
    public final String key;
    public final FrameLayout container;

    public BannerLoadCallbackAlt(Ref.ObjectRef holder, HashMap otherStates, String otherKey, ShimmerFrameLayout shimmerLayout, HashMap states, String key, HashMap shared, FrameLayout container) {
        this.holder = holder;
        this.otherStates = otherStates;
        this.otherKey = otherKey;
        this.shimmerLayout = shimmerLayout;
        this.states = states;
        this.key = key;
        this.container = container;
    }

    @Override
    public void onAdLoaded(BannerAdView adView) {
        states.put(key, AdLoadState.SUCCESS);
        // Only the first success fills holder and the container. A later success still records
        // SUCCESS, but its view is never added: if A loads and then B loads, only A's view is
        // shown.
        if (holder.element == null) {
            holder.element = adView;
            shimmerLayout.stopShimmer();
            shimmerLayout.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
            container.addView(adView);
        }
    }

    @Override
    public void onAdFailedToLoad(AdLoadError error) {
        states.put(key, AdLoadState.FAIL);
        // Hides everything only when the partner has already failed. If the partner is still
        // loading, get returns null and nothing changes, and the partner's own failure does the
        // hiding later.
        if (otherStates.get(otherKey) == AdLoadState.FAIL) {
            shimmerLayout.stopShimmer();
            shimmerLayout.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
        }
    }
}
