/*
 * Reads its int once from native code when the class is initialised.
 */
package unnamed;

import com.dorbelix.leone.utils.NativeLoader;

/** Remote config default, held by the native library. */
public final class InterstitialCappingDefault {
    public static final int VALUE = new NativeLoader().interstitialCapping();
}
