// Stand-in for Google Mobile Ads' client flag store (the SDK is not served).
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class ClientConfig {
    public static final ClientConfig INSTANCE = new ClientConfig();

    public final Map<String, Object> flagStore = Collections.singletonMap(Config.INIT_ON_BG_KEY, Boolean.FALSE);
}
