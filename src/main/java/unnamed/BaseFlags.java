/*
 * Abstract flag values that report whether they are set and can turn themselves into a Bundle.
 */
package unnamed;

import android.os.Bundle;

/** Base of the bundleable flag values; KEY_VERSION keys the stored version. */
public abstract class BaseFlags {
    /**
     * Base-36 text of 0, that is, the key "0".
     */
    public static final String KEY_VERSION = Integer.toString(0, 36);

    public abstract boolean isSpecified();

    public abstract Bundle toBundle();
}
