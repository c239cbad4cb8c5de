/*
 * Reads and writes CacheEntry values through one stateless shared instance: writing hands the work
 * to the entry itself, and a failed read returns the same fallback entry that getDefault returns.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;

public final class CacheEntrySerializer implements Serializer {
    public static final CacheEntrySerializer INSTANCE = new CacheEntrySerializer();
    public static final CacheEntry FALLBACK_ENTRY = CacheEntry.defaultEntry();

    @Override
    public void write(Object value, EntryWriter writer) throws IOException {
        ((CacheEntry) value).write(writer);
    }

    @Override
    public Object read(FileInputStream stream) {
        try {
            return CacheEntry.fromStream(stream);
        } catch (Exception ex) {
            // Any exception, not only IOException, yields this shared fallback.
            return FALLBACK_ENTRY;
        }
    }

    @Override
    public Object getDefault() {
        return FALLBACK_ENTRY;
    }
}
