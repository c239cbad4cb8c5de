package unnamed;

/** Marker of a two-argument suspend function; no members. */
public interface SuspendFunction2 {
}
