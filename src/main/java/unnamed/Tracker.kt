/*
 * Forwards a night-mode value to AppCompatDelegate, which applies it to all AppCompat activities.
 */
package unnamed

import androidx.appcompat.app.AppCompatDelegate

/** Applies the dark-theme setting: -1 follows the system, 1 light, 2 dark. */
object Tracker {
    @JvmStatic
    fun applyNightMode(nightMode: Int) {
        AppCompatDelegate.setDefaultNightMode(nightMode)
    }
}
