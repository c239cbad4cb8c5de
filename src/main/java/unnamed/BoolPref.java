/*
 * Property delegate for a boolean in the owner's preferences. The property argument is ignored, so
 * key alone picks the stored entry.
 */
package unnamed;

import kotlin.reflect.KProperty;

/** A boolean preference stored under key. */
public final class BoolPref {
    public final String key;
    public final boolean defaultValue;

    public BoolPref(String key, boolean defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public Boolean getValue(SettingsHolder owner, KProperty property) {
        return owner.getPreferences().getBoolean(key, defaultValue);
    }

    public void setValue(SettingsHolder owner, KProperty property, boolean value) {
        // apply updates the in-memory value at once and writes it to disk in the background.
        owner.getPreferences().edit().putBoolean(key, value).apply();
    }
}
