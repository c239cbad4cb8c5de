package unnamed;

import com.dorbelix.leone.ApplicationLoader;

/** The app's ad-unit configuration. */
public final class AdManager {
    public String getAppId() {
        return ApplicationLoader.adConfig.appId;
    }
}
