// Stand-in for Google Mobile Ads' start flags (the SDK is not served): both off.
package unnamed;

import java.util.function.Supplier;

public final class Flags {
    public static final Supplier<Object> INIT_BG_PRIMARY = () -> Boolean.FALSE;
    public static final Supplier<Object> INIT_BG_SECONDARY = () -> Boolean.FALSE;
}
