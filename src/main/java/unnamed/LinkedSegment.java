/*
 * Gives list nodes a segment type linked to its previous segment.
 */
package unnamed;

/** A segment of a ListNode list. */
public abstract class LinkedSegment extends ListNode {
    protected LinkedSegment(LinkedSegment previous) {
        super(previous);
    }
}
