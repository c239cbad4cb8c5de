/*
 * Manages the keep-screen-on flag of the player window, and looks up the audio manager once at
 * construction. keepScreenOn and allowScreenTimeout only add or clear that flag, so repeated calls
 * change nothing further.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.view.WindowManager;

import androidx.media3.common.Player;

import com.dorbelix.leone.player.PlayerActivity;

/**
 * Audio and screen timeout for the player screen. keepScreenOn keeps the screen on while the user
 * has started playback; allowScreenTimeout (on pause) and release hand the screen timeout back to the
 * system.
 */
public final class AudioHelper {
    public final PlayerActivity activity;
    public final Player player;
    public final AudioManager audioManager;

    public AudioHelper(PlayerActivity activity, Player player) {
        this.activity = activity;
        this.player = player;
        // The AUDIO_SERVICE lookup returns an AudioManager, so the cast matches.
        this.audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    public void keepScreenOn() {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void allowScreenTimeout() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void release() {
        // release only clears the flag; the player itself is left as it is.
        allowScreenTimeout();
    }
}
