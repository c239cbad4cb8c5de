/*
 * Turns a click on the player screen's button into PlayerActivity.enterPictureInPicture, whichever
 * view was clicked; the constructor keeps only the activity.
 */
package unnamed;

import android.view.View;

import com.dorbelix.leone.player.PlayerActivity;

/** The picture-in-picture button of the player screen. */
public final class IconClickListener implements View.OnClickListener {
    public final PlayerActivity activity;

    public IconClickListener(int kind, PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.enterPictureInPicture();
    }
}
