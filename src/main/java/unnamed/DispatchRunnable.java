package unnamed;

import android.app.Dialog;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

/**
 * Runs one of several unrelated tasks, chosen by kind (only the app's kind 0 is in the build;
 * DispatchRunnableLibraryKinds.java keeps the others). Each branch casts first to fourth to its
 * own types, so a caller must pass objects of the expected types in the expected order for the
 * kind it selects.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DispatchRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // The interstitial is shown only while the activity is at least resumed. Otherwise the
            // loading dialog is closed if it is still showing, and the current ad is cleared.
            case 0: {
                SplashAdManager splashAdManager = (SplashAdManager) this.first;
                WindowHost activity = (WindowHost) this.second;
                SplashAdListener adCallback = (SplashAdListener) this.third;
                SplashAdLoader interstitial = (SplashAdLoader) this.fourth;
                
                Lifecycle lifecycle = activity.getLifecycle();
                if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    Log.i("JioAdmob", "start show InterstitialAd " + lifecycle.getCurrentState().name() + "/" + LifecycleOwnerHolder.INSTANCE.registry.getCurrentState().name());
                    interstitial.show(activity);
                } else {
                    Dialog dialog = splashAdManager.loadingDialog;
                    // The destroyed check avoids dismissing a dialog whose activity window is
                    // already gone.
                    if (dialog != null && dialog.isShowing() && !activity.isDestroyed()) {
                        splashAdManager.loadingDialog.dismiss();
                    }
            
                    Log.e("JioAdmob", "showInterstitialAd:   show fail in background after show loading ad");
                    ((AdFlag) adCallback.owner).activeAd = null;
                }
                return;
            }
        }
    }
}
