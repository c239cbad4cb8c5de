/*
 * Holds one constant string, fetched from NativeLoader once when the class is initialized.
 */
package unnamed;

import com.dorbelix.leone.utils.NativeLoader;

/** Remote config default, held by the native library. */
public final class UpdateUrlDefault {
    public static final String VALUE = new NativeLoader().inAppUpdateLink();
}
