/*
 * Holds the splash activity and a kind, and on retryLoad takes the matching next step.
 */
package unnamed;

import com.dorbelix.leone.ui.splash.SplashActivity;

/** What the splash does next: kind 1 goes on to the splash ads, kind 2 opens the main screen. */
public final class ProceedAction {
    public final SplashActivity activity;
    public final int kind;

    public ProceedAction(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Any kind other than 1 opens the main screen, not only 2.
     */
    public void retryLoad() {
        if (kind == 1) {
            SplashActivity.Companion.proceedAfterAds(activity);
        } else {
            activity.openMainActivity();
        }
    }
}
