/*
 * Holds the element descriptor that an array descriptor wraps, set once at construction, and
 * leaves the array's name to subclasses.
 */
package unnamed;

/** Descriptor of an array type that wraps the descriptor of its elements. */
public abstract class WrappingDescriptor {
    /**
     * Public and final, so subclasses and callers read it directly and can never reassign it.
     */
    public final TypeDescriptor elementDescriptor;

    protected WrappingDescriptor(TypeDescriptor elementDescriptor) {
        this.elementDescriptor = elementDescriptor;
    }

    public abstract String getArrayName();
}
