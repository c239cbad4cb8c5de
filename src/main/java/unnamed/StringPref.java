/*
 * Property delegate for an int kept as text.
 */
package unnamed;

import kotlin.reflect.KProperty;

/** A number preference stored as text under key (as list preferences store it); 0 when unset. */
public final class StringPref {
    public final String key;

    public StringPref(String key) {
        this.key = key;
    }

    public int getValue(SettingsHolder owner, KProperty property) {
        // Integer.parseInt turns stored "3" into 3, but stored text that is not a number throws
        // NumberFormatException.
        return Integer.parseInt(owner.getPreferences().getString(key, "0"));
    }

    public void setValue(SettingsHolder owner, KProperty property, int value) {
        owner.getPreferences().edit().putString(key, String.valueOf(value)).apply();
    }
}
