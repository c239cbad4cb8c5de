/*
 * A BaseEntry that carries a mutable long timestamp.
 */
package unnamed;

public final class EntryStamp extends BaseEntry {

    public long timestamp;
}
