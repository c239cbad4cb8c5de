/*
 * Builds a new CacheRequest on each get. It reads the holder's pair, gets a KeyValue from the
 * pair's supplier, casts the pair's key to CacheKeyType and passes both with fixed arguments.
 */
package unnamed;

public final class EntrySupplier implements ValueSupplier {

    public final SupplierHolder source;

    public EntrySupplier(SupplierHolder supplier) {
        this.source = supplier;
    }

    @Override
    public final Object get() {
        SupplierPair pair = SupplierPair.of(this.source.getPair());
        KeyValue map_entry = (KeyValue) ((SupplierBase) pair.supplier).get();
        CacheKeyType cache_key = (CacheKeyType) pair.key;
        return new CacheRequest(6, cache_key, map_entry, false);
    }
}
