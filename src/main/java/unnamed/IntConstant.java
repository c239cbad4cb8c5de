/*
 * Wraps one immutable int value in an object.
 */
package unnamed;

/** A constant holding one int. */
public final class IntConstant {
    public final int value;

    public IntConstant(int value) {
        this.value = value;
    }
}
