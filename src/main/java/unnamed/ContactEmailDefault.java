/*
 * Fetched once, when this class is first initialized, from a new NativeLoader.
 */
package unnamed;

import com.dorbelix.leone.utils.NativeLoader;

/** Remote config default, held by the native library. */
public final class ContactEmailDefault {
    public static final String VALUE = new NativeLoader().email();
}
