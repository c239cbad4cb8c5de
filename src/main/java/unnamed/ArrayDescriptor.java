/*
 * Wraps an element descriptor and names the array after its type, so an element named Int gives
 * IntArray.
 */
package unnamed;

public final class ArrayDescriptor extends WrappingDescriptor {
    public final String arrayName;

    @Override
    public final String getArrayName() {
        return this.arrayName;
    }

    public ArrayDescriptor(TypeDescriptor elementDescriptor) {
        super(elementDescriptor);
        this.arrayName = elementDescriptor.getTypeName() + "Array";
    }
}
