/*
 * Provider whose create call returns the item given to the constructor.
 */
package unnamed;

public final class ValueSupplier2 extends LambdaBase implements ObjectProvider {
    public final int kind;
    public final SuppliedItem value;

    public ValueSupplier2(SuppliedItem item, int kind) {
        super(0);
        this.kind = kind;
        this.value = item;
    }

    @Override
    public final Object create() {
        // Both branches return the same stored item, so kind never changes the result.
        switch (this.kind) {
            case 0:
                return this.value;
            default:
                return this.value;
        }
    }
}
