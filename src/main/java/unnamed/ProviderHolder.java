/*
 * Keeps one ProviderEntry, set at construction, in the final delegate field.
 */
package unnamed;

public final class ProviderHolder {
    public final ProviderEntry delegate;

    public ProviderHolder(ProviderEntry provider) {
        this.delegate = provider;
    }
}
