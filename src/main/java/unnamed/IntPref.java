package unnamed;

import kotlin.reflect.KProperty;

/** An int preference kept as text (as list preferences store it), with a default. */
public final class IntPref {
    public final StringDefaultPref delegate;

    public IntPref(int defaultValue, String key) {
        this.delegate = new StringDefaultPref(key, String.valueOf(defaultValue));
    }

    public Integer getValue(SettingsHolder holder, KProperty property) {
        return Integer.valueOf(delegate.getValue(holder, property));
    }
}
