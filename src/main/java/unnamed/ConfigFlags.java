/*
 * A mutable static int, zero until something assigns it.
 */
package unnamed;

/** Config flag read at start-up. */
public final class ConfigFlags {
    public static int defaultFlag;
}
