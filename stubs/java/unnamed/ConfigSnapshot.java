// Stand-in for Firebase Remote Config's ConfigContainer (Firebase is not usable here).
package unnamed;

import org.json.JSONObject;

public final class ConfigSnapshot {
    public final JSONObject values;

    public ConfigSnapshot(JSONObject values) {
        this.values = values;
    }
}
