/*
 * A single compile-time constant, 0, that can be read without an instance.
 */
package unnamed;

/** Base constants that DefaultConstants reads to get initialized. */
public abstract class ConstantsBase {
    public static final int VALUE = 0;
}
