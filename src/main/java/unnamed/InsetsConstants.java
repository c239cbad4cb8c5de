/*
 * Holds a zero flags value, a compile-time constant inlined where it is used.
 */
package unnamed;

/** Window insets constants. */
public final class InsetsConstants {
    public static final int DEFAULT_FLAGS = 0;
}
