/*
 * Runs the splash screen and decides which splash ad, if any, is shown before the app moves on.
 * onCreate applies the splash theme and hands a MainThreadAction to the UI thread. The first
 * onResume posts a DelayedNavigation to the main looper with a one-second delay. proceedAfterAds
 * runs its body at most once per activity because of the navigated flag, and passes a
 * ProceedCallback to the one ad type it picks.
 */
package com.dorbelix.leone.ui.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.dorbelix.leone.R
import com.dorbelix.leone.ui.MainActivity
import unnamed.AdCallback
import unnamed.AdCallbackTask
import unnamed.DelayedNavigation
import unnamed.MainThreadAction
import unnamed.ProceedAction
import unnamed.ProceedCallback
import unnamed.SplashAdListener
import unnamed.SplashAdManager
import unnamed.WindowHost
import unnamed.BannerAdController

@SuppressLint("CustomSplashScreen")
class SplashActivity : WindowHost() {

    /**
     * Set by proceedAfterAds on its first call, so any later call returns at once.
     */
    private var navigated = false
    /**
     * Stops later resumes from posting a second delayed task.
     */
    private var hasResumed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate so the theme is in place when the window is built.
        setTheme(R.style.SplashTheme)
        super.onCreate(savedInstanceState)
        runOnUiThread(MainThreadAction(6, this))
    }

    fun openMainActivity() {
        val mainIntent = Intent(this, MainActivity::class.java)
        startActivity(mainIntent)
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }

    override fun onResume() {
        super.onResume()

        if (hasResumed) return
        hasResumed = true
        BannerAdController.getInstance()
        Handler(mainLooper).postDelayed(
            DelayedNavigation(SplashAdManager.getInstance(), this, AdCallbackTask(4, ProceedAction(this, 1)), 1),
            1_000
        )
    }


    companion object {
        /**
         * AdCallback kind for the app-open branch. The interstitial branch passes 1 instead.
         */
        private const val KIND_APP_OPEN = 0

        fun proceedAfterAds(activity: SplashActivity) {
            if (activity.navigated) return
            activity.navigated = true

            BannerAdController.getInstance()
            val splashAdManager = SplashAdManager.getInstance()
            val callback = ProceedCallback(1, ProceedAction(activity, 2))
            splashAdManager.isEnabled = false
            // Show the first splash ad that is configured, otherwise continue right away
            if (splashAdManager.appOpenSplashPriority != null) {
                splashAdManager.showAppOpenSplash(activity, AdCallback(splashAdManager, callback, activity, KIND_APP_OPEN))
            } else if (splashAdManager.interstitialSplashPriority != null) {
                splashAdManager.showInterstitialSplash(activity, AdCallback(splashAdManager, callback, activity, 1))
            } else if (splashAdManager.splashAdPriority != null) {
                splashAdManager.showSplashAdFromPriority(activity, SplashAdListener(splashAdManager, callback, 1))
            } else {
                callback.proceed()
            }
        }
    }
}
