/*
 * Long-press handler that returns the player to speed 1.0, and consumes the press only when it
 * finds a PlayerActivity that has a player.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.dorbelix.leone.player.PlayerActivity;

/** Long press on the speed (settings) button of the player screen: back to normal speed. */
public final class LongClickListener implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View v) {
        Context context = v.getContext();
        // Views may carry wrapped contexts, so wrappers are peeled off until the activity or a
        // base that is not a ContextWrapper is reached.
        while (!(context instanceof PlayerActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof PlayerActivity) || ((PlayerActivity) context).player == null) {
            return false;
        }
        ((PlayerActivity) context).player.setPlaybackSpeed(1.0f);
        return true;
    }
}
