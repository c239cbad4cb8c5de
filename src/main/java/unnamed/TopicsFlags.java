/*
 * Optional boolean flag that records both whether a value was supplied and the value itself, and
 * serializes both into a Bundle. The keys are base-36 strings of 1 and 2, that is "1" and "2",
 * next to a version entry of 3.
 */
package unnamed;

import android.os.Bundle;

import androidx.media3.common.util.Util;

import java.util.Objects;

public final class TopicsFlags extends BaseFlags {
    public static final String KEY_FIRST;
    public static final String KEY_SECOND;
    public final boolean specified;
    public final boolean value;

    static {
        String searches;
        searches = Util.DEVICE_DEBUG_INFO;
        KEY_FIRST = Integer.toString(1, 36);
        KEY_SECOND = Integer.toString(2, 36);
    }

    /**
     * Unspecified flag; value is false but carries no meaning while specified is false.
     */
    public TopicsFlags() {
        this.specified = false;
        this.value = false;
    }

    public TopicsFlags(boolean value) {
        this.specified = true;
        this.value = value;
    }

    @Override
    public final boolean equals(Object object) {
        // Both fields take part, so an unspecified flag never equals a specified false one, and
        // hashCode hashes the same two fields to stay consistent.
        if (object instanceof TopicsFlags) {
            TopicsFlags flags;
            flags = (TopicsFlags) object;
            if (this.value == flags.value) {
                if (this.specified == flags.specified) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(Boolean.valueOf(this.specified), Boolean.valueOf(this.value));
    }

    @Override
    public final boolean isSpecified() {
        return this.specified;
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Writes version 3 under KEY_VERSION before the two booleans, stored under "1" and "2".
        bundle.putInt(KEY_VERSION, 3);
        bundle.putBoolean(KEY_FIRST, this.specified);
        bundle.putBoolean(KEY_SECOND, this.value);
        return bundle;
    }
}
