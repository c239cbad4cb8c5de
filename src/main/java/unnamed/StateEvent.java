package unnamed;

/** An event of a StateOwner. */
public interface StateEvent {
}
