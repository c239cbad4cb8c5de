package unnamed;

/** The provider a ProviderHolder holds. */
public interface ProviderEntry {
}
