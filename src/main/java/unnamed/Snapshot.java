/*
 * Immutable record pairing a SnapshotSource with a count, a long timestamp and an int flags value,
 * all set once in the constructor.
 */
package unnamed;

public final class Snapshot {
    public final SnapshotSource source;
    public final int count;
    public final long timestamp;
    public final int flags;
    public Snapshot(SnapshotSource source, int count, long timestamp, int flags) {
        this.source = source;
        this.count = count;
        this.timestamp = timestamp;
        this.flags = flags;
    }
}
