/*
 * Reads the gesture listener's flags from the activity to decide whether touch interception should
 * be disallowed.
 */
package unnamed;

import com.dorbelix.leone.player.PlayerActivity;

/**
 * Decides whether the player screen's parents may take over a touch: not while a brightness or
 * volume drag or a fast seek is under way.
 */
public final class ScrollInterceptor {
    public final PlayerActivity activity;

    public ScrollInterceptor(PlayerActivity activity) {
        this.activity = activity;
    }

    public boolean shouldDisallowIntercept() {
        PlayerGestureListener listener = activity.touchListener;
        // No listener yet means no gesture is under way, so the parents may intercept.
        return listener != null && (listener.scrolling || listener.fastSeeking);
    }
}
