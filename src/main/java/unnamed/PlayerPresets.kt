/*
 * Holds the preset lists that the user agent and DRM dropdowns index by position. A picked
 * position indexes names for the label and userAgents for the string, so the two lists must keep
 * the same length and order. Callers test for position 7 by number and read the custom agent from
 * the settings instead of userAgents. The positions in drmTypes likewise match the DRM dropdown's
 * items.
 */
package unnamed

/** The user agent presets, by label; index 7 is the custom agent from the settings. */
object UserAgentOptions {
    /**
     * A plain static field, so Java callers read it without a getter.
     */
    @JvmField
    val names = listOf("Default", "Chrome (Android)", "Chrome (Windows)", "Firefox (Windows)", "Safari (macOS)", "Safari (iPhone)", "Edge (Windows)", "Custom")
}

/**
 * To add a preset, insert it at the same index in both UserAgentOptions.names and userAgents, and
 * keep the custom entry last at 7.
 */
object PlayerPresets {
    /** The user agent strings, in step with UserAgentOptions.names ("" where the player's own or the custom one is used). */
    @JvmField
    val userAgents = listOf(
        "",
        "Mozilla/5.0 (Linux; Android 14) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36",
        "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36",
        "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:121.0) Gecko/20100101 Firefox/121.0",
        "Mozilla/5.0 (Macintosh; Intel Mac OS X 14_2) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/17.2 Safari/605.1.15",
        "Mozilla/5.0 (iPhone; CPU iPhone OS 17_2 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/17.2 Mobile/15E148 Safari/604.1",
        "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36 Edg/120.0.0.0",
        ""
    )

    /** The DRM schemes the player understands. */
    @JvmField
    val drmTypes = listOf("clearkey", "widevine", "playready")
}
