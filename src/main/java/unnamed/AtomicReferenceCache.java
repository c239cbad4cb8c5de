/*
 * Hands out one AtomicReference per string key. The reference is created on the first request for
 * a key, and the same instance is returned on every later request. All map access is guarded by
 * the object's own lock.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class AtomicReferenceCache {
    public final HashMap cache;

    /**
     * Every kind value, unknown ones included, gets an empty HashMap, so the argument has no other
     * effect.
     */
    public AtomicReferenceCache(int kind) {
        switch (kind) {
            case 1:
                this.cache = new HashMap<>();
                return;
            case 2:
                this.cache = new HashMap<>();
                return;
            default:
                this.cache = new HashMap<>();
                return;
        }
    }

    public AtomicReference getOrCreate(String charset) {
        // The check and the put happen under the same lock, so two threads asking for the same new
        // key still share one reference.
        synchronized (this) {
            if (!(this.cache.containsKey(charset))) {
                AtomicReference encoder = new AtomicReference();
                this.cache.put(charset, encoder);
            }

            return (AtomicReference) this.cache.get(charset);
        }
    }
}
