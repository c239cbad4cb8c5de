package unnamed;

/** The source of a Snapshot. */
public interface SnapshotSource {
}
