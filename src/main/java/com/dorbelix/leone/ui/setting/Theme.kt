/*
 * Lists the app's color themes, each pairing a style resource with a title string. The chosen
 * theme is stored in AppPreferences as its ordinal. Because of that, reordering or inserting
 * entries changes which theme a stored number means. Both selected and isSelected read the stored
 * value on each access, and selected falls back to IgniteBlaze when the number matches no entry.
 */
package com.dorbelix.leone.ui.setting

import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.dorbelix.leone.R
import unnamed.AppPreferences

@Keep
enum class Theme(val styleResId: Int, @param:StringRes val titleResId: Int) {
    IgniteBlaze(
        R.style.Theme_NetworkStream_IgniteBlaze,
        R.string.theme_ignite_blaze
    ),
    FrostyAura(
        R.style.Theme_NetworkStream_FrostyAura,
        R.string.theme_frosty_aura
    ),
    EarthenElegance(
        R.style.Theme_NetworkStream_EarthenElegance,
        R.string.theme_earthen_elegance
    ),
    EnchantedGrove(
        R.style.Theme_NetworkStream_EnchantedGrove,
        R.string.theme_enchanted_grove
    ),
    RedRose(
        R.style.Theme_NetworkStream_RedRose,
        R.string.theme_red_rose
    ),
    DynamicTheme(
        R.style.Theme_NetworkStream_DynamicTheme,
        R.string.theme_dynamic_theme
    );

    /**
     * Compares the raw stored number, so a stored 9 leaves every entry unselected while selected
     * still gives IgniteBlaze.
     */
    val isSelected: Boolean
        get() = AppPreferences.getThemeOrdinal() == this.ordinal

    companion object {
        @JvmStatic
        val selected: Theme
            get() = entries.getOrNull(AppPreferences.getThemeOrdinal())
                ?: IgniteBlaze
    }
}
