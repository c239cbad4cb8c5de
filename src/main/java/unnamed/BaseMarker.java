package unnamed;

/** Marker type that AdMarker extends; no members. */
public interface BaseMarker {
}
