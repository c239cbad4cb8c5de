/*
 * Returns fixed ten-second seek steps for the player screen, as an int of milliseconds for key
 * seeks and a long for double-tap seeks; neither getter reads the stored activity.
 */
package unnamed;

import com.dorbelix.leone.player.PlayerActivity;

/**
 * Seek steps of the player screen: 10 s for the arrow and media keys ("-10 seconds") and for each
 * double-tap seek (a seek amount of 10), as the player screen's comments give them.
 */
public final class DisplayHelper {
    public final PlayerActivity activity;

    public DisplayHelper(PlayerActivity activity) {
        this.activity = activity;
    }

    /** Step of the arrow and media keys, in ms. */
    public int getSeekIncrementMs() {
        return 10_000;
    }

    /** Step of each double-tap seek, in ms. */
    public long getSeekStep() {
        return 10_000L;
    }
}
