/*
 * Handles only the stop event among its callbacks, and the others do nothing. When owner.enabled
 * is set, it stops the host's updater while holding host.lock.
 */
package unnamed;

public final class SyncStopRunner implements EventCallbacks {

    public final OwnerState owner;
    public final StopHost host;

    public SyncStopRunner(OwnerState owner, StopHost host) {
        this.owner = owner;
        this.host = host;
    }

    @Override
    public final void onEvent(EventSource source, String str, String str2) {
    }

    @Override
    public final void onCreate() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void dispatchStop() {
        if (owner.enabled) {
            StopHost host = this.host;

            // Holding host.lock keeps this stop from overlapping other code that synchronizes on
            // the same lock.
            synchronized (host.lock) {
                IdentifierUpdater updater = host.updater;

                updater.stop();
            }
        }
    }
}
