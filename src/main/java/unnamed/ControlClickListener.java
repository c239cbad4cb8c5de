/*
 * Toggles the player lock. Both kinds write the same value into the view, into the static
 * PlayerActivity.controlsLocked and into the lock icon, then hide or show the controller to match.
 */
package unnamed;

import android.view.View;

import com.dorbelix.leone.player.PlayerActivity;
import com.dorbelix.leone.player.views.CustomExoPlayerView;

/**
 * Lock handling of the player view. Kind 1 is the lock button: it locks the player and hides the
 * controls. Kind 0 is the message view, which shows "Tap to Unlock" while locked: it unlocks and
 * shows the controls again.
 */
public final class ControlClickListener implements View.OnClickListener {
    public final CustomExoPlayerView view;
    public final int kind;

    public ControlClickListener(CustomExoPlayerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        boolean locked = kind == 1;
        // While the player is unlocked, the message view does nothing, so a tap on it neither
        // shows the controller nor clears the message.
        if (kind == 0 && !view.isPlayerLocked()) {
            return;
        }
        view.setPlayerLocked(locked);
        PlayerActivity.controlsLocked = locked;
        view.setIconLock(locked);
        if (locked) {
            view.hideController();
        } else {
            // The message is cleared before the controller returns, so the unlock hint is gone
            // once the controls are back.
            view.setCustomErrorMessage(null);
            view.showController();
        }
    }
}
