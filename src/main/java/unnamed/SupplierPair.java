package unnamed;

/** The views of a list row that its click handlers change: a sample group's nested list and arrow. */
public final class SupplierPair {
    public final Object list;
    public final Object arrow;

    public SupplierPair(Object list, Object arrow) {
        this.list = list;
        this.arrow = arrow;
    }
}
