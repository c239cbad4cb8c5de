/*
 * A Runnable that, when posted, shows one of the splash manager's two ad priorities on the given
 * activity.
 */
package unnamed;

/** Shows a loaded splash ad once the loading dialog has been up: kind 0 the priority ad, else the app-open ad. */
public final class DelayedShowTask implements Runnable {
    public final SplashAdManager splashAdManager;
    public final BaseActivity2 activity;
    public final AbstractAdCallback callback;
    public final int kind;

    public DelayedShowTask(SplashAdManager splashAdManager, BaseActivity2 activity, AbstractAdCallback callback, int kind) {
        this.splashAdManager = splashAdManager;
        this.activity = activity;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any nonzero kind shows the app-open priority rather than the splash one.
        if (kind == 0) {
            splashAdManager.splashAdPriority.show(activity);
        } else {
            splashAdManager.appOpenSplashPriority.show(activity);
        }
    }
}
