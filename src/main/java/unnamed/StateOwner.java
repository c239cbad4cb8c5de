package unnamed;

/** Owner of a state that a StateObserver watches. */
public interface StateOwner {
}
