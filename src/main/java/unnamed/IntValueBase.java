/*
 * Gives each int-valued subclass entry a fixed int value.
 */
package unnamed;

/** Base of the int-valued enum entries. */
public abstract class IntValueBase {
    public final int value;

    protected IntValueBase(int value) {
        this.value = value;
    }
}
