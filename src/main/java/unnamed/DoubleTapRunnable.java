/*
 * Run once the double-tap window has passed, it clears the listener's fast-seek flag, removes
 * every handler callback and message posted with the "doubleTap" token, then hides the overlay
 * when one is set.
 */
package unnamed;

import com.dorbelix.leone.player.views.PlayerFastSeekOverlay;

/** Ends fast-seek mode when no tap came within the window, and hides the overlay. */
public final class DoubleTapRunnable implements Runnable {
    public final PlayerGestureListener listener;

    public DoubleTapRunnable(int kind, PlayerGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fastSeeking = false;
        listener.handler.removeCallbacksAndMessages("doubleTap");
        FastSeekCallback overlay = listener.overlayCallback;
        if (overlay != null) {
            ((PlayerFastSeekOverlay) overlay).hideOverlay();
        }
    }
}
