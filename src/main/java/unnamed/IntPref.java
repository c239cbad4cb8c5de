/*
 * Adapts a text preference to a number. Reads parse the stored text with Integer.valueOf, and
 * writes store String.valueOf of the value.
 */
package unnamed;

import kotlin.reflect.KProperty;

/**
 * A number preference kept as text (as list preferences store their values) through a
 * StringDefaultPref under the same key.
 */
public final class IntPref {
    public final Object delegate;

    public IntPref(int defaultValue, String key) {
        this.delegate = new StringDefaultPref(key, String.valueOf(defaultValue));
    }

    public Object getValue(SettingsHolder owner, KProperty property) {
        // Stored text that is not a whole number, such as 1.5, makes Integer.valueOf throw
        // NumberFormatException.
        return Integer.valueOf(((StringDefaultPref) delegate).getValue(owner, property));
    }

    public void setValue(SettingsHolder owner, KProperty property, Object value) {
        ((StringDefaultPref) delegate).setValue(owner, property, String.valueOf(value));
    }
}
