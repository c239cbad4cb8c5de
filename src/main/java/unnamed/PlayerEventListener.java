package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;

import com.dorbelix.leone.R;
import com.dorbelix.leone.player.PlayerActivity;

/**
 * Receives the player's events for the player screen: keeps the playback state in
 * activity.playbackState, refreshes the controls, recovers from falling behind a live window,
 * reports tracks the device cannot play and keeps the picture-in-picture action in step.
 */
public final class PlayerEventListener implements Player.Listener {
    public final PlayerActivity activity;

    public PlayerEventListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        activity.playbackState = playbackState;
        activity.updateControls();
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            activity.player.seekToDefaultPosition();
            activity.player.prepare();
        } else {
            activity.updateControls();
            activity.playerView.showController();
        }
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        activity.updateControls();
        if (tracks == activity.currentTracks) {
            return;
        }
        if (tracks.containsType(C.TRACK_TYPE_VIDEO) && !tracks.isTypeSupported(C.TRACK_TYPE_VIDEO, true)) {
            activity.showToast(R.string.error_unsupported_video);
        }
        if (tracks.containsType(C.TRACK_TYPE_AUDIO) && !tracks.isTypeSupported(C.TRACK_TYPE_AUDIO, true)) {
            activity.showToast(R.string.error_unsupported_audio);
        }
        activity.currentTracks = tracks;
    }

    /** The picture-in-picture action offers what the player is not doing: pause while playing. */
    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (activity.pipParams != null) {
            if (isPlaying) {
                activity.setPipActions(R.drawable.ic_pause, R.string.exo_controls_pause_description, 2, 2);
            } else {
                activity.setPipActions(R.drawable.ic_play, R.string.exo_controls_play_description, 1, 1);
            }
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        activity.applySubtitleAspect(videoSize);
    }
}
