package unnamed;

/** Markers stored in ListNode links. */
public final class NodeMarkers {
    /** Stored in next to mark the tail. */
    public static final Object NO_NEXT = new Object();
}
