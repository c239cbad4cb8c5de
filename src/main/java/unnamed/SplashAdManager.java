package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dorbelix.leone.ApplicationLoader;
import com.dorbelix.leone.R;
import com.dorbelix.leone.ui.splash.SplashActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Process-wide holder for splash, banner, interstitial and rewarded ad state. Each show method
 * sets isAdLoading before doing anything else.
 */
public final class SplashAdManager {
    public static SplashAdManager instance;
    public SplashAdLoader interstitialSplashPriority;
    public boolean isSplashLoaded;
    public boolean isSplashPreloaded;
    public int splashCounter;
    public Handler timeoutHandler;
    public SplashTimeoutTask timeoutTask;
    public Handler bannerHandler;
    public BannerTimeoutTask bannerTask;
    public LoadingDialog loadingDialog;
    public boolean isShowPending;
    public boolean isLoadPending;
    public boolean isAdLoading;
    public boolean isInitialized;
    public boolean isTestMode;
    public SplashAdLoader splashAdPriority;
    public SplashAdLoader rewardedSplashPriority;
    public boolean isBannerLoaded;
    public boolean isInterstitialLoaded;
    public boolean isRewardedLoaded;
    public Handler interstitialHandler;
    public InterstitialTimeoutTask interstitialTask;
    public boolean isEnabled;
    public boolean isSplashShowing;
    public boolean adShowing;
    public boolean timeLimitReached;
    public boolean priorityTimedOut;
    public boolean priorityShowOnLoad;
    public LoadedAd priorityAd;
    public Handler priorityHandler;
    public PriorityTimeoutTask priorityTimeoutTask;
    public boolean mediumTimedOut;
    public boolean mediumShowOnLoad;
    public LoadedAd mediumAd;
    public Handler mediumHandler;
    public MediumTimeoutTask mediumTimeoutTask;
    public boolean standardShowOnLoad;
    public LoadedAd standardAd;
    public Handler standardHandler;
    public StandardTimeoutTask standardTimeoutTask;

    /**
     * Creates the shared instance on first use and starts every flag false and the counter at
     * zero. Later calls return the same object unchanged.
     */
    public static SplashAdManager getInstance() {
        if (instance == null) {
            instance = new SplashAdManager();
            instance.splashCounter = 0;
            instance.isInitialized = false;
            instance.isTestMode = false;
            instance.isBannerLoaded = false;
            instance.isInterstitialLoaded = false;
            instance.isRewardedLoaded = false;
            instance.isSplashLoaded = false;
            instance.isSplashPreloaded = false;
            instance.isEnabled = false;
            instance.isAdLoading = false;
        }
        return instance;
    }

    /**
     * Returns only the seconds within the current minute (0 to 59), not a true elapsed time. For
     * example, 125 s after a whole minute gives " 5 sec".
     */
    public static String getElapsedTimeText() {
        return " " + Calendar.getInstance().getTimeInMillis() / 1000 % 60 + " sec";
    }

    /**
     * Works out the banner size in dp. The height tier depends on the screen width, is capped at
     * 15% of the available width and at 90, and is never below 50. For example, at 360 dp wide
     * with 360 available: round(360/320*50)=56, the cap is round(54)=54, so the height is 54.
     */
    public static AdSizeSpec computeAdSize(BaseActivity2 baseActivity) {
        Display defaultDisplay = baseActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        final int i = (int) (displayMetrics.widthPixels / displayMetrics.density);
        final int i2 = 50;
        AdSizeSpec adSizeSpec = AdSizeSpec.DEFAULT_SIZE;
        int availableWidth = ScreenUtil.getAvailableWidth(baseActivity);
        // -1 means the available width could not be determined.
        if (availableWidth == -1) {
            adSizeSpec = AdSizeSpec.INVALID_SIZE;
        } else {
            final int min = Math.min(90, Math.round(0.15f * availableWidth));
            adSizeSpec = new AdSizeSpec(i, Math.max(Math.min((i > 655) ? Math.round((i / 728.0f) * 90.0f) : (i > 632) ? 81 : (i > 526) ? Math.round((i / 468.0f) * 60.0f) : (i > 432) ? 68 : Math.round((i / 320.0f) * 50.0f), min), i2));
        }
        // Set on whichever spec is returned, including the invalid one.
        adSizeSpec.isFluid = true;
        return adSizeSpec;
    }

    /**
     * Starts the ads SDK at most once. Later callers are queued, or answered at once if
     * initialization has already finished.
     */
    public static void initializeMobileAds(ApplicationLoader applicationLoader, ArrayList arrayList) {
        // Secondary processes need their own WebView data directory
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final String processName = Application.getProcessName();
            final String packageName = applicationLoader.getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        final InitListenerHolder initListenerHolder = new InitListenerHolder();
        final MobileAdsInitializer mobileAdsInstance = MobileAdsInitializer.getInstance();

        boolean startInitialization = false;
        // Exactly one caller sees neither flag set, claims initialization and does the work
        // outside this lock. Callers that arrive during the work wait in pendingListeners.
        synchronized (mobileAdsInstance.lock) {
            if (mobileAdsInstance.initializing) {
                mobileAdsInstance.pendingListeners.add(initListenerHolder);
            } else if (mobileAdsInstance.initialized) {
                final AdapterInitStatus initializationStatus = mobileAdsInstance.getInitializationStatus();
                InitListenerHolder.deliver(initializationStatus);
            } else {
                mobileAdsInstance.initializing = true;
                mobileAdsInstance.pendingListeners.add(initListenerHolder);
                startInitialization = true;
            }
        }
        if (startInitialization) {
            synchronized (mobileAdsInstance.initLock) {
                try {
                    mobileAdsInstance.initializeSettings(applicationLoader);
                    mobileAdsInstance.service.registerObserver(new InitObserver(1, mobileAdsInstance));
                    mobileAdsInstance.service.setDefaults(new DefaultRequestConfig());
                } catch (final RemoteException ex) {
                    LaunchHelper.error("MobileAdsSettingManager initialization failed", ex);
                }

                Config.init(applicationLoader);

                // Initialization moves off the calling thread only when both the flag and the
                // stored key are true.
                if ((Boolean) Flags.INIT_BG_PRIMARY.get() && (Boolean) ClientConfig.INSTANCE.flagStore.get(Config.INIT_ON_BG_KEY)) {
                    LaunchHelper.info("Initializing on bg thread");
                    ThreadPools.BACKGROUND_EXECUTOR.execute(new InitRunnable(mobileAdsInstance, 1));
                } else if ((Boolean) Flags.INIT_BG_SECONDARY.get() && (Boolean) ClientConfig.INSTANCE.flagStore.get(Config.INIT_ON_BG_KEY)) {
                    ThreadPools.SERIAL_EXECUTOR.execute(new InitRunnable(mobileAdsInstance, 0));
                } else {
                    LaunchHelper.info("Initializing on calling thread");
                    mobileAdsInstance.runInitialization();
                }

                new ConfigLoader(applicationLoader);
                new ConfigLoader(applicationLoader);
                new ConfigLoader(applicationLoader);
            }
        }
        // Works on a copy so the caller's list is not kept. A null list becomes an empty one.
        final ArrayList list = new ArrayList();
        if (arrayList != null) {
            list.addAll(arrayList);
        }
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(list).build());
    }

    /**
     * Kinds 2 to 5 get a readable prefix. Any other kind gets an empty prefix.
     */
    public static void logAdEvent(int n, String str) {
        String str2 = "";
        if (n == 2) {
            str2 = "Banner Ads: ";
        } else if (n == 3) {
            str2 = "Interstitial Ads: ";
        } else if (n == 4) {
            str2 = "Rewarded Ads: ";
        } else if (n == 5) {
            str2 = "Native Ads: ";
        }
        Log.w("AcmeAdmob", StringUtil.join(str2, str) + " " + n + " " + str);
    }

    public static void loadInterstitialIfAllowed(Context context, String str, AbstractAdCallback abstractAdCallback) {
        // A test id is only logged. It does not stop the load.
        if (Arrays.asList(context.getResources().getStringArray(R.array.list_id_test)).contains(str)) {
            logAdEvent(3, str);
        }
        // Loads only if ads are enabled and the stored count for this id is below 100. Otherwise
        // the callback finishes at once with null, so every call ends in exactly one of the two.
        if (!AdsDisabledChecker.isAdsDisabled(context) && context.getSharedPreferences("setting_admob.pref", Context.MODE_PRIVATE).getInt(str, 0) < 100) {
            AdRequestBuilder requestBuilder = new AdRequestBuilder(0);
            SplashAdLoader.load(context, str, new AdRequestWrapper(requestBuilder), new LoadCallbackAdapter(abstractAdCallback));
            return;
        }
        abstractAdCallback.onFinished(null);
    }

    public final void loadBannerAd(BaseActivity2 baseActivity2, String str, ShimmerFrameLayout shimmerFrameLayout, AbstractAdCallback abstractAdCallback) {
        try {
            BannerAdView bannerAdView = new BannerAdView(baseActivity2);
            bannerAdView.setAdUnitId(str);
            AdSizeSpec computeAdSize = computeAdSize(baseActivity2);
            // Converts dp to px with rounding. For example, 54 dp at density 3 gives 162.5, which
            // becomes 162.
            shimmerFrameLayout.getLayoutParams().height = (int) ((Resources.getSystem().getDisplayMetrics().density * computeAdSize.height) + 0.5f);
            bannerAdView.setAdSize(computeAdSize);
            bannerAdView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            bannerAdView.setAdListener(new BannerAdListener(this, abstractAdCallback, bannerAdView));
            AdRequestBuilder requestBuilder = new AdRequestBuilder(0);
            bannerAdView.loadAd(new AdRequestWrapper(requestBuilder));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showSplashAdFromPriority(BaseActivity2 baseActivity2, AbstractAdCallback abstractAdCallback) {
        this.isAdLoading = true;
        if (this.splashAdPriority == null) {
            this.isAdLoading = false;
            abstractAdCallback.onSkipped();
            return;
        }
        // Cancels the pending timeout so it cannot fire while the ad is being shown.
        if (!(this.timeoutHandler == null || this.timeoutTask == null)) {
            this.timeoutHandler.removeCallbacks(this.timeoutTask);
        }
        abstractAdCallback.onStarted();
        this.splashAdPriority.show(new ShowStepListener(this, abstractAdCallback, 2));
        // The loading dialog and delayed step run only while the app is at least RESUMED.
        // Otherwise the show is reported as an error and isAdLoading is cleared.
        if (LifecycleOwnerHolder.INSTANCE.registry.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            try {
                // A dialog still left from an earlier show is dismissed before it is replaced.
                if (!(this.loadingDialog == null || !this.loadingDialog.isShowing())) {
                    this.loadingDialog.dismiss();
                }
                LoadingDialog loadingDialog = new LoadingDialog(baseActivity2);
                this.loadingDialog = loadingDialog;
                try {
                    loadingDialog.show();
                } catch (Exception unused) {
                    abstractAdCallback.onSkipped();
                    return;
                }
            } catch (Exception e) {
                this.loadingDialog = null;
                e.printStackTrace();
            }
            // Waits 800 ms with the loading dialog up before the next step.
            new Handler().postDelayed(new DelayedShowTask(this, baseActivity2, abstractAdCallback, 0), 800);
            return;
        }
        abstractAdCallback.onError(new AdShowError(0, " show fail in background after show loading ad", "AcmeAd", null, 0));
        Log.e("AcmeAdmob", "onShowSplash: fail on background");
        this.isAdLoading = false;
    }

    public final void showInterstitialSplash(SplashActivity splashActivity, AbstractAdCallback abstractAdCallback) {
        this.isAdLoading = true;
        // Unlike the other two show methods, a missing loader reports an error before skipping.
        if (this.interstitialSplashPriority == null) {
            this.isAdLoading = false;
            abstractAdCallback.onError(new AdShowError(0, "mInterstitialSplashPriority null", "AcmeAd", null, 0));
            abstractAdCallback.onSkipped();
            return;
        }
        if (!(this.interstitialHandler == null || this.interstitialTask == null)) {
            this.interstitialHandler.removeCallbacks(this.interstitialTask);
        }
        abstractAdCallback.onStarted();
        this.interstitialSplashPriority.show(new ShowStepListener(this, abstractAdCallback, 0));
        if (LifecycleOwnerHolder.INSTANCE.registry.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            // Dismissing and creating are in separate tries, so a failed dismiss still lets a new
            // dialog be shown.
            try {
                if (!(this.loadingDialog == null || !this.loadingDialog.isShowing())) {
                    this.loadingDialog.dismiss();
                }
            } catch (Exception e) {
                this.loadingDialog = null;
                e.printStackTrace();
            }
            try {
                LoadingDialog loadingDialog = new LoadingDialog(splashActivity);
                this.loadingDialog = loadingDialog;
                try {
                    loadingDialog.show();
                } catch (Exception unused2) {
                    abstractAdCallback.onSkipped();
                    return;
                }
            } catch (Exception e) {
                this.loadingDialog = null;
                e.printStackTrace();
            }
            new Handler().postDelayed(new DelayedNavigation(this, splashActivity, abstractAdCallback, 0), 800);
            return;
        }
        abstractAdCallback.onError(new AdShowError(0, " show fail in background after show loading ad", "AcmeAd", null, 0));
        Log.e("AcmeAdmob", "onShowSplash: fail on background");
        this.isAdLoading = false;
    }

    public final void showAppOpenSplash(BaseActivity2 baseActivity2, AbstractAdCallback abstractAdCallback) {
        this.isAdLoading = true;
        if (this.rewardedSplashPriority == null) {
            this.isAdLoading = false;
            abstractAdCallback.onSkipped();
            return;
        }
        // This path uses the banner handler and task as its timeout.
        if (!(this.bannerHandler == null || this.bannerTask == null)) {
            this.bannerHandler.removeCallbacks(this.bannerTask);
        }
        abstractAdCallback.onStarted();
        this.rewardedSplashPriority.show(new ShowStepListener(this, abstractAdCallback, 1));
        if (LifecycleOwnerHolder.INSTANCE.registry.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            try {
                if (!(this.loadingDialog == null || !this.loadingDialog.isShowing())) {
                    this.loadingDialog.dismiss();
                }
            } catch (Exception e) {
                this.loadingDialog = null;
                e.printStackTrace();
            }
            try {
                LoadingDialog loadingDialog = new LoadingDialog(baseActivity2);
                this.loadingDialog = loadingDialog;
                try {
                    loadingDialog.show();
                } catch (Exception unused2) {
                    abstractAdCallback.onSkipped();
                    return;
                }
            } catch (Exception e) {
                this.loadingDialog = null;
                e.printStackTrace();
            }
            new Handler().postDelayed(new DelayedShowTask(this, baseActivity2, abstractAdCallback, 1), 800);
            return;
        }
        abstractAdCallback.onError(new AdShowError(0, " show fail in background after show loading ad", "AcmeAd", null, 0));
        Log.e("AcmeAdmob", "onShowSplash: fail on background");
        this.isAdLoading = false;
    }
}
