/*
 * Defines a fixed map from configuration key strings to default values, built once with Kotlin's
 * mapOf.
 */
package unnamed;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class AppConfigDefaults {

    /**
     * Only enable_aoa_ads has a literal value; the other values come from constants on separate
     * defaults classes.
     */
    public static final Object defaults = MapsKt.mapOf(
            new Pair("in_app_update_url", UpdateUrlDefault.VALUE),
            new Pair("sample_content_url", SampleContentUrlDefault.VALUE),
            new Pair("contact_email", ContactEmailDefault.VALUE),
            new Pair("telegram_channel", TelegramChannelDefault.VALUE),
            new Pair("enable_aoa_ads", true),
            new Pair("interstitial_capping", InterstitialCappingDefault.VALUE)
    );
}
