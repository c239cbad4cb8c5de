// Stand-in for FirebaseRemoteConfig (Firebase is not usable here): defaults only, nothing is fetched.
package unnamed;

import java.util.Map;

import org.json.JSONObject;

public final class RemoteConfig {
    public final RemoteConfigCache parameterHandler = new RemoteConfigCache();

    public void setDefaults(Map<String, Object> defaults) {
        parameterHandler.defaultsStore.put(new ConfigSnapshot(new JSONObject(defaults)));
    }
}
