// Stand-in for Google Mobile Ads' flag definitions (the SDK is not served).
package unnamed;

import android.content.Context;

public final class Config {
    public static final String INIT_ON_BG_KEY = "gads:init:init_on_bg_thread";

    public static void init(Context context) {
    }
}
