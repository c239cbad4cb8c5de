/*
 * A slot counts as enabled exactly while it holds an ad object.
 */
package unnamed;

/** One interstitial slot of an AdPlacement: the loaded ad, if any. */
public final class AdFlag {
    public Object activeAd;

    public boolean isEnabled() {
        return activeAd != null;
    }
}
