package unnamed;

public abstract class AppConfigDefaults {

    /**
     * Maps each config key to its default value. Ads under enable_aoa_ads default to on.
     */
    public static final Object defaults = MapUtils.mapOf(
            new KeyValuePair("in_app_update_url", UpdateUrlDefault.VALUE),
            new KeyValuePair("sample_content_url", SampleContentUrlDefault.VALUE),
            new KeyValuePair("contact_email", ContactEmailDefault.VALUE),
            new KeyValuePair("telegram_channel", TelegramChannelDefault.VALUE),
            new KeyValuePair("enable_aoa_ads", true),
            new KeyValuePair("interstitial_capping", InterstitialCappingDefault.VALUE)
    );
}
