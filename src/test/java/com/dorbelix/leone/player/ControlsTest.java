/*
 * Exercises the player screen end to end in one long test on a live PlayerActivity. The static
 * helpers are shared with ControlRulesTest. playing() serves the clip and starts the player,
 * returning once it is ready. touch(), doubleTap() and swipeUp() build MotionEvent sequences and
 * dispatch them straight to a view. The test then moves through seek, swipes, lock, track
 * selection, picture-in-picture and resize in order, and each step relies on the state the
 * previous one left. The settle() calls in between give the player's timers time to hide their
 * overlays.
 */
package com.dorbelix.leone.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.media3.common.Player;
import com.dorbelix.leone.AppHost;
import com.dorbelix.leone.R;
import com.dorbelix.leone.TestServer;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AppPreferences;

/** The player screen's controls: fast seek, swipes, lock, resize, picture-in-picture. */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** Starts the player on the 30 s MP4 and returns it once it plays. */
    public static PlayerActivity playing(AppHost host) throws Exception {
        TestServer server = PlayingTest.serveMedia();
        AppHost.installDevice();
        // An explicit intent with the app's own VIEW action and the clip's URL as its data.
        PlayerActivity activity = (PlayerActivity) host.start(new Intent("com.dorbelix.leone.action.VIEW",
                Uri.parse(server.url("/media/clip.mp4"))).setClass(RuntimeEnvironment.getApplication(), PlayerActivity.class));
        PlayingTest.settleUntil(host, () -> activity.player.getPlaybackState() == Player.STATE_READY);
        return activity;
    }

    /** Touches the view at (x, y) going to (x, toY) by the given steps, starting at time t. */
    static void touch(View view, long t, float x, float y, float toY, int... actions) {
        for (int i = 0; i < actions.length; i++) {
            // DOWN is placed at y and every later action at toY, so a swipe covers its whole
            // distance in a single move event.
            float at = actions[i] == MotionEvent.ACTION_DOWN ? y : toY;
            // Events share the down time t and are 100 ms apart, so a swipe has DOWN at t, MOVE at
            // t+100 and UP at t+200.
            MotionEvent event = MotionEvent.obtain(t, t + 100L * i, actions[i], x, at, 0);
            view.dispatchTouchEvent(event);
            // recycle() returns the event to the pool once the view has handled it.
            event.recycle();
        }
    }

    static void doubleTap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        touch(view, t, x, y, y, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        // The second tap starts 150 ms after the first, whose UP came at t+100. Only 50 ms
        // separate them, well inside the platform's 300 ms double-tap timeout.
        touch(view, t + 150, x, y, y, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
    }

    static void swipeUp(View view, float x, float by) {
        // The swipe starts at mid-height; a positive amount moves up, a negative one moves down.
        float y = view.getHeight() / 2f;
        touch(view, SystemClock.uptimeMillis(), x, y, y - by, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
    }

    @Test
    public void doubleTapSwipesLockResizeAndPictureInPicture() throws Exception {
        // Sets known start levels for the swipes: system brightness 64 and music volume 5.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 64);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        AppHost host = new AppHost();
        PlayerActivity activity = playing(host);
        View view = activity.playerView;
        int width = view.getWidth();

        // paused, with the controller hidden (its buttons would take the taps): a double tap on the right third seeks 10 s on
        activity.player.pause();
        host.settle(Duration.ofMillis(100));
        activity.playerView.hideController();
        host.settle(Duration.ofSeconds(1));
        long position = activity.player.getCurrentPosition();
        doubleTap(view, width * 5 / 6f, view.getHeight() / 2f);
        assertEquals(position + 10_000, activity.player.getCurrentPosition());
        TextView seconds = activity.findViewById(R.id.tv_seconds);
        assertEquals("10 seconds", seconds.getText().toString());
        // Waits for the seek overlay and controller shown by the taps, then hides the controller
        // again before the swipes.
        host.settle(Duration.ofSeconds(1));
        activity.playerView.hideController();
        host.settle(Duration.ofSeconds(1));

        // swipes up by 45 px: brightness on the left from the system's 64/255 (25 of 100), volume on the right from 5 of 15 (33)
        swipeUp(view, width / 4f, 45);
        // The window value is on a 0 to 1 scale, so 0.70 stands for 70 of 100.
        assertEquals(0.70f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        host.settle(Duration.ofSeconds(1));
        swipeUp(view, width * 3 / 4f, 45);
        assertEquals(11, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        host.settle(Duration.ofSeconds(1));

        // locked: taps, swipes and arrow keys do nothing; a tap offers to unlock
        activity.binding.lockButton.performClick();
        position = activity.player.getCurrentPosition();
        doubleTap(view, width * 5 / 6f, view.getHeight() / 2f);
        swipeUp(view, width / 4f, 45);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        host.settle(Duration.ofSeconds(1));
        assertEquals(position, activity.player.getCurrentPosition());
        assertEquals(0.70f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        assertFalse(activity.playerView.isControllerFullyVisible());
        // A single tap at the top centre, y = 100, brings up the unlock prompt in the error
        // message view while the screen is locked.
        touch(view, SystemClock.uptimeMillis(), width / 2f, 100, 100, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        host.settle(Duration.ofMillis(500));
        TextView message = activity.findViewById(R.id.exo_error_message);
        assertEquals(" Tap to Unlock", message.getText().toString());
        message.performClick();
        assertFalse(activity.playerView.isPlayerLocked());

        // track selection: the video track switched off in the dialog is off in the player
        activity.binding.trackSelectionButton.performClick();
        host.settle(Duration.ofMillis(300));
        unnamed.TrackSelectionDialogBuilder tracks = null;
        // The dialog is found among the activity's fragments; if several match, the last one wins.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof unnamed.TrackSelectionDialogBuilder) {
                tracks = (unnamed.TrackSelectionDialogBuilder) f;
            }
        }
        // Turns the video track off through the listener the dialog's switch calls, with an empty
        // override map.
        tracks.optionsByType.get(androidx.media3.common.C.TRACK_TYPE_VIDEO).onTrackSelectionChanged(true, java.util.Collections.emptyMap());
        tracks.requireView().findViewById(R.id.track_selection_dialog_ok_button).performClick();
        host.settle(Duration.ofMillis(300));
        // disabledTrackTypes shows that the choice reached the player once OK was pressed.
        assertTrue(activity.player.getTrackSelectionParameters().disabledTrackTypes.contains(androidx.media3.common.C.TRACK_TYPE_VIDEO));

        // picture-in-picture by its button; the video size is unknown here (0x0), so no 0:0 ratio is asked for
        activity.binding.pipButton.performClick();
        assertTrue(activity.isInPictureInPictureMode());
        assertEquals(androidx.media3.common.VideoSize.UNKNOWN, activity.player.getVideoSize());
        // With no video size known, the built params carry no aspect ratio, so getAspectRatio()
        // returns null.
        assertNull(((android.app.PictureInPictureParams.Builder) activity.pipParams).build().getAspectRatio());

        // resize: fit, then fill, kept for the next start
        activity.binding.resizeButton.performClick();
        assertEquals("Fill", activity.binding.resizeButton.getText().toString());
        // finish() followed by a settle lets AppHost close this activity before playing() starts a
        // new one.
        activity.finish();
        host.settle(Duration.ofMillis(100));
        activity = playing(host);
        // 3 is media3's RESIZE_MODE_FILL, so the new activity has read the stored mode.
        assertEquals(3, activity.playerView.getResizeMode());
        assertEquals("Fill", activity.binding.resizeButton.getText().toString());

        // picture-in-picture when the user leaves, with the setting on; its pause action pauses
        AppPreferences.autoPip.setValue(AppPreferences.INSTANCE, AppPreferences.delegatedProperties[12], true);
        activity.onUserLeaveHint();
        assertTrue(activity.isInPictureInPictureMode());
        // The mode change is delivered by hand before the broadcast. The test expects the
        // broadcast's control_type of 2 to pause playback.
        activity.onPictureInPictureModeChanged(true, activity.getResources().getConfiguration());
        app.sendBroadcast(new Intent("media_control").setPackage(app.getPackageName()).putExtra("control_type", 2));
        host.settle(Duration.ofMillis(100));
        assertFalse(activity.player.getPlayWhenReady());
    }
}
