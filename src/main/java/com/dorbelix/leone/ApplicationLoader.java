/*
 * Sets up process-wide services when the application starts: a persisted 32-character user id,
 * analytics and crash reporting keyed to that id, a default uncaught-exception handler, a
 * network-availability flag and the ad configuration. Results go into static fields and
 * SessionHolder so other code can reach them without a reference to the application. The steps in
 * onCreate depend on their order: the user id must exist before analytics and crash reporting
 * receive it, and adConfig must be filled, including the interstitial cap read from remote config,
 * before the banner controller, mobile ads and app-open tracking consume it.
 */
package com.dorbelix.leone;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Handler;

import com.dorbelix.leone.player.PlayerActivity;
import com.dorbelix.leone.ui.splash.SplashActivity;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import kotlin.random.Random;

import org.json.JSONException;

import unnamed.AdConfig;
import unnamed.AdManager;
import unnamed.AppComponent;
import unnamed.AppSettings;
import unnamed.BaseApplication;
import unnamed.BannerAdController;
import unnamed.ActivityLifecycleTracker;
import unnamed.ConfigSnapshot;
import unnamed.ConfigStore;
import unnamed.CrashHandler;
import unnamed.CrashlyticsComponent;
import unnamed.CrashlyticsCore;
import unnamed.CrashlyticsDataManager;
import unnamed.CrashlyticsKeyTask;
import unnamed.DeviceDetails;
import unnamed.EventLogger;
import unnamed.ExecutorWrapper;
import unnamed.LifecycleOwnerHolder;
import unnamed.NetworkHelper;
import unnamed.RemoteConfigCache;
import unnamed.SessionHolder;
import unnamed.SetUserIdTask;
import unnamed.SplashAdManager;

public class ApplicationLoader extends BaseApplication {

    public AppComponent appComponent;

    /**
     * Volatile so a context written during onCreate is visible to any thread that reads it later.
     */
    public static volatile Context appContext;
    public static AdManager adManager;
    public static AdConfig adConfig;

    public static List placeholderList = Collections.emptyList();

    static {
        // A failed load is swallowed, so class initialization and application startup continue
        // without the library.
        try {
            System.loadLibrary("thonsi");
        } catch (UnsatisfiedLinkError ignored) {
        }
    }

    @Override
    public final void onCreate() {
        // Captured before super.onCreate so startup code in the base class can already read
        // appContext; a throw is ignored and the value is fetched again after super.onCreate if
        // still null.
        try {
            appContext = getApplicationContext();
        } catch (Throwable ignored) {

        }
        super.onCreate();
        if (appContext == null) {
            appContext = getApplicationContext();
        }

        SharedPreferences sharedPreferences = getSharedPreferences("nsanalytics", MODE_PRIVATE);
        SessionHolder.userId = sharedPreferences.getString("userId", null);
        // A stored id is kept only when present and at least 32 characters long, so a saved
        // 20-character value is discarded and replaced.
        boolean needRegenerate = SessionHolder.userId == null || SessionHolder.userId.length() < 32;
        if (needRegenerate) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            String chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
            // Each of the 32 positions draws independently from the 62 digits and letters; apply()
            // writes the new id to preferences asynchronously.
            SessionHolder.userId = IntStream.range(0, 32)
                    .mapToObj(i -> String.valueOf(chars.charAt(Random.Default.nextInt(chars.length()))))
                    .collect(Collectors.joining());
            editor.putString("userId", SessionHolder.userId).apply();
        }
        AppSettings.initialize(this);
        SessionHolder.analytics = FirebaseAnalytics.getInstance(this);
        SessionHolder.analytics.setAnalyticsCollectionEnabled(true);
        SessionHolder.analytics.setUserId(SessionHolder.userId);

        // Crash reporting is mandatory: with no component registered, startup stops with an
        // exception instead of continuing without it.
        CrashlyticsComponent crashlyticsComponent = (CrashlyticsComponent) AppSettings.getComponentContainer().get(CrashlyticsComponent.class);
        if (crashlyticsComponent == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        // user id and custom keys are handed to the crash reporter's worker
        CrashlyticsCore core = crashlyticsComponent.core;
        ((ExecutorWrapper) core.workers.executor).submit(new SetUserIdTask(10, core, SessionHolder.userId));
        ((ExecutorWrapper) core.workers.executor).submit(new CrashlyticsKeyTask(core, "version_code", Integer.toString(77), 4));
        ((ExecutorWrapper) core.workers.executor).submit(new CrashlyticsKeyTask(core, "build_type", "release", 4));

        CrashlyticsDataManager dataManager = core.dataManager;
        synchronized (dataManager) {
            // Enabled in memory and persisted under the data manager's lock, so the setting
            // survives a restart.
            dataManager.crashlyticsDataCollectionEnabled = Boolean.TRUE;
            SharedPreferences.Editor editor = ((SharedPreferences) dataManager.preferences).edit();
            editor.putBoolean("firebase_crashlytics_collection_enabled", true);
            editor.apply();
            // Keeps the data-collection task in step with the flag: when automatic collection is
            // on, a pending task is completed once; when it is off, a completed task is swapped
            // for a new pending one.
            synchronized (dataManager.taskLock) {
                if (dataManager.isAutomaticDataCollectionEnabled()) {
                    if (!dataManager.taskResolved) {
                        ((TaskCompletionSource) dataManager.dataCollectionTask).trySetResult(null);
                        dataManager.taskResolved = true;
                    }
                } else if (dataManager.taskResolved) {
                    dataManager.dataCollectionTask = new TaskCompletionSource();
                    dataManager.taskResolved = false;
                }
            }
        }

        // Installed after crash reporting is set up, so uncaught exceptions from here on reach
        // CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(appContext));

        SessionHolder.analytics.logEvent("app_start", new Bundle());
        Bundle dataBundle = new Bundle();
        // Every device-detail entry becomes a string extra; each value is cast to String, so a
        // value of another type would throw.
        HashMap data = (HashMap) DeviceDetails.details.getValue();
        for (String key : (Set<String>) data.keySet()) {
            dataBundle.putString(key, (String) data.get(key));
        }
        SessionHolder.analytics.logEvent("device_details", dataBundle);

        new Handler(appContext.getMainLooper());
        ConnectivityManager connectivityManager = (ConnectivityManager) new NetworkHelper(this).connectivityManager;
        // A null capability result counts as offline; otherwise the network counts as available
        // only once it is validated.
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        NetworkHelper.setNetworkAvailable(networkCapabilities != null
                && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED));

        AdManager manager = new AdManager();
        new EventLogger();
        adManager = manager;

        // test devices for ads
        ArrayList<String> testDeviceList = new ArrayList<>();
        testDeviceList.add("FCEA3EF163C73727F5557C9726DEB07");
        testDeviceList.add("B58D665119353560BC7E31F7121E32E");
        adConfig.testDeviceIds = testDeviceList;
        adConfig.appId = "ca-app-pub-0000000000000000~0000000000";
        adConfig.appOpenEnabled = true; // app open ads
        adConfig.timeoutSeconds = 5; // ad timeout

        // interstitial capping from the activated remote config, falling back to the defaults
        RemoteConfigCache configCache = this.appComponent.configRepository.remoteConfig.parameterHandler;
        // The activated snapshot wins when it yields a long under the key; a missing snapshot or a
        // JSONException, raised for an absent key or a value not readable as a long, falls through
        // to the defaults snapshot.
        ConfigStore activatedStore = configCache.activatedStore;
        ConfigSnapshot activated = activatedStore.getCached();
        Long activatedCapping;
        if (activated != null) {
            try {
                activatedCapping = activated.values.getLong("interstitial_capping");
            } catch (JSONException e) {
                activatedCapping = null;
            }
        } else {
            activatedCapping = null;
        }
        long capping;
        if (activatedCapping != null) {
            // Listeners are told only when the activated value is used, not for the defaults or
            // the zero fallback.
            configCache.notifyListeners("interstitial_capping", activatedStore.getCached());
            capping = activatedCapping;
        } else {
            Long defaultCapping = null;
            ConfigSnapshot defaults = configCache.defaultsStore.getCached();
            if (defaults != null) {
                try {
                    defaultCapping = defaults.values.getLong("interstitial_capping");
                } catch (JSONException e) {
                    // key missing or of another type
                }
            }
            if (defaultCapping != null) {
                capping = defaultCapping;
            } else {
                // Reached only when neither snapshot supplies the key; the cap then becomes 0.
                RemoteConfigCache.logMissingKey("interstitial_capping", "Long");
                capping = 0L;
            }
        }

        // Narrowed to int, so a cap above Integer.MAX_VALUE keeps only its low 32 bits: 4294967297
        // becomes 1.
        adConfig.interstitialCapping = (int) capping;

        BannerAdController bannerAdController = BannerAdController.getInstance();
        if (adConfig == null) {
            throw new RuntimeException("cant not set JioAdConfig null");
        }
        bannerAdController.payload = adConfig;
        SplashAdManager.getInstance();
        // Receives the test device ids set earlier in this method.
        SplashAdManager.initializeMobileAds(this, adConfig.testDeviceIds);
        // App-open handling is wired only when enabled: the shared tracker is marked as not
        // showing an ad, registered for activity callbacks and as a lifecycle observer, then given
        // the app id.
        if (adConfig.appOpenEnabled) {
            ActivityLifecycleTracker tracker = ActivityLifecycleTracker.getInstance();
            BaseApplication application = adConfig.application;
            String appId = adConfig.appId;
            tracker.isShowingAd = false;
            tracker.application = application;
            application.registerActivityLifecycleCallbacks(tracker);
            LifecycleOwnerHolder.INSTANCE.registry.addObserver(tracker);
            tracker.appId = appId;
        }

        // Splash, player and ad activities are added to the shared tracker's excluded set whether
        // or not app-open handling was enabled above.
        ActivityLifecycleTracker.getInstance()
                .excludedActivities.add(SplashActivity.class);

        ActivityLifecycleTracker.getInstance()
                .excludedActivities.add(PlayerActivity.class);

        ActivityLifecycleTracker.getInstance()
                .excludedActivities.add(AdActivity.class);

    }

}
