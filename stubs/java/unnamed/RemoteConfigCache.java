// Stand-in for Firebase Remote Config's ConfigGetParameterHandler (Firebase is not usable here).
package unnamed;

import android.util.Log;

public final class RemoteConfigCache {
    public final ConfigStore activatedStore = new ConfigStore();
    public final ConfigStore defaultsStore = new ConfigStore();

    /** No config-update listeners exist in the app. */
    public void notifyListeners(String key, ConfigSnapshot container) {
    }

    public static void logMissingKey(String key, String type) {
        Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", type, key));
    }
}
