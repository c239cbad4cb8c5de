/*
 * Throws a NullPointerException from fail for every state event it receives.
 */
package unnamed;

public final class NullThrowingHandler implements StateObserver {

    @Override
    public final void fail(final StateOwner owner, StateEvent event) {
        throw null;
    }
}
