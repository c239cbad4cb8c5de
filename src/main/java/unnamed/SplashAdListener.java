/*
 * Handles ad callbacks, with behavior chosen by kind. Kinds 0, 2 and 3 report loading for the
 * medium, standard and priority splash tiers of a SplashAdManager: they store a loaded ad in that
 * tier's slot, show it at once if the tier asks for that, and on failure cancel the tier's pending
 * timeout task. Kind 1 forwards show and dismiss events to a ProceedCallback. Kind 4 keeps an
 * AdFlag and an AdRequestPair in step and starts a fresh load after a dismissal. Callbacks that a
 * kind does not handle return with no effect.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

public final class SplashAdListener
extends AbstractAdCallback {
    /**
     * Picks the branch in every callback: 0 is the medium tier, 1 the show flow, 2 the standard
     * tier, 3 the priority tier and 4 the request pair. Any other value makes every callback do
     * nothing.
     */
    public final int kind;
    /**
     * owner and target are cast to kind-specific types inside each callback. A listener whose kind
     * does not match its arguments throws ClassCastException on the first event it handles.
     */
    public final Object owner;
    public final Object target;

    /**
     * The context is not stored. The target is the load or show callback for the tier that kind
     * names.
     */
    public SplashAdListener(SplashAdManager splashAdManager, Context context, AbstractAdCallback callback, int kind) {
        super();
        this.kind = kind;
        this.owner = splashAdManager;
        this.target = callback;
    }

    public SplashAdListener(SplashAdManager splashAdManager, Object target, int kind) {
        super();
        this.kind = kind;
        this.owner = splashAdManager;
        this.target = target;
    }

    /**
     * Always kind 4. The window host is not stored; target is the request pair and owner is the
     * flag.
     */
    public SplashAdListener(AdRequestPair requestPair, WindowHost windowHost, AdFlag adFlag) {
        this.kind = 4;
        this.target = requestPair;
        this.owner = adFlag;
    }

    private final void onLoadStarted() {
    }

    private final void onShowReady() {
    }

    private final void onTimeout() {
    }

    private final void onCancel() {
    }

    /**
     * No kind acts on close: kind 4 leaves the switch and no code follows it.
     */
    @Override
    public void onAdClosed() {
        switch (this.kind) {
            default: {
                return;
            }
            case 4: 
        }
    }

    @Override
    public void onAdLoaded(LoadedAd loadedAd) {
        switch (this.kind) {
            default: {
                return;
            }
            // Priority tier: a null ad, or one that arrives while priorityTimedOut is set, is
            // dropped without touching the manager.
            case 3: {
                SplashLoadCallback callback = (SplashLoadCallback) this.target;
                String endTime = SplashAdManager.getCurrentSecondText();
                SplashAdManager splashAdManager = (SplashAdManager) this.owner;
                // The log line reports timeLimitReached for every tier, although the priority and
                // medium tiers check their own flags.
                Log.e("JioAdmob", "loadSplashInterstitialAdsPriority  end time loading success:" + endTime + "     time limit:" + splashAdManager.timeLimitReached);
                if (splashAdManager.priorityTimedOut || loadedAd == null) {
                    return;
                }
                splashAdManager.priorityAd = loadedAd;
                if (splashAdManager.priorityShowOnLoad) {
                    callback.showAd();
                    Log.i("JioAdmob", "loadSplashInterstitialAdsPriority:show ad on loaded ");
                    return;
                }
                return;
            }
            // Standard tier, gated by timeLimitReached instead of a tier-specific flag.
            case 2: {
                SplashLoadCallback callback = (SplashLoadCallback) this.target;
                String endTime = SplashAdManager.getCurrentSecondText();
                SplashAdManager splashAdManager = (SplashAdManager) this.owner;
                Log.e("JioAdmob", "loadSplashInterstitialAds  end time loading success:" + endTime + "     time limit:" + splashAdManager.timeLimitReached);
                if (splashAdManager.timeLimitReached || loadedAd == null) {
                    return;
                }
                splashAdManager.standardAd = loadedAd;
                if (splashAdManager.standardShowOnLoad) {
                    callback.showAd();
                    Log.i("JioAdmob", "loadSplashInterstitialAds:show ad on loaded ");
                    return;
                }
                return;
            }
            // Kind 0 falls out of the switch into the medium-tier handling below; every other
            // unhandled kind has already returned in default.
            case 0: 
        }
        String endTime = SplashAdManager.getCurrentSecondText();
        SplashAdManager splashAdManager = (SplashAdManager) this.owner;
        Log.i("JioAdmob", "loadSplashInterstitialAdsMedium end time loading success:" + endTime + "     time limit:" + splashAdManager.timeLimitReached);
        if (splashAdManager.mediumTimedOut || loadedAd == null) {
            return;
        }
        splashAdManager.mediumAd = loadedAd;
        if (splashAdManager.mediumShowOnLoad) {
            ((SplashLoadCallback) this.target).showAd();
            Log.i("JioAdmob", "loadSplashInterstitialAdsMedium: show ad on loaded ");
            return;
        }
    }

    /**
     * Kind 4 only marks its request pair as opened, and kind 1 falls out of the switch to notify
     * the ProceedCallback.
     */
    @Override
    public void onAdOpened() {
        switch (this.kind) {
            default: {
                return;
            }
            case 4: {
                ((AdRequestPair) this.target).markOpened();
                return;
            }
            case 1: 
        }
        ((ProceedCallback) this.target).onAdShown();
    }

    /**
     * Kind 4 drops the flag's active ad, kind 2 ends its tier's loading, and kind 1 falls through
     * to clear the manager's adShowing flag.
     */
    @Override
    public void onAdFailedToShow(AdShowError showError) {
        switch (this.kind) {
            default: {
                return;
            }
            case 4: {
                ((AdFlag) this.owner).activeAd = null;
                return;
            }
            case 2: {
                ((SplashLoadCallback) this.target).onLoadEnded();
                return;
            }
            case 1: 
        }
        ((SplashAdManager) this.owner).adShowing = false;
        Log.e("JioAd", "onAdFailedToShow: ");
    }

    /**
     * Impressions are ignored for every kind.
     */
    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdDismissed() {
        switch (this.kind) {
            default: {
                return;
            }
            // Kind 4 clears the holder's active ad before starting a fresh load with the same host
            // and placement, then clears the flag.
            case 4: {
                AdFlag adFlag = (AdFlag) this.owner;
                AdRequestPair requestPair = (AdRequestPair) this.target;
                requestPair.holder.activeAd = null;
                requestPair.loader.loadAds(requestPair.host, requestPair.placement, new AdListener(6));
                adFlag.activeAd = null;
                return;
            }
            // Kind 1 falls out of the switch so the ProceedCallback can continue past the ad.
            case 1: 
        }
        ((ProceedCallback) this.target).proceed();
    }

    @Override
    public void onAdFailedToLoad(AdLoadError loadError) {
        switch (this.kind) {
            default: {
                return;
            }
            // Priority failures are ignored once priorityTimedOut is set. Otherwise loading ends,
            // the tier's timeout task is removed from its handler so it cannot also run, and the
            // error goes to onLoadFailed.
            case 3: {
                SplashLoadCallback callback = (SplashLoadCallback) this.target;
                String endTime = SplashAdManager.getCurrentSecondText();
                SplashAdManager splashAdManager = (SplashAdManager) this.owner;
                Log.e("JioAdmob", "loadSplashInterstitialAdsPriority end time loading error:" + endTime + "     time limit:" + splashAdManager.timeLimitReached);
                if (splashAdManager.priorityTimedOut) {
                    return;
                }
                callback.onLoadEnded();
                Handler handler = splashAdManager.priorityHandler;
                // The handler or the task may be unset, and removal happens only when both exist.
                if (handler != null) {
                    PriorityTimeoutTask timeoutTask = splashAdManager.priorityTimeoutTask;
                    if (timeoutTask != null) {
                        handler.removeCallbacks(timeoutTask);
                    }
                }
                Log.e("JioAdmob", "loadSplashInterstitialAdsPriority: load fail " + loadError.message);
                callback.onLoadFailed(loadError);
                return;
            }
            // Standard tier: the same steps, gated by timeLimitReached, but after logging it
            // returns without calling onLoadFailed.
            case 2: {
                SplashLoadCallback callback = (SplashLoadCallback) this.target;
                String endTime = SplashAdManager.getCurrentSecondText();
                SplashAdManager splashAdManager = (SplashAdManager) this.owner;
                Log.e("JioAdmob", "loadSplashInterstitialAds  end time loading error:" + endTime + "     time limit:" + splashAdManager.timeLimitReached);
                if (splashAdManager.timeLimitReached) {
                    return;
                }
                callback.onLoadEnded();
                Handler handler = splashAdManager.standardHandler;
                if (handler != null) {
                    StandardTimeoutTask timeoutTask = splashAdManager.standardTimeoutTask;
                    if (timeoutTask != null) {
                        handler.removeCallbacks(timeoutTask);
                    }
                }
                Log.e("JioAdmob", "loadSplashInterstitalAds: load fail " + loadError.message);
                return;
            }
            case 0: 
        }
        // Medium tier, reached only by kind 0 falling out of the switch. It takes the same steps
        // as the priority tier, gated by mediumTimedOut.
        SplashLoadCallback callback = (SplashLoadCallback) this.target;
        String endTime = SplashAdManager.getCurrentSecondText();
        SplashAdManager splashAdManager = (SplashAdManager) this.owner;
        Log.e("JioAdmob", "loadSplashInterstitialAdsMedium end time loading error:" + endTime + "     time limit:" + splashAdManager.timeLimitReached);
        if (splashAdManager.mediumTimedOut) {
            return;
        }
        callback.onLoadEnded();
        Handler handler = splashAdManager.mediumHandler;
        if (handler != null) {
            MediumTimeoutTask timeoutTask = splashAdManager.mediumTimeoutTask;
            if (timeoutTask != null) {
                handler.removeCallbacks(timeoutTask);
            }
        }
        Log.e("JioAdmob", "loadSplashInterstitialAdsMedium: load fail " + loadError.message);
        callback.onLoadFailed(loadError);
    }
}
