/*
 * Holds the views of the fast-seek seconds layout after they are found, so callers reach them as
 * fields instead of searching the view tree each time; getRoot hands back the SecondsView for the
 * LayoutBinding contract.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.dorbelix.leone.player.views.SecondsView;

/** The views of player_fast_seek_seconds_view: three arrow icons and the seconds text. */
public final class SeekIndicatorViews implements LayoutBinding {
    public final SecondsView root;
    public final AppCompatImageView icon1;
    public final AppCompatImageView icon2;
    public final AppCompatImageView icon3;
    public final LinearLayout triangleContainer;
    public final TextView tvSeconds;

    /**
     * Stores each view as given, with no null checks, in this order: the root, the three icons,
     * their container, then the seconds text.
     */
    public SeekIndicatorViews(SecondsView root, AppCompatImageView icon1, AppCompatImageView icon2,
            AppCompatImageView icon3, LinearLayout triangleContainer, TextView tvSeconds) {
        this.root = root;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.triangleContainer = triangleContainer;
        this.tvSeconds = tvSeconds;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
