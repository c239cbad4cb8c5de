/*
 * Final IntValueBase subclass that passes its int value straight to the parent constructor.
 */
package unnamed;

public final class IntEnumValue extends IntValueBase {
    public IntEnumValue(int value) {
        super(value);
    }
}
