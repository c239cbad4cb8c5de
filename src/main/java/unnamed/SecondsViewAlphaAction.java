/*
 * Per-frame alpha updates for the seconds view's arrow icons, one kind per animation step. The
 * value runs from 0 to 1, so an icon that fades out gets 1 - value.
 */
package unnamed;

import com.dorbelix.leone.player.views.SecondsView;

/**
 * Per-frame actions of the arrow steps: 3 fades the first icon in, 4 the second, 0 the third in
 * while the first fades out, 1 fades the second out and 2 the third.
 */
public final class SecondsViewAlphaAction {
    public final SecondsView view;
    public final int kind;

    public SecondsViewAlphaAction(SecondsView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    public void update(float value) {
        SeekIndicatorViews binding = view.binding;
        switch (kind) {
            case 3:
                binding.icon1.setAlpha(value);
                return;
            case 4:
                binding.icon2.setAlpha(value);
                return;
            case 0:
                // A crossfade: at value 0.25, icon1 is at 0.75 and icon3 at 0.25.
                binding.icon1.setAlpha(1f - value);
                binding.icon3.setAlpha(value);
                return;
            case 1:
                binding.icon2.setAlpha(1f - value);
                return;
            // The default covers kind 2 and any unknown kind.
            default:
                binding.icon3.setAlpha(1f - value);
        }
    }
}
