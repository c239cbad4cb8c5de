package unnamed;

/** The item a ValueSupplier2 supplies. */
public interface SuppliedItem {
}
