package unnamed;

import com.dorbelix.leone.player.PlayerActivity;
import com.dorbelix.leone.player.views.CustomExoPlayerView;

/**
 * Runnable that performs one of several small tasks on its target, chosen by taskType.
 */
public final class MultiTaskRunnable implements Runnable {
    /**
     * Selects the branch in run(). The cases of values 0 to 28 are kept out of the build; every value
     * takes the default branch, which treats target as a PlayerActivity.
     */
    public final int taskType;
    /**
     * Each task casts this to its own type, so a taskType paired with the wrong kind of target
     * fails with ClassCastException when run.
     */
    public final Object target;

    public MultiTaskRunnable(int taskType, Object target) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        // The cases 0 to 28 serve bundled libraries and are kept out of the build
        // (MultiTaskRunnableLibraryCases.java); the app's own task is the default branch.
        switch (this.taskType) {
            default: {
                PlayerActivity playerActivity = (PlayerActivity) this.target;
                CustomExoPlayerView playerView = playerActivity.playerView;
                // Hides the system bars unless there is no player view or the controls are locked.
                if (playerView != null && !PlayerActivity.controlsLocked) {
                    ViewUtils.setSystemBarsVisible(playerActivity, playerView, false);
                }
                return;
            }
        }
    }
}
