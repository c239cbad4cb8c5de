/*
 * Preference delegates such as StringPref call getPreferences on every read and every write.
 */
package unnamed;

import android.content.SharedPreferences;

/** Owner of preference delegates: gives the preferences file they read and write. */
public interface SettingsHolder {
    SharedPreferences getPreferences();
}
