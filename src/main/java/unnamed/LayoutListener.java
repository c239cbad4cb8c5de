/*
 * Refreshes PlayerActivity's picture-in-picture parameters whenever the player view's bounds
 * actually change.
 */
package unnamed;

import android.app.PictureInPictureParams;
import android.graphics.Rect;
import android.view.View;

import com.dorbelix.leone.player.PlayerActivity;

/**
 * Keeps the picture-in-picture source rectangle on the player view's bounds, so entering PiP
 * animates from where the video is.
 */
public final class LayoutListener implements View.OnLayoutChangeListener {
    public final PlayerActivity activity;

    public LayoutListener(int kind, PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        // Nothing happens until the activity has a params builder, and a layout pass that keeps
        // the same bounds skips the rebuild.
        if (activity.pipParams == null || (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom)) {
            return;
        }
        Rect rect = new Rect();
        // The global visible rect gives the visible part of the view in window coordinates.
        v.getGlobalVisibleRect(rect);
        // The stored builder is changed in place, so the other PiP settings on it are kept.
        PictureInPictureParams.Builder builder = activity.pipParams;
        activity.setPictureInPictureParams(builder.setSourceRectHint(rect).build());
    }
}
