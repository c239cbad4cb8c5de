/*
 * Lookup tables that map lowercase device maker and brand names to one shared entry reporting
 * dynamic-colour support, and a codename check for preview builds. A name missing from a map
 * yields null rather than an entry.
 */
package unnamed

import android.os.Build

/** Whether a device maker supports dynamic colours before Android 13. */
class OemEntry(private val dynamic: Boolean) {
    fun supportsDynamic() = dynamic
}

object OemTable {
    /**
     * Every listed name maps to this same instance, so all of them report support.
     */
    private val supported = OemEntry(true)

    @JvmField
    val manufacturers: Map<String, OemEntry> = listOf("google", "samsung", "oneplus", "oppo", "realme", "vivo", "xiaomi", "motorola", "sony", "nothing")
        .associateWith { supported }

    @JvmField
    val brands: Map<String, OemEntry> = listOf("google", "samsung", "oneplus", "oppo", "realme", "vivo", "xiaomi", "redmi", "poco", "motorola", "sony", "nothing")
        .associateWith { supported }
}

object BuildChecks {
    /** Whether the build's codename is at least the given one (preview builds of the next release). */
    @JvmStatic
    fun isAtLeastCodename(codename: String): Boolean =
        Build.VERSION.CODENAME != "REL" && Build.VERSION.CODENAME.uppercase() >= codename.uppercase()
}
