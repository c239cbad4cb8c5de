/*
 * Holds a payload, an int priority and a long timestamp, all final and assigned once in the
 * constructor.
 */
package unnamed;

public final class CacheRecord {
    public final Payload entry;
    public final int priority;
    public final long timestamp;

    public CacheRecord(Payload entry, int priority, long timestamp) {
        this.entry = entry;
        this.priority = priority;
        this.timestamp = timestamp;
    }
}
