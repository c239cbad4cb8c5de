/*
 * Plain mutable holder filled at start-up and read elsewhere, such as by AdManager.getAppId. Unset
 * fields keep Java's zero, false or null.
 */
package unnamed;

import java.util.ArrayList;

/** The ad settings made at start-up: test devices, app id, app-open ads, timeout and capping. */
public final class AdConfig {
    public BaseApplication application;
    public ArrayList<String> testDeviceIds;
    public String appId;
    public boolean appOpenEnabled;
    public int timeoutSeconds;
    public int interstitialCapping;
}
