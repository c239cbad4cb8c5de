package unnamed;

import kotlin.reflect.KProperty;

/** A boolean preference under a fixed key, with a default. */
public final class BoolPref {
    public final String key;
    public final boolean defaultValue;

    public BoolPref(String key, boolean defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public boolean getValue(SettingsHolder holder, KProperty property) {
        return holder.getPreferences().getBoolean(key, defaultValue);
    }

    public void setValue(SettingsHolder holder, KProperty property, boolean value) {
        holder.getPreferences().edit().putBoolean(key, value).apply();
    }
}
