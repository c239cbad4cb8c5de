/*
 * A ContentObserver that refreshes the player's rotate button whenever the observed setting
 * changes. It receives changes only while registered with a content resolver.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import com.dorbelix.leone.player.PlayerActivity;

/** Follows the system auto-rotate setting, which decides whether the rotate button shows. */
public final class RotationObserver extends ContentObserver {
    public final PlayerActivity activity;

    public RotationObserver(PlayerActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        // onChange runs on the handler given to the constructor, so view updates need a
        // main-thread handler.
        activity.updateRotateButton();
    }
}
