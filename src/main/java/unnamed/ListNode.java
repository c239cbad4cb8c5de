package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Links are changed by compare-and-set through the field updaters; NodeMarkers.NO_NEXT in next
 * marks the tail.
 */
public abstract class ListNode {
    public static final AtomicReferenceFieldUpdater NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(ListNode.class, Object.class, "_next$volatile");
    public static final AtomicReferenceFieldUpdater PREV_UPDATER = AtomicReferenceFieldUpdater.newUpdater(ListNode.class, Object.class, "_prev$volatile");
    private volatile Object _next$volatile;
    private volatile Object _prev$volatile;

    public ListNode(LinkedSegment previous) {
        this._prev$volatile = previous;
    }

    public final void clearPrev() {
        PREV_UPDATER.set(this, null);
    }

    public final ListNode getNext() {
        Object obj = this._next$volatile;
        if (obj == NodeMarkers.NO_NEXT) {
            return null;
        }
        return (ListNode) obj;
    }

    public abstract boolean isRemoved();

    // Links the nearest live previous node to the nearest live next node, skipping removed ones.
    public final void remove() {
        // The tail node is never unlinked.
        if (getNext() == null) {
            return;
        }
        retry:
        while (true) {
            ListNode listNode = (ListNode) PREV_UPDATER.get(this);
            // Walks back past removed nodes; null means no live predecessor.
            while (listNode != null && listNode.isRemoved()) {
                listNode = (ListNode) PREV_UPDATER.get(listNode);
            }
            ListNode next = getNext();
            // Skips removed nodes but stops at the tail even if removed, so next is never null.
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
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = PREV_UPDATER;
            while (true) {
                Object obj = atomicReferenceFieldUpdater.get(next);
                // A next whose prev is already null keeps null, so a cleared prev is never
                // restored.
                ListNode listNode2 = obj == null ? null : listNode;
                do {
                    if (atomicReferenceFieldUpdater.compareAndSet(next, obj, listNode2)) {
                        if (listNode != null) {
                            NEXT_UPDATER.set(listNode, next);
                        }
                        // If a neighbour was removed during the splice, the links may point at a
                        // removed node, so the splice starts over.
                        if ((next.isRemoved() && next.getNext() != null) || (listNode != null && listNode.isRemoved())) {
                            continue retry;
                        }
                        return;
                    }
                } while (atomicReferenceFieldUpdater.get(next) == obj);
            }
        }
    }
}
