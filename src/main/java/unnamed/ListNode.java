/*
 * Doubly linked node for a lock-free list; next and prev links are read and written through atomic
 * field updaters. Subclasses report removal through isRemoved, and remove splices a node out by
 * linking its nearest live neighbours, retrying whenever a neighbour is removed concurrently. A
 * next value of NodeMarkers.NO_NEXT marks the tail and reads back as null from getNext.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ListNode {
    public static final AtomicReferenceFieldUpdater NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(ListNode.class, Object.class, "_next$volatile");
    public static final AtomicReferenceFieldUpdater PREV_UPDATER = AtomicReferenceFieldUpdater.newUpdater(ListNode.class, Object.class, "_prev$volatile");
    /**
     * Holds the following node or NodeMarkers.NO_NEXT; both field names must match the strings
     * passed to the updaters above.
     */
    private volatile Object _next$volatile;
    private volatile Object _prev$volatile;

    public ListNode(LinkedSegment previous) {
        this._prev$volatile = previous;
    }

    public final void clearPrev() {
        PREV_UPDATER.set(this, null);
    }

    public final ListNode getNext() {
        Object next = this._next$volatile;
        if (next == NodeMarkers.NO_NEXT) {
            return null;
        }
        return (ListNode) next;
    }

    public abstract boolean isRemoved();

    // Links the nearest live previous node to the nearest live next node, skipping removed ones.
    public final void remove() {
        // A node with no successor, the tail, is never unlinked here.
        if (getNext() == null) {
            return;
        }
        retry:
        while (true) {
            ListNode previous = (ListNode) PREV_UPDATER.get(this);
            // Walks back past removed nodes; a null prev means the start of the list was reached.
            while (previous != null && previous.isRemoved()) {
                previous = (ListNode) PREV_UPDATER.get(previous);
            }
            ListNode next = getNext();
            // Walks forward past removed nodes but stops at a node with no successor even if it is
            // removed, so next never becomes null.
            while (true) {
                if (!next.isRemoved()) {
                    break;
                }
                ListNode following = next.getNext();
                if (following == null) {
                    break;
                }
                next = following;
            }
            while (true) {
                Object oldPrevious = PREV_UPDATER.get(next);
                // If next's prev was already cleared, for example through clearPrev, it stays null
                // instead of being relinked.
                ListNode newPrevious = oldPrevious == null ? null : previous;
                do {
                    if (PREV_UPDATER.compareAndSet(next, oldPrevious, newPrevious)) {
                        if (previous != null) {
                            NEXT_UPDATER.set(previous, next);
                        }
                        // If either neighbour was removed while linking, the new links may point
                        // at a removed node, so the whole search restarts.
                        if ((next.isRemoved() && next.getNext() != null) || (previous != null && previous.isRemoved())) {
                            continue retry;
                        }
                        return;
                    }
                } while (PREV_UPDATER.get(next) == oldPrevious);
            }
        }
    }
}
