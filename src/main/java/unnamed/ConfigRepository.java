/*
 * Builds one RemoteConfig per repository and loads the defaults into it in the constructor, so the
 * defaults are in place before any read.
 */
package unnamed;

import java.util.Map;

/** The app's remote config, with the defaults of AppConfigDefaults. */
public final class ConfigRepository {
    public final RemoteConfig remoteConfig = new RemoteConfig();

    public ConfigRepository() {
        remoteConfig.setDefaults((Map) AppConfigDefaults.defaults);
    }
}
