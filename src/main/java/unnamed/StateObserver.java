/*
 * fail receives the owner as well as the event, so one observer can watch several owners.
 */
package unnamed;

/** Told of a state event of an owner. */
public interface StateObserver {
    void fail(StateOwner owner, StateEvent event);
}
