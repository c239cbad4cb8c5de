package unnamed;

import kotlin.reflect.KProperty;

/** An int preference kept as text (as list preferences store it); an absent value reads as 0. */
public final class StringPref {
    private final IntPref pref;

    public StringPref(String key) {
        this.pref = new IntPref(0, key);
    }

    public int getValue(SettingsHolder holder, KProperty property) {
        return pref.getValue(holder, property);
    }

    public void setValue(SettingsHolder holder, KProperty property, int value) {
        pref.delegate.setValue(holder, property, String.valueOf(value));
    }
}
