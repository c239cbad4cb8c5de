/*
 * Turns touches on the player into playback actions. onTouch passes each event through
 * onGestureTouch to the activity's gesture detector, whose callbacks are the overrides here. A
 * double tap on a side third sets fastSeeking and arms a delayed DoubleTapRunnable on the
 * main-thread handler under the "doubleTap" token. While fastSeeking is set, each onDown on a side
 * third seeks one step, updates the overlay and rearms the timer, and single taps are ignored.
 * Vertical drags set the scrolling flag and move the brightness or volume bar, and onTouch clears
 * that flag and fades the panels on ACTION_UP.
 */
package unnamed;

import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.preference.PreferenceManager;

import com.dorbelix.leone.R;
import com.dorbelix.leone.player.PlayerActivity;
import com.dorbelix.leone.player.views.CircleClipTapView;
import com.dorbelix.leone.player.views.CustomExoPlayerView;
import com.dorbelix.leone.player.views.PlayerFastSeekOverlay;
import com.dorbelix.leone.player.views.SecondsView;

import java.util.Optional;

import kotlin.ranges.RangesKt;

/**
 * Player touch handling. A double tap on the left or right third seeks, and in the middle third
 * toggles playback. Vertical drags change brightness or volume, and single taps toggle the
 * controls. fastSeeking marks fast-seek mode; the player lock is playerView.playerLocked.
 */
public final class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    /**
     * Delay before the DoubleTapRunnable runs, and so how long fast-seek mode lasts after its last
     * tap (550 ms). onDown ignores fast-seek taps when this is zero or less.
     */
    public final long doubleTapTimeoutMs;
    /**
     * Bound to the main looper. Every delayed message it holds carries the "doubleTap" token, so
     * one removeCallbacksAndMessages call can cancel them all.
     */
    public final Handler handler;
    public final PlayerActivity playerActivity;
    public final CustomExoPlayerView playerView;
    public final PlayerActivity activity;
    public final CustomExoPlayerView lockedPlayerView;
    /**
     * Cast to PlayerFastSeekOverlay wherever it is used. While it is null, a side double tap only
     * sets fastSeeking, and onDown returns before it seeks.
     */
    public FastSeekCallback overlayCallback;
    /**
     * Set by scheduleDoubleTapReset. In this class it is cleared only in onDown, when the
     * overlay's activity has no player.
     */
    public boolean fastSeeking;
    /**
     * Once a drag is accepted, this keeps later onScroll calls on the adjust path, even for short
     * or mostly horizontal moves, until ACTION_UP clears it.
     */
    public boolean scrolling;

    public PlayerGestureListener(PlayerActivity playerActivity, CustomExoPlayerView playerView) {
        super();
        this.playerActivity = playerActivity;
        this.playerView = playerView;
        this.doubleTapTimeoutMs = 550L;
        this.handler = new Handler(Looper.getMainLooper());

        // activity is the same object as playerActivity, and lockedPlayerView the same as
        // playerView.
        this.activity = playerActivity;
        this.lockedPlayerView = playerView;
    }

    // 1 = left third, 2 = middle, 3 = right third of the player
    public final int getTapZone(MotionEvent e) {
        // Zones use the activity's playerView width. The boundaries go to the middle: with a width
        // of 900, x = 300 and x = 600 both give 2, and x = 601 gives 3.
        if (((double)e.getX()) < playerActivity.playerView.getWidth() / 3.0D) {
            return 1;
        } else {
            return ((double)e.getX()) > playerActivity.playerView.getWidth() * 2.0D / 3.0D ? 3 : 2;
        }
    }

    /**
     * Restarts the fast-seek window rather than adding to it. Removing the pending "doubleTap"
     * message first keeps repeated taps from stacking runnables, so the window ends
     * doubleTapTimeoutMs after the latest call.
     */
    public final void scheduleDoubleTapReset() {
        this.fastSeeking = true;
        Handler handler = this.handler;
        handler.removeCallbacksAndMessages("doubleTap");

        DoubleTapRunnable runnable = new DoubleTapRunnable(2, this);
        // postDelayed with a token exists only from API 28. Older versions get a Message whose obj
        // is the same literal, which removeCallbacksAndMessages("doubleTap") matches just the
        // same.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            handler.postDelayed(runnable, "doubleTap", this.doubleTapTimeoutMs);
        } else {
            Message message = Message.obtain(handler, runnable);
            message.obj = "doubleTap";
            handler.sendMessageDelayed(message, this.doubleTapTimeoutMs);
        }
    }

    /**
     * Side thirds only enter fast-seek mode, and only when it is not already on. The middle third
     * toggles playback. updateCenterControls then runs for every unlocked double tap, including a
     * middle tap that stopped early because audioHelper or player was null.
     */
    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        // On a locked view, nothing is seeked or toggled and updateCenterControls is skipped.
        if (this.playerView.isPlayerLocked()) {
            return false;
        }

        switch (this.getTapZone(e)) {
            case 1:
            case 3:
                // A double tap during fast-seek mode changes nothing here. The seeks themselves
                // happen in onDown.
                if (!this.fastSeeking) {
                    this.scheduleDoubleTapReset();
                    FastSeekCallback overlay = this.overlayCallback;
                    if (overlay != null) {
                        int zone = this.getTapZone(e);
                        PlayerFastSeekOverlay fastSeek = (PlayerFastSeekOverlay) overlay;
                        if (zone != 1 && zone != 2 && zone != 3 && zone != 4 && zone != 5) {
                            throw null;
                        }
                        // Clearing seekPending makes the next onDown take the rebuild branch,
                        // which resets the seconds count and re-anchors the overlay.
                        fastSeek.seekPending = false;
                        fastSeek.secondsView.hideIcons();
                    }
                }
                break;
            case 2:
                PlayerActivity act = this.playerActivity;
                if (act.audioHelper == null) break;
                if (act.player == null) break;
                int state = act.playbackState;
                // Pauses only when playing and the state is neither idle nor ended. Every other
                // case calls play, including a playing player in those states.
                if (state != Player.STATE_IDLE && state != Player.STATE_ENDED && act.player.isPlaying()) {
                    act.player.pause();
                    act.audioHelper.allowScreenTimeout();
                } else {
                    act.player.play();
                    act.audioHelper.keepScreenOn();
                }
                break;
        }

        // Runs after both zone cases, so it also follows a side double tap that only started
        // fast-seek mode.
        this.playerActivity.updateCenterControls();
        return true;
    }

    /**
     * Each press during fast-seek mode is one seek step. GestureDetector calls onDown after
     * onDoubleTap on the same press, so the press that completes a double tap already makes the
     * first seek. Returns true in every case.
     */
    @Override
    public final boolean onDown(MotionEvent e) {
        if (!this.fastSeeking || this.doubleTapTimeoutMs <= 0L) {
            return true;
        }

        FastSeekCallback overlay = this.overlayCallback;
        if (overlay == null) {
            return true;
        }

        int zone = this.getTapZone(e);
        PlayerFastSeekOverlay fastSeek = (PlayerFastSeekOverlay) overlay;
        SecondsView secondsView = fastSeek.secondsView;
        ActivityRef playerRef = fastSeek.playerRef;
        if (playerRef == null) {
            return true;
        }

        PlayerActivity overlayActivity = (PlayerActivity) playerRef.activity;
        SeekDirection direction = SeekDirection.NONE;
        // Without a player, fast-seek mode ends on that activity's listener: the flag is cleared,
        // the pending timer is removed and the overlay is hidden. direction stays NONE.
        if (overlayActivity.player == null) {
            PlayerGestureListener listener = overlayActivity.touchListener;
            listener.fastSeeking = false;
            listener.handler.removeCallbacksAndMessages("doubleTap");
            FastSeekCallback playerOverlay = listener.overlayCallback;
            if (playerOverlay != null) {
                ((PlayerFastSeekOverlay)playerOverlay).hideOverlay();
            }
        } else if (zone == 1) {
            // A backward seek needs a position of at least 500 ms. A forward seek needs a playback
            // state other than ended and a position before the duration (any position while the
            // duration is unknown). The middle zone never seeks.
            if (overlayActivity.player.getCurrentPosition() >= 500L) {
                direction = SeekDirection.BACKWARD;
            }
        } else if (zone == 3 && overlayActivity.playbackState != Player.STATE_ENDED && (overlayActivity.player.getDuration() == C.TIME_UNSET
                || overlayActivity.player.getCurrentPosition() < overlayActivity.player.getDuration())) {
            direction = SeekDirection.FORWARD;
        }

        // A direction with no forward value stops here, so no overlay, count or seek happens. This
        // includes the middle third and a blocked backward or forward case.
        Boolean forward = direction.forward;
        if (forward == null) {
            return true;
        }

        boolean isForward = forward;
        boolean wasForward = fastSeek.seekingForward;
        // The layout is rebuilt only when a run starts (seekPending false) or the direction flips.
        // Later presses in the same direction skip straight to adding seconds.
        if (!fastSeek.seekPending || wasForward != isForward) {
            // Setting the count to zero means the value added below starts a new total for this
            // run.
            secondsView.setSeconds(0);
            ConstraintSet constraintSet = new ConstraintSet();
            ConstraintLayout root = fastSeek.rootConstraintLayout;
            // Starts from the layout's current constraints, so only the seconds view's horizontal
            // anchor changes.
            constraintSet.clone(root);
            int clearedViewId = secondsView.getId();
            // Forward clears the seconds view's start constraint and backward its end one, so the
            // anchor set below is its only horizontal one.
            int clearedSide = isForward ? ConstraintSet.START : ConstraintSet.END;
            constraintSet.clear(clearedViewId, clearedSide);

            // anchor and targetAnchor are always equal: END when forward, START when backward.
            // The seconds view is attached to that side of the parent.
            int secondsId = secondsView.getId();
            int anchor;
            if (isForward) {
                anchor = ConstraintSet.END;
            } else {
                anchor = ConstraintSet.START;
            }

            int targetAnchor;
            if (isForward) {
                targetAnchor = ConstraintSet.END;
            } else {
                targetAnchor = ConstraintSet.START;
            }
            constraintSet.connect(secondsId, anchor, ConstraintSet.PARENT_ID, targetAnchor);

            // Icons are hidden, then shown again either through the first animator or, with
            // animations off, all three at full alpha at once.
            secondsView.hideIcons();
            if (secondsView.animationsEnabled) {
                secondsView.firstAnimator.start();
            } else {
                SeekIndicatorViews indicators = secondsView.binding;
                indicators.icon1.setAlpha(1.0F);
                indicators.icon2.setAlpha(1.0F);
                indicators.icon3.setAlpha(1.0F);
            }

            // applyTo writes the new anchors. Clearing the layout's stored constraint set and then
            // requesting a layout makes the change take effect.
            constraintSet.applyTo(root);
            root.setConstraintSet(null);
            root.requestLayout();
            CircleClipTapView circle = fastSeek.circleClipTapView;
            // The circle is reversed for backward seeks. refresh runs only when the flag actually
            // changes.
            boolean reversed = !isForward;
            if (circle.reversed != reversed) {
                circle.reversed = reversed;
                circle.refresh();
            }

            secondsView.setForwarding(isForward);
            fastSeek.seekingForward = isForward;
            // From here on seekPending stays true, so later same-direction presses skip the
            // rebuild until onDoubleTap or a direction change resets it.
            if (!fastSeek.seekPending) {
                fastSeek.seekPending = true;
            }
        }

        ActivityRef overlayRef = fastSeek.playerRef;
        if (overlayRef != null) {
            // The overlay fades in over 450 ms on every press that seeks, even when it is already
            // visible.
            ViewAnimations.animateVisibility(((PlayerActivity)overlayRef.activity).viewBinding.fastSeekOverlay, true, 450L);
        }

        int currentSeconds = secondsView.getSeconds();
        // The displayed seconds add up within a run. If the provider returns 10, three forward
        // presses show 10, 20, then 30.
        secondsView.setSeconds(((Number) fastSeek.seekSecondsProvider.create()).intValue() + currentSeconds);
        ActivityRef seekRef = fastSeek.playerRef;
        if (seekRef != null) {
            PlayerActivity seekActivity = (PlayerActivity)seekRef.activity;
            // Each seek restarts the timer, so the mode lasts as long as presses keep coming
            // within doubleTapTimeoutMs of each other.
            seekActivity.touchListener.scheduleDoubleTapReset();
            if (isForward) {
                seekActivity.seekBy(seekActivity.seekSteps.getSeekStep());
            } else {
                // A backward seek passes the same step negated.
                seekActivity.seekBy(-seekActivity.seekSteps.getSeekStep());
            }
        }

        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        // Taps that continue a fast seek must not toggle the controls, so they are consumed here.
        if (this.fastSeeking) {
            return true;
        }
        super.onSingleTapConfirmed(e);
        CustomExoPlayerView view = this.playerView;
        // On a locked player, a tap only shows the unlock hint and the lock icon, and the
        // controller is left alone.
        if (view.isPlayerLocked()) {
            ViewUtils.showTemporaryMessage(view, " Tap to Unlock", 1400L);
            view.setIconLock(true);
            return true;
        }
        // Otherwise a tap toggles the controller, hiding it only when it is fully visible.
        if (view.isControllerFullyVisible()) {
            view.hideController();
            return true;
        }
        view.showController();
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // e1 can be null when the start of the gesture is unknown, and then the drag is ignored.
        if (e1 == null) return false;
        if (this.lockedPlayerView.isPlayerLocked()) return false;

        // A drag that starts within the status bar height of the top or the navigation bar height
        // of the bottom is ignored. If a dimension identifier is missing, that height stays 0.
        int statusBarHeight = 0;
        int statusBarId = playerActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarId > 0) {
            statusBarHeight = (playerActivity.getResources().getDimensionPixelSize(statusBarId));
        }
        int navBarHeight = 0;
        int navBarId = playerActivity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (navBarId > 0) {
            navBarHeight = (playerActivity.getResources().getDimensionPixelSize(navBarId));
        }
        boolean insideStatusBar = e1.getY() < statusBarHeight;
        // With a view height of 1080 and a navigation bar of 48, a drag starting below y = 1032 is
        // rejected.
        boolean insideNavBar = e1.getY() > playerActivity.playerView.getHeight() - navBarHeight;
        if (insideStatusBar || insideNavBar) {
            return false;
        }

        // The 40 px limit is measured from the gesture's start, not from the last step. A start at
        // y = 500 and a current y of 530 (30 px) is still too small.
        boolean smallVerticalMove = Math.abs(e2.getY() - e1.getY()) <= 40.0F;

        // A drag is accepted when scrolling is already set, or when the total vertical travel
        // exceeds 40 px and the latest step is not more horizontal than vertical.
        if (this.scrolling || !smallVerticalMove && !(Math.abs(distanceX) > Math.abs(distanceY))) {
            // After playback has ended, nothing is adjusted and scrolling is not set.
            if (playerActivity.playbackState == Player.STATE_ENDED) {
                return false;
            }

            this.scrolling = true;
            // Both preferences default to true. With only one enabled, that one takes the whole
            // width.
            boolean brightnessEnabled = PreferenceManager.getDefaultSharedPreferences(playerActivity).getBoolean(playerActivity.getString(R.string.brightness_gesture_control_key), true);
            boolean volumeEnabled = PreferenceManager.getDefaultSharedPreferences(playerActivity).getBoolean(playerActivity.getString(R.string.volume_gesture_control_key), true);
            if (brightnessEnabled && volumeEnabled) {
                // left half controls brightness, right half controls volume
                if (e1.getX() < playerActivity.playerView.getWidth() / 2.0D) {
                    // distanceY is the previous y minus the current y, so it is positive for an
                    // upward drag, which raises the level.
                    this.adjustBrightness(distanceY);
                } else {
                    this.adjustVolume(distanceY);
                }
            } else if (brightnessEnabled) {
                this.adjustBrightness(distanceY);
            } else if (volumeEnabled) {
                this.adjustVolume(distanceY);
            }

            playerActivity.binding.topSpacer.setVisibility(View.GONE);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        // Every event reaches the gesture detector before the ACTION_UP cleanup below, so onScroll
        // still sees the current scrolling state.
        this.onGestureTouch(v, e);
        if (e != null) {
            // At the end of a scroll, whichever panel is showing fades out.
            if (e.getAction() == MotionEvent.ACTION_UP && this.scrolling) {
                this.scrolling = false;
                // updateCenterControls runs only if the controller is fully visible at the moment
                // of release.
                if (this.playerView.isControllerFullyVisible()) {
                    playerActivity.updateCenterControls();
                }

                if (playerActivity.viewBinding.volumePanel.getVisibility() == View.VISIBLE) {
                    ViewAnimations.animateVisibility(playerActivity.viewBinding.volumePanel, false, 200L);
                }

                if (playerActivity.viewBinding.brightnessPanel.getVisibility() == View.VISIBLE) {
                    ViewAnimations.animateVisibility(playerActivity.viewBinding.brightnessPanel, false, 200L);
                }
            }

            // Returns true for DOWN, MOVE and other non-null actions, false for UP, and false for
            // a null event.
            switch(e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    ViewParent parent = v.getParent();
                    if (parent != null) {
                        // On DOWN and MOVE, the activity's scrollInterceptor decides whether the
                        // parent may intercept this gesture. UP always hands interception back to
                        // the parent.
                        parent.requestDisallowInterceptTouchEvent(this.activity.scrollInterceptor.shouldDisallowIntercept());
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    parent = v.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
            }

            return true;
        }

        return false;
    }

    public final void adjustBrightness(float distanceY) {
        // Walks from the root's parent through two filter-and-map steps to a BaseActivity. If any
        // step rejects the value, the result is null and nothing changes.
        BaseActivity context = ((BaseActivity) Optional.ofNullable((Object) this.activity.viewBinding.root.getParent())
                .filter(new ActivityWindowFilter(1))
                .map(new ActivityWindowMapper(1))
                .filter(new ActivityWindowFilter(0))
                .map(new ActivityWindowMapper(0))
                .orElse(null));
        if (context == null) {
            return;
        }

        Window window = context.getWindow();
        WindowManager.LayoutParams windowAttributes = window.getAttributes();
        ProgressBar brightnessBar = playerActivity.viewBinding.brightnessBar;
        // screenBrightness is negative while the window follows the system setting; the bar then
        // starts from the system's level (0..255). With max 100, brightness 0.5 gives 50, and a
        // distanceY of 3.7 adds 3, giving 0.53.
        float currentBrightness = windowAttributes.screenBrightness;
        if (currentBrightness < 0.0F) {
            currentBrightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128) / 255.0F;
        }
        int maxProgress = brightnessBar.getMax();
        // The clamp keeps an out-of-range window value from putting the bar past its ends.
        brightnessBar.setProgress((int) (RangesKt.coerceIn(currentBrightness, 0.0F, 1.0F) * (float) maxProgress));
        // The truncated distanceY is added in bar units. ProgressBar keeps progress within 0..max,
        // so the derived brightness stays within 0..1.
        brightnessBar.incrementProgressBy((int) distanceY);
        float brightness = (float) brightnessBar.getProgress() / (float) brightnessBar.getMax();
        windowAttributes.screenBrightness = brightness;
        window.setAttributes(windowAttributes);
        // Stores the new brightness together with the current time under their preference keys.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putFloat(context.getString(R.string.screen_brightness_key), brightness)
                .putLong(context.getString(R.string.screen_brightness_timestamp_key), System.currentTimeMillis())
                .apply();

        // The icon follows the new level: below 0.25 low, below 0.75 medium, otherwise high.
        playerActivity.viewBinding.brightnessIcon.setImageDrawable(AppCompatResources.getDrawable(playerActivity,
                (double) brightness < 0.25D ? R.drawable.ic_brightness_low
                : (double) brightness < 0.75D ? R.drawable.ic_brightness_medium : R.drawable.ic_brightness_high));

        if (playerActivity.viewBinding.brightnessPanel.getVisibility() != View.VISIBLE) {
            ViewAnimations.animateVisibility(playerActivity.viewBinding.brightnessPanel, true, 200L);
        }

        // The volume panel is hidden at once so only one panel shows during a drag.
        playerActivity.viewBinding.volumePanel.setVisibility(View.GONE);
    }

    public final void adjustVolume(float distanceY) {
        ProgressBar volumeBar = playerActivity.viewBinding.volumeBar;
        AudioHelper audioHelper = playerActivity.audioHelper;
        // The bar is synced from the system volume only while the panel is hidden, which is at the
        // start of a drag. During the drag the bar's own progress is kept. For example, a volume
        // of 7 out of 15 with a max of 100 gives 46.
        if (playerActivity.viewBinding.volumePanel.getVisibility() != View.VISIBLE) {
            int currentVolume = audioHelper.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxVolume = audioHelper.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            volumeBar.setProgress((int) ((float) currentVolume / (float) maxVolume * volumeBar.getMax()));
        }

        // This is the same bar as volumeBar, so the ratio below reads the incremented progress.
        playerActivity.viewBinding.volumeBar.incrementProgressBy((int) distanceY);
        float volumeRatio = (float) volumeBar.getProgress() / (float) volumeBar.getMax();
        // The result is truncated. A progress of 50 out of 100 with a stream max of 15 sets volume
        // 7.
        int newVolume = (int) (audioHelper.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * volumeRatio);
        // Flags of 0 change the volume without showing the system volume UI.
        audioHelper.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);

        // Zero gives the off icon, below 0.25 mute, below 0.75 down, otherwise up.
        int iconRes = volumeRatio <= 0.0F ? R.drawable.ic_volume_off
                : (double) volumeRatio < 0.25D ? R.drawable.ic_volume_mute
                : (double) volumeRatio < 0.75D ? R.drawable.ic_volume_down : R.drawable.ic_volume_up;
        playerActivity.viewBinding.volumeIcon.setImageDrawable(AppCompatResources.getDrawable(playerActivity, iconRes));

        if (playerActivity.viewBinding.volumePanel.getVisibility() != View.VISIBLE) {
            ViewAnimations.animateVisibility(playerActivity.viewBinding.volumePanel, true, 200L);
        }

        // Hides the brightness panel so the two panels never show together.
        playerActivity.viewBinding.brightnessPanel.setVisibility(View.GONE);
    }

    /**
     * Always returns false. onTouch ignores the result and makes its own return decision.
     */
    public final boolean onGestureTouch(View view, MotionEvent event) {
        if (event == null) {
            return false;
        } else {
            this.playerActivity.gestureDetector.onTouchEvent(event);
            return false;
        }
    }

}
