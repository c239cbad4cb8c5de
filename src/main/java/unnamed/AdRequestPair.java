package unnamed;

/** A shown interstitial with what is needed to load the next one. */
public final class AdRequestPair {
    public AdFlag holder;
    public BannerAdController loader;
    public BaseActivity2 host;
    public AdPlacement request;

    /** Stamps the impression time that the interval between interstitials is counted from. */
    public void markOpened() {
        host.getSharedPreferences("google_data", 0).edit().putLong("KEY_LAST_IMPRESSION_INTERSTITIAL_TIME", System.currentTimeMillis()).apply();
    }
}
