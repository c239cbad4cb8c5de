// Stand-in for Firebase Remote Config's ConfigGetParameterHandler (Firebase is not usable here).
package unnamed;

import android.util.Log;

public final class RemoteConfigCache {
    public final ConfigStore activatedStore = new ConfigStore();
    public final ConfigStore defaultsStore = new ConfigStore();

    /** The activated value of key, else its default, else "". */
    public String getString(String key) {
        ConfigSnapshot activated = activatedStore.getCached();
        if (activated != null && activated.values.has(key)) {
            notifyListeners(key, activated);
            return activated.values.optString(key);
        }
        ConfigSnapshot defaults = defaultsStore.getCached();
        if (defaults != null && defaults.values.has(key)) {
            return defaults.values.optString(key);
        }
        logMissingKey(key, "String");
        return "";
    }

    /** No config-update listeners exist in the app. */
    public void notifyListeners(String key, ConfigSnapshot container) {
    }

    public static void logMissingKey(String key, String type) {
        Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", type, key));
    }
}
