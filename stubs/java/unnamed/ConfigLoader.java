// Stand-in for Google Mobile Ads' config loader made at start (the SDK is not served).
package unnamed;

import android.content.Context;

public final class ConfigLoader {
    public ConfigLoader(Context context) {
    }
}
