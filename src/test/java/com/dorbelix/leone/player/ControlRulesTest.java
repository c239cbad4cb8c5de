/*
 * Each test starts the player on the served clip through ControlsTest.playing(), then drives it
 * with key events, direct calls or synthetic touches. The outcome is read back from the player,
 * the window, the audio service or the stored preferences.
 */
package com.dorbelix.leone.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.VideoSize;
import com.dorbelix.leone.AppHost;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import unnamed.AppPreferences;

/** The rules the controls rest on: seek steps, swipe to level, the resize cycle. */
@RunWith(RobolectricTestRunner.class)
public class ControlRulesTest {

    @Test
    public void keysSeekTenSecondsWithinTheMediaAndVolumeKeysGoToTheSystem() throws Exception {
        PlayerActivity activity = ControlsTest.playing(new AppHost());
        KeyEvent right = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        long position = activity.player.getCurrentPosition();
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, right);
        assertEquals(position + 10_000, activity.player.getCurrentPosition());
        // Fast forward followed by another right step carries past the end, and the seek stops at
        // the duration.
        activity.onKeyDown(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, right);
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, right);
        assertEquals(activity.player.getDuration(), activity.player.getCurrentPosition(), 1);
        // Starting from the end of the 30 s clip, four steps back give 20, 10, 0 and 0 s; the last
        // step is held at the start.
        for (int i = 0; i < 4; i++) {
            activity.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, right);
        }
        assertEquals(0, activity.player.getCurrentPosition());
        // false means the activity leaves the key unhandled, so the system changes the volume.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));

        // while the duration is unknown (a stream not yet prepared, or live) a seek is not cut to it
        activity.player.setMediaItem(MediaItem.fromUri("http://127.0.0.1:38517/media/clip.mp4"));
        assertEquals(C.TIME_UNSET, activity.player.getDuration());
        // setMediaItem resets the position to 0, so the 10 s step lands at 10,000 ms without being
        // capped.
        activity.seekBy(10_000);
        assertEquals(10_000, activity.player.getCurrentPosition());
    }

    @Test
    public void swipesStopAtTheEndsAndResizeCyclesFitFillZoom() throws Exception {
        AppHost host = new AppHost();
        PlayerActivity activity = ControlsTest.playing(host);
        // The controller is hidden, then the looper settles, so the swipes reach the player view
        // rather than the control buttons.
        activity.playerView.hideController();
        host.settle(Duration.ofSeconds(1));
        int width = activity.playerView.getWidth();
        // A 250 px swipe up on the left quarter exceeds the whole range, so brightness stops at
        // its top value of 1.
        ControlsTest.swipeUp(activity.playerView, width / 4f, 250);
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0f);
        host.settle(Duration.ofSeconds(1));
        // A negative amount swipes down; 250 px on the right quarter takes the volume to its floor
        // of 0.
        ControlsTest.swipeUp(activity.playerView, width * 3 / 4f, -250);
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Starting from Fit, three presses go to Fill, then Zoom, then back to Fit.
        for (String label : new String[] {"Fill", "Zoom", "Fit"}) {
            activity.binding.resizeButton.performClick();
            assertEquals(label, activity.binding.resizeButton.getText().toString());
        }
        // 0 is media3's RESIZE_MODE_FIT, and the stored preference holds the same value.
        assertEquals(0, activity.playerView.getResizeMode());
        assertEquals(0, AppPreferences.resizeMode.getValue(AppPreferences.INSTANCE, AppPreferences.delegatedProperties[17]));
    }

    @Test
    @Config(qualifiers = "w800dp-h400dp-land-mdpi")
    public void subtitlesKeepToThePillarboxedVideoInLandscape() throws Exception {
        PlayerActivity activity = ControlsTest.playing(new AppHost());
        // 854x480 is 427:240; on the 800x400 screen the video is 400*427/240 = 711 px wide, 44 px each side
        activity.applySubtitleAspect(new VideoSize(854, 480));
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) activity.playerView.getSubtitleView().getLayoutParams();
        assertEquals(44, margins.leftMargin);
        assertEquals(44, margins.rightMargin);
    }
}
