/*
 * Clears PlayerActivity.trackSelectionShowing whenever the track dialog is dismissed, whether by
 * OK or by Cancel, so the activity may show it again.
 */
package unnamed;

import android.content.DialogInterface;

import com.dorbelix.leone.player.PlayerActivity;

/** Lets the player screen open the track dialog again once it is dismissed. */
public final class TrackSelectionListener implements DialogInterface.OnDismissListener {
    public final PlayerActivity activity;

    public TrackSelectionListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.trackSelectionShowing = false;
    }
}
