/*
 * Supplies the current double-tap step, in whole seconds, each time create is called.
 */
package unnamed;

import com.dorbelix.leone.player.PlayerActivity;

/**
 * The fast-seek overlay's seek amount in whole seconds: the activity's double-tap step. For
 * example, a step of 10000 ms gives 10.
 */
public final class SeekCallback implements ObjectProvider {
    public final PlayerActivity activity;

    public SeekCallback(int kind, PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object create() {
        // The cast truncates toward zero, so 15500 ms gives 15; the int is boxed as an Integer.
        return (int) (activity.seekSteps.getSeekStep() / 1000);
    }
}
