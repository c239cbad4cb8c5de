/*
 * Immutable set holding exactly one non-null element, answering size, membership, hashing, copying
 * and iteration directly from that element.
 */
package unnamed;

public final class SingletonImmutableSet extends AbstractImmutableCollection {
    public final transient Object element;

    public SingletonImmutableSet(Object obj) {
        // getClass throws NullPointerException on null, so null elements are rejected at
        // construction.
        obj.getClass();
        this.element = obj;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.element.equals(obj);
    }

    @Override
    public final int hashCode() {
        // A set's hash code is the sum of its elements' hashes, which for one element is that
        // element's own hash.
        return this.element.hashCode();
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        return "[" + this.element.toString() + ']';
    }

    @Override
    public final ImmutableElementList asList() {
        return ImmutableElementList.of(this.element);
    }

    @Override
    public final int copyInto(Object[] objArr, int i) {
        // Writes the element at index i and returns the next free index; for i = 3 it fills slot 3
        // and returns 4. The array must have room at i.
        objArr[i] = this.element;
        return i + 1;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final ReadOnlyIterator iterator() {
        return new SingleElementIterator(this.element);
    }
}
