/*
 * Handles clicks on a playlist row, taking the Playlist from the row view's tag and the
 * PlaylistFragment from the adapter listener's database field. Mode 0 wraps a ContentObserverTask
 * for the playlist in a ProceedCallback and routes it through an interstitial attempt, which ends
 * early with proceed when no ad flag is enabled, or with notifyFallback when the timestamp stored
 * under KEY_LAST_IMPRESSION_INTERSTITIAL_TIME falls inside the capping interval. Shared
 * preferences hold that timestamp, a first-open marker and per-ad-unit counters. Other modes store
 * the playlist on the fragment and show its dialog.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.dorbelix.leone.ApplicationLoader;
import com.dorbelix.leone.model.Playlist;
import com.dorbelix.leone.ui.playlist.PlaylistFragment;

/**
 * Click listener for a playlist item. Mode 0 shows an interstitial before continuing; any other
 * mode hands the playlist to the fragment and shows its dialog.
 */
public final class PlaylistClickListener implements View.OnClickListener {
    public final PlaylistViewHolder viewHolder;
    public final LibraryListAdapter adapter;

    /**
     * 0 selects the ad path in onClick; every other value takes the default branch.
     */
    public final int mode;

    public PlaylistClickListener(PlaylistViewHolder viewHolder, LibraryListAdapter adapter, int mode) {
        this.mode = mode;
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                Playlist playlist;

                // The click is ignored when the tag isn't a Playlist or when the adapter has no
                // listener.
                Object tag = viewHolder.itemView.getTag();
                if (tag instanceof Playlist) {
                    playlist = (Playlist) tag;
                } else {
                    playlist = null;
                }
                if (playlist != null) {
                    // Both casts are unchecked at compile time: a listener that is not a
                    // DatabaseHolder, or a database that is not a PlaylistFragment, throws
                    // ClassCastException.
                    DatabaseHolder databaseHolder = (DatabaseHolder) adapter.listener;
                    if (databaseHolder != null) {
                        viewHolder.getBindingAdapterPosition();
                        PlaylistFragment fragment = (PlaylistFragment) databaseHolder.database;
                        // requireActivity throws IllegalStateException when the fragment is not
                        // attached; the activity is then cast to WindowHost.
                        WindowHost baseActivity = (WindowHost) fragment.requireActivity();
                        ContentObserverTask runnable = new ContentObserverTask(fragment, playlist);
                        BannerAdController bannerAds = BannerAdController.getInstance();
                        AdPlacement placement = ApplicationLoader.adManager.getPlacement();
                        // The callback is built once so every outcome below shares the same task
                        // wrapper.
                        ProceedCallback proceedCallback = new ProceedCallback(0, runnable);
                        bannerAds.getClass();
                        // The primary flag is chosen when non-null and enabled, else the secondary
                        // under the same test; with neither, proceed runs at once and an ad load
                        // starts, ending the click.
                        AdFlag flag = (AdFlag) placement.primaryFlag;
                        if (flag == null || !flag.isEnabled()) {
                            flag = (AdFlag) placement.secondaryFlag;
                            if (flag == null || !flag.isEnabled()) {
                                proceedCallback.proceed();
                                bannerAds.loadAds(baseActivity, placement, new AdListener(6));
                                return;
                            }
                        } else {
                            flag = (AdFlag) placement.primaryFlag;
                        }
                        // Bundles the controller, callback, chosen flag, activity and placement
                        // for the fallback and show paths.
                        AdRequestPair adRequest = new AdRequestPair(bannerAds, proceedCallback, flag, baseActivity, placement);
                        // interstitialCapping counts seconds and is cast to long before the
                        // multiplication by 1000, so it cannot overflow an int. Example: capping
                        // 30 with a stored time 10,000 ms old gives 10,000 < 30,000, so
                        // notifyFallback runs; a missing timestamp reads as 0, making the
                        // difference the whole current time.
                        if (System.currentTimeMillis() - baseActivity.getSharedPreferences("google_data", Context.MODE_PRIVATE).getLong("KEY_LAST_IMPRESSION_INTERSTITIAL_TIME", 0L) < (long) ((AdConfig) BannerAdController.getInstance().payload).interstitialCapping * 1000) {
                            Log.i("JioAd", "forceShowInterstitial: ignore by interval impression interstitial time");
                            adRequest.notifyFallback();
                            return;
                        } else {
                            AdFlag input = flag;
                            // Re-checked before use; a null or disabled flag logs an error and
                            // falls back.
                            if (input != null && input.isEnabled()) {
                                SplashAdListener adCallback = new SplashAdListener(adRequest, baseActivity, input);
                                SplashAdManager splashAdManager = SplashAdManager.getInstance();
                                SplashAdLoader adHandle = (SplashAdLoader) input.activeAd;
                                splashAdManager.splashCounter = 3;
                                // An unset IS_FIRST_OPEN stamps the first time and sets the flag.
                                // Otherwise, once 86,400,000 ms (one day) have passed, the admob
                                // prefs are wiped, per-unit counters included, and stamped again.
                                if (!baseActivity.getSharedPreferences("setting.pref", Context.MODE_PRIVATE).getBoolean("IS_FIRST_OPEN", false)) {
                                    baseActivity.getSharedPreferences("setting_admob.pref", Context.MODE_PRIVATE).edit().putLong("KEY_FIRST_TIME", System.currentTimeMillis()).apply();
                                    baseActivity.getSharedPreferences("setting.pref", Context.MODE_PRIVATE).edit().putBoolean("IS_FIRST_OPEN", true).apply();
                                } else {
                                    // A missing KEY_FIRST_TIME defaults to now, so the difference
                                    // is about 0 and nothing is cleared.
                                    long storedFirst = baseActivity.getSharedPreferences("setting_admob.pref", Context.MODE_PRIVATE).getLong("KEY_FIRST_TIME", System.currentTimeMillis());
                                    if (System.currentTimeMillis() - storedFirst >= 24 * 60 * 60 * 1000) {
                                        // Clear and restamp are separate commits in this order, so
                                        // the fresh KEY_FIRST_TIME survives the clear.
                                        baseActivity.getSharedPreferences("setting_admob.pref", Context.MODE_PRIVATE).edit().clear().apply();
                                        baseActivity.getSharedPreferences("setting_admob.pref", Context.MODE_PRIVATE).edit().putLong("KEY_FIRST_TIME", System.currentTimeMillis()).apply();
                                    }
                                }
                                String adId;
                                // With ads disabled or no loaded ad handle, onAdOpened is called
                                // directly and nothing is shown.
                                if (AdsDisabledChecker.isAdsDisabled(baseActivity)) {
                                    adCallback.onAdOpened();
                                } else if (adHandle == null) {
                                    adCallback.onAdOpened();
                                } else {
                                    // show is requested before the per-unit counter is read, so
                                    // the counter never blocks this call; it only decides whether
                                    // the loading dialog and delayed dispatch follow.
                                    adHandle.show(
                                            new ShowStepListener(splashAdManager, adCallback, 3));
                                    adId = adHandle.getAdUnitId();
                                    // The ad unit id is the preference key; a count of 100 or more
                                    // skips straight to onAdOpened.
                                    int impressionCounter = baseActivity.getSharedPreferences("setting_admob.pref", Context.MODE_PRIVATE).getInt(adId, 0);
                                    if (impressionCounter < 100) {
                                        splashAdManager.splashCounter++;
                                        if (splashAdManager.splashCounter >= 3) {
                                            // The dialog and the delayed dispatch need the held
                                            // lifecycle registry to be at least RESUMED; either
                                            // way the counter returns to 0.
                                            Lifecycle.State currentState = LifecycleOwnerHolder.INSTANCE.registry.getCurrentState();
                                            if (currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                                try {
                                                    // A dialog still showing is dismissed before its
                                                    // reference is replaced, so it is not left on screen
                                                    // untracked.
                                                    if (splashAdManager.loadingDialog != null && splashAdManager.loadingDialog.isShowing()) {
                                                        splashAdManager.loadingDialog.dismiss();
                                                    }
                                                    splashAdManager.loadingDialog = new LoadingDialog(baseActivity);
                                                    splashAdManager.loadingDialog.setCancelable(false);
                                                    // If show throws, onAdOpened is called and the
                                                    // method returns before the dispatch is posted.
                                                    try {
                                                        splashAdManager.loadingDialog.show();
                                                    } catch (Exception e) {
                                                        adCallback.onAdOpened();
                                                        return;
                                                    }
                                                } catch (Exception ignore) {
                                                    // A failure while building the dialog clears the
                                                    // reference but still falls through to the delayed
                                                    // dispatch.
                                                    splashAdManager.loadingDialog = null;
                                                    ignore.printStackTrace();
                                                }
                                                // new Handler() binds to the calling thread's
                                                // Looper, here the thread running onClick; the
                                                // DispatchRunnable runs after 800 ms.
                                                new Handler().postDelayed(new DispatchRunnable(splashAdManager, baseActivity, adCallback, adHandle, 0), 800);
                                            }
                                            splashAdManager.splashCounter = 0;
                                        } else {
                                            if (splashAdManager.loadingDialog != null) {
                                                splashAdManager.loadingDialog.dismiss();
                                            }
                                            adCallback.onAdOpened();
                                        }
                                    } else {
                                        adCallback.onAdOpened();
                                    }
                                }
                            } else {
                                Log.e("JioAd", "forceShowInterstitial: ApInterstitialAd is not ready");
                                adRequest.notifyFallback();
                            }
                        }
                    }
                }
                return;
            }
            // No ad logic here: the playlist is assigned to the fragment before
            // showPlaylistDialog(true) is called, so the fragment holds it when the dialog is
            // shown.
            default: {
                Playlist playlist;
                Object tag = viewHolder.itemView.getTag();
                if (tag instanceof Playlist) {
                    playlist = (Playlist) tag;
                } else {
                    playlist = null;
                }
                if (playlist != null) {
                    DatabaseHolder databaseHolder = (DatabaseHolder) adapter.listener;
                    if (databaseHolder != null) {
                        viewHolder.getBindingAdapterPosition();
                        PlaylistFragment playlistFragment = (PlaylistFragment) databaseHolder.database;
                        playlistFragment.playlist = playlist;
                        playlistFragment.showPlaylistDialog(true);
                    }
                }
                return;
            }
        }
    }
}
