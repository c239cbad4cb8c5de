/*
 * The value comes from the native library once, when the class is first initialised.
 */
package unnamed;

import com.dorbelix.leone.utils.NativeLoader;

/** Remote config default, held by the native library. */
public final class SampleContentUrlDefault {
    public static final String VALUE = new NativeLoader().sampleContentLink();
}
