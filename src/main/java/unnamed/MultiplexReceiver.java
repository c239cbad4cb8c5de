/*
 * Turns picture-in-picture button broadcasts into player calls on the owning PlayerActivity. It
 * then swaps the shown action, so the next tap does the opposite.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorbelix.leone.R;
import com.dorbelix.leone.player.PlayerActivity;

/**
 * Receives the "media_control" broadcasts of the picture-in-picture action: control 1 plays and
 * offers pause, control 2 pauses and offers play.
 */
public final class MultiplexReceiver extends BroadcastReceiver {
    public final PlayerActivity activity;

    public MultiplexReceiver(int kind, PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast that arrives while the activity has no player is dropped, so neither the
        // play or pause call nor the action swap happens.
        if (activity.player == null) {
            return;
        }
        // A broadcast without this extra reads as 0, which matches neither branch and is ignored.
        int control = intent.getIntExtra("control_type", 0);
        if (control == 1) {
            activity.player.play();
            activity.setPipActions(R.drawable.ic_pause, R.string.exo_controls_pause_description, 2, 2);
        } else if (control == 2) {
            activity.player.pause();
            activity.setPipActions(R.drawable.ic_play, R.string.exo_controls_play_description, 1, 1);
        }
    }
}
