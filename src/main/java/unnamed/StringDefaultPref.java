package unnamed;

import kotlin.reflect.KProperty;

/** A text preference stored under key. */
public final class StringDefaultPref {
    public final String key;
    public final String defaultValue;

    public StringDefaultPref(String key, String defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String getValue(SettingsHolder owner, KProperty property) {
        return owner.getPreferences().getString(key, defaultValue);
    }

    public void setValue(SettingsHolder owner, KProperty property, String value) {
        owner.getPreferences().edit().putString(key, value).apply();
    }
}
