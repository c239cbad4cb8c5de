package unnamed;

import android.content.SharedPreferences;

/** Owner of preference delegates: the preferences they read and write. */
public interface SettingsHolder {
    SharedPreferences getPreferences();
}
