/*
 * Forwards the show events of one ad to its callback. On dismissal or on a failed show, it first
 * resets the SplashAdManager state for the ad's kind and then calls the callback. Kinds 0 to 2
 * each own one priority slot; clearing empties that slot, turns isAdLoading off and dismisses the
 * loading dialog if it is still showing.
 */
package unnamed;

/**
 * Full-screen events of an ad: kind 0 the splash interstitial, 1 the app-open, 2 the priority ad
 * (3: an ad outside the splash slots, only passed on).
 * Once the ad is over its slot is emptied and the loading dialog goes.
 */
public final class ShowStepListener {
    public final SplashAdManager splashAdManager;
    public final AbstractAdCallback callback;
    public final int kind;

    public ShowStepListener(SplashAdManager splashAdManager, AbstractAdCallback callback, int kind) {
        this.splashAdManager = splashAdManager;
        this.callback = callback;
        this.kind = kind;
    }

    public void onAdShowed() {
        callback.onAdOpened();
    }

    public void onAdDismissed() {
        // The reset runs before the callback, so the callback already sees the slot empty and
        // isAdLoading false.
        clear();
        callback.onAdDismissed();
    }

    public void onAdFailedToShow(AdShowError error) {
        clear();
        callback.onAdFailedToShow(error);
    }

    private void clear() {
        // Kinds above 2 return here and leave every manager field untouched; a negative kind
        // matches no slot but still resets isAdLoading and the dialog.
        if (kind > 2) {
            return;
        }
        if (kind == 0) {
            splashAdManager.interstitialSplashPriority = null;
        } else if (kind == 1) {
            splashAdManager.appOpenSplashPriority = null;
        } else if (kind == 2) {
            splashAdManager.splashAdPriority = null;
        }
        splashAdManager.isAdLoading = false;
        if (splashAdManager.loadingDialog != null && splashAdManager.loadingDialog.isShowing()) {
            splashAdManager.loadingDialog.dismiss();
        }
    }
}
