package unnamed;

import androidx.media3.common.C;

import com.dorbelix.leone.player.PlayerActivity;

/**
 * Seek steps of the player screen: the same 10 s as the controller's rewind and fast-forward
 * buttons (Media3's default seek increments).
 */
public final class DisplayHelper {
    public final PlayerActivity activity;

    public DisplayHelper(PlayerActivity activity) {
        this.activity = activity;
    }

    /** Step of the arrow and media keys, in ms. */
    public int getSeekIncrementMs() {
        return (int) C.DEFAULT_SEEK_FORWARD_INCREMENT_MS;
    }

    /** Step of each double-tap seek, in ms. */
    public long getSeekStep() {
        return C.DEFAULT_SEEK_BACK_INCREMENT_MS;
    }
}
