/*
 * Coordinates splash-screen ads through one shared instance: it initializes the Google Mobile Ads
 * SDK, sizes and loads banners, loads interstitials subject to a per-unit counter in preferences,
 * and shows one of three preloaded splash loaders. All three show methods follow one pattern. Each
 * marks isAdLoading, skips when its loader is missing, cancels that loader's timeout and starts
 * the show with a ShowStepListener. Only while the app lifecycle is at least RESUMED does it put
 * up a fresh LoadingDialog and post a delayed task 800 ms later; otherwise it reports an
 * AdShowError and clears isAdLoading.
 */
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

public final class SplashAdManager {
    public static SplashAdManager instance;
    public SplashAdLoader interstitialSplashPriority;
    public boolean isSplashLoaded;
    public boolean isSplashPreloaded;
    public int splashCounter;
    public Handler timeoutHandler;
    /**
     * Cancelled by showSplashAdFromPriority; in the same way bannerTask is cancelled by
     * showAppOpenSplash and interstitialTask by showInterstitialSplash.
     */
    public SplashTimeoutTask timeoutTask;
    public Handler bannerHandler;
    public BannerTimeoutTask bannerTask;
    /**
     * Only one dialog is kept; each show method dismisses a visible one before replacing it.
     */
    public LoadingDialog loadingDialog;
    public boolean isShowPending;
    public boolean isLoadPending;
    /**
     * Set true on entry to each show method and cleared here only on the missing-loader and
     * background paths.
     */
    public boolean isAdLoading;
    public boolean isInitialized;
    public boolean isTestMode;
    public SplashAdLoader splashAdPriority;
    public SplashAdLoader appOpenSplashPriority;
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
     * Creates the instance on the first call only and resets its flags then; later calls return
     * the same object without touching its state.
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
     * Gives the second within the current minute, e.g. 1,000,125,000 ms gives 1,000,125 s, whose
     * remainder mod 60 is 45, so " 45 sec".
     */
    public static String getCurrentSecondText() {
        return " " + Calendar.getInstance().getTimeInMillis() / 1000 % 60 + " sec";
    }

    /**
     * Converts the display width to dp and picks a banner height from width bands that scale
     * 728x90, 468x60 and 320x50 shapes, with fixed 81 and 68 in between. The height is clamped to
     * at most min(90, 15% of the available width) and at least 50. Example: 360 dp wide gives
     * round(360/320*50)=56; with an available width of 400 the cap is 60, so the height stays 56.
     */
    public static AdSizeSpec computeAdSize(BaseActivity2 baseActivity) {
        Display defaultDisplay = baseActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        final int widthDp = (int) (displayMetrics.widthPixels / displayMetrics.density);
        final int minHeight = 50;
        AdSizeSpec adSizeSpec = AdSizeSpec.DEFAULT_SIZE;
        int availableWidth = ScreenUtil.getAvailableWidth(baseActivity);
        // An available width of -1 yields INVALID_SIZE instead of a computed size.
        if (availableWidth == -1) {
            adSizeSpec = AdSizeSpec.INVALID_SIZE;
        } else {
            final int maxHeight = Math.min(90, Math.round(0.15f * availableWidth));
            adSizeSpec = new AdSizeSpec(widthDp, Math.max(Math.min((widthDp > 655) ? Math.round((widthDp / 728.0f) * 90.0f) : (widthDp > 632) ? 81 : (widthDp > 526) ? Math.round((widthDp / 468.0f) * 60.0f) : (widthDp > 432) ? 68 : Math.round((widthDp / 320.0f) * 50.0f), maxHeight), minHeight));
        }
        adSizeSpec.isFluid = true;
        return adSizeSpec;
    }

    /**
     * Concurrent callers go through the initializer's lock with three outcomes. If initialization
     * is already running, the listener is queued. If it has finished, the stored status is
     * delivered at once. Otherwise this caller marks it running, queues its listener and performs
     * the startup after releasing that first lock.
     */
    public static void initializeMobileAds(ApplicationLoader applicationLoader, ArrayList testDeviceIds) {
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
        // Startup runs under initLock; a RemoteException while registering the observer or setting
        // defaults is logged, and startup continues with Config.init.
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

                // Both a flag and the stored INIT_ON_BG_KEY value must be true to leave the
                // calling thread; the primary flag picks the background pool with argument 1, the
                // secondary flag the serial executor with argument 0.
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
        // Test device IDs are copied into a new list, so null means an empty list; the request
        // configuration is applied on every call, even when initialization had already finished.
        final ArrayList list = new ArrayList();
        if (testDeviceIds != null) {
            list.addAll(testDeviceIds);
        }
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(list).build());
    }

    /**
     * Types 2 to 5 map to a label prefix; any other type logs with an empty prefix, and the type
     * and unit ID are appended after the joined text.
     */
    public static void logAdEvent(int adType, String adUnitId) {
        String prefix = "";
        if (adType == 2) {
            prefix = "Banner Ads: ";
        } else if (adType == 3) {
            prefix = "Interstitial Ads: ";
        } else if (adType == 4) {
            prefix = "Rewarded Ads: ";
        } else if (adType == 5) {
            prefix = "Native Ads: ";
        }
        Log.w("AcmeAdmob", StringUtil.join(prefix, adUnitId) + " " + adType + " " + adUnitId);
    }

    public static void loadInterstitialIfAllowed(Context context, String adUnitId, AbstractAdCallback callback) {
        // A matching test ID only logs; loading continues either way.
        if (Arrays.asList(context.getResources().getStringArray(R.array.list_id_test)).contains(adUnitId)) {
            logAdEvent(3, adUnitId);
        }
        // Loads only when ads are not disabled and the stored count for this ad unit is below 100,
        // where a missing entry counts as 0; otherwise the callback finishes at once with null.
        if (!AdsDisabledChecker.isAdsDisabled(context) && context.getSharedPreferences("setting_admob.pref", Context.MODE_PRIVATE).getInt(adUnitId, 0) < 100) {
            AdRequestBuilder requestBuilder = new AdRequestBuilder(0);
            SplashAdLoader.load(context, adUnitId, new AdRequestWrapper(requestBuilder), new LoadCallbackAdapter(callback));
            return;
        }
        callback.onFinished(null);
    }

    /**
     * Exceptions anywhere in setup are printed and swallowed rather than passed to callback.
     */
    public final void loadBannerAd(BaseActivity2 activity, String adUnitId, ShimmerFrameLayout shimmerLayout, AbstractAdCallback callback) {
        try {
            BannerAdView bannerAdView = new BannerAdView(activity);
            bannerAdView.setAdUnitId(adUnitId);
            AdSizeSpec adSize = computeAdSize(activity);
            // Reserves the shimmer placeholder at the ad height converted from dp to pixels with
            // half-up rounding, e.g. 50 dp at density 3.0 gives 150.5, truncated to 150.
            shimmerLayout.getLayoutParams().height = (int) ((Resources.getSystem().getDisplayMetrics().density * adSize.height) + 0.5f);
            bannerAdView.setAdSize(adSize);
            bannerAdView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            bannerAdView.setAdListener(new BannerAdListener(this, callback, bannerAdView));
            AdRequestBuilder requestBuilder = new AdRequestBuilder(0);
            bannerAdView.loadAd(new AdRequestWrapper(requestBuilder));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A single try covers both dismissing the old dialog and creating the new one, so if dismiss
     * throws, no new dialog is shown but the delayed show still runs; the other two show methods
     * use separate tries.
     */
    public final void showSplashAdFromPriority(BaseActivity2 activity, AbstractAdCallback callback) {
        this.isAdLoading = true;
        if (this.splashAdPriority == null) {
            this.isAdLoading = false;
            callback.onSkipped();
            return;
        }
        if (!(this.timeoutHandler == null || this.timeoutTask == null)) {
            this.timeoutHandler.removeCallbacks(this.timeoutTask);
        }
        callback.onStarted();
        this.splashAdPriority.show(new ShowStepListener(this, callback, 2));
        if (LifecycleOwnerHolder.INSTANCE.registry.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            try {
                if (!(this.loadingDialog == null || !this.loadingDialog.isShowing())) {
                    this.loadingDialog.dismiss();
                }
                LoadingDialog loadingDialog = new LoadingDialog(activity);
                this.loadingDialog = loadingDialog;
                try {
                    // If the dialog cannot be shown, the callback is told to skip and no delayed
                    // task is posted, although the loader's show call has already started.
                    loadingDialog.show();
                } catch (Exception unused) {
                    callback.onSkipped();
                    return;
                }
            } catch (Exception e) {
                this.loadingDialog = null;
                e.printStackTrace();
            }
            // The Handler binds to the calling thread's Looper, so the task runs there after 800
            // ms.
            new Handler().postDelayed(new DelayedShowTask(this, activity, callback, 0), 800);
            return;
        }
        // The error is reported after show was already requested on the loader, and isAdLoading is
        // then cleared.
        callback.onError(new AdShowError(0, " show fail in background after show loading ad", "AcmeAd", null, 0));
        Log.e("AcmeAdmob", "onShowSplash: fail on background");
        this.isAdLoading = false;
    }

    public final void showInterstitialSplash(SplashActivity splashActivity, AbstractAdCallback callback) {
        this.isAdLoading = true;
        // Unlike the other two show methods, a missing loader reports an error before skipping.
        if (this.interstitialSplashPriority == null) {
            this.isAdLoading = false;
            callback.onError(new AdShowError(0, "mInterstitialSplashPriority null", "AcmeAd", null, 0));
            callback.onSkipped();
            return;
        }
        if (!(this.interstitialHandler == null || this.interstitialTask == null)) {
            this.interstitialHandler.removeCallbacks(this.interstitialTask);
        }
        callback.onStarted();
        // Passes 0 to ShowStepListener, where the app-open and priority-splash methods pass 1 and
        // 2.
        this.interstitialSplashPriority.show(new ShowStepListener(this, callback, 0));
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
                LoadingDialog loadingDialog = new LoadingDialog(splashActivity);
                this.loadingDialog = loadingDialog;
                try {
                    loadingDialog.show();
                } catch (Exception unused2) {
                    callback.onSkipped();
                    return;
                }
            } catch (Exception e) {
                this.loadingDialog = null;
                e.printStackTrace();
            }
            // Unlike the other two methods, the delayed step is a DelayedNavigation bound to the
            // SplashActivity.
            new Handler().postDelayed(new DelayedNavigation(this, splashActivity, callback, 0), 800);
            return;
        }
        callback.onError(new AdShowError(0, " show fail in background after show loading ad", "AcmeAd", null, 0));
        Log.e("AcmeAdmob", "onShowSplash: fail on background");
        this.isAdLoading = false;
    }

    /**
     * Cancels the banner timeout task, not a splash-specific one, before showing.
     */
    public final void showAppOpenSplash(BaseActivity2 activity, AbstractAdCallback callback) {
        this.isAdLoading = true;
        if (this.appOpenSplashPriority == null) {
            this.isAdLoading = false;
            callback.onSkipped();
            return;
        }
        if (!(this.bannerHandler == null || this.bannerTask == null)) {
            this.bannerHandler.removeCallbacks(this.bannerTask);
        }
        callback.onStarted();
        this.appOpenSplashPriority.show(new ShowStepListener(this, callback, 1));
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
                LoadingDialog loadingDialog = new LoadingDialog(activity);
                this.loadingDialog = loadingDialog;
                try {
                    loadingDialog.show();
                } catch (Exception unused2) {
                    callback.onSkipped();
                    return;
                }
            } catch (Exception e) {
                this.loadingDialog = null;
                e.printStackTrace();
            }
            // Reuses DelayedShowTask with argument 1, where the priority splash passes 0.
            new Handler().postDelayed(new DelayedShowTask(this, activity, callback, 1), 800);
            return;
        }
        callback.onError(new AdShowError(0, " show fail in background after show loading ad", "AcmeAd", null, 0));
        Log.e("AcmeAdmob", "onShowSplash: fail on background");
        this.isAdLoading = false;
    }
}
