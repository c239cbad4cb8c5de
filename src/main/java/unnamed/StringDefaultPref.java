/*
 * Property delegate for a String setting. Every read goes straight to the holder's preferences.
 * Writes go through apply, so they reach disk asynchronously while later reads already see the new
 * value.
 */
package unnamed;

import kotlin.reflect.KProperty;

/** A string preference under a fixed key, with a default for an absent value. */
public final class StringDefaultPref {
    public final String key;
    public final String defaultValue;

    public StringDefaultPref(String key, String defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String getValue(SettingsHolder holder, KProperty property) {
        return holder.getPreferences().getString(key, defaultValue);
    }

    public void setValue(SettingsHolder holder, KProperty property, String value) {
        holder.getPreferences().edit().putString(key, value).apply();
    }
}
