/*
 * Owns one AdPlacement for its whole lifetime. The app id is read from ApplicationLoader's shared
 * AdConfig on every call and is never cached.
 */
package unnamed;

import com.dorbelix.leone.ApplicationLoader;

/** The app's ad-unit configuration. */
public final class AdManager {
    private final AdPlacement placement = new AdPlacement();

    /** The interstitial slots shown before a playlist opens. */
    public AdPlacement getPlacement() {
        return placement;
    }

    public String getAppId() {
        return ApplicationLoader.adConfig.appId;
    }
}
