/*
 * Ends each ad load with one onFinished call: with the ad on success, or with null after
 * onAdFailedToLoad has reported the error.
 */
package unnamed;

/** Passes the result of a full-screen ad load to the callback; the load ends with onFinished. */
public final class LoadCallbackAdapter {
    public final AbstractAdCallback callback;

    public LoadCallbackAdapter(AbstractAdCallback callback) {
        this.callback = callback;
    }

    public void onAdLoaded(SplashAdLoader ad) {
        callback.onFinished(ad);
    }

    public void onAdFailedToLoad(AdLoadError error) {
        callback.onAdFailedToLoad(error);
        callback.onFinished(null);
    }
}
