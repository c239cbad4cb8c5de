package unnamed;

/** Marks the overlay that PlayerGestureListener drives in fast-seek mode. */
public interface FastSeekCallback {
}
