/*
 * Receives the ads SDK start status and returns without acting on it.
 */
package unnamed;

/** The app's listener for the end of the ads SDK start: nothing waits on it. */
public final class InitListenerHolder {
    public static void deliver(AdapterInitStatus status) {
    }
}
