/*
 * Load callback that stores the finished ad in one of the placement's two slots. A null ad empties
 * the slot, so isEnabled then returns false.
 */
package unnamed;

/** Puts a loaded interstitial into the placement's primary (1) or secondary (0) slot. */
public final class AdInitListener extends AbstractAdCallback {
    public final BannerAdController controller;
    public final AdPlacement placement;
    public final AdListener listener;
    public final BaseActivity2 activity;
    /**
     * Any value other than 1 selects the secondary slot.
     */
    public final int primary;

    public AdInitListener(BannerAdController controller, AdPlacement placement, AdListener listener, BaseActivity2 activity, int primary) {
        this.controller = controller;
        this.placement = placement;
        this.listener = listener;
        this.activity = activity;
        this.primary = primary;
    }

    @Override
    public void onFinished(Object ad) {
        (primary == 1 ? placement.primaryFlag : placement.secondaryFlag).activeAd = ad;
    }
}
