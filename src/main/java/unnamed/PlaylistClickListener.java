package unnamed;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelix.leone.ApplicationLoader;
import com.dorbelix.leone.model.Playlist;
import com.dorbelix.leone.ui.playlist.PlaylistFragment;

/**
 * Click listener for a playlist item. Mode 0 shows an interstitial before continuing; any other
 * mode hands the playlist to the fragment and shows its dialog.
 */
public final class PlaylistClickListener implements View.OnClickListener {
    public final PlaylistViewHolder binding;
    public final LibraryListAdapter holder;

    public final int mode;

    public PlaylistClickListener(PlaylistViewHolder binding, LibraryListAdapter holder, int i) {
        this.mode = i;
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                Playlist playlist;

                RecyclerView.ViewHolder baseViewHolder = binding;
                // The click is ignored when the tag isn't a Playlist or when the adapter has no
                // items holder.
                Object tag = baseViewHolder.itemView.getTag();
                if (tag instanceof Playlist) {
                    playlist = (Playlist) tag;
                } else {
                    playlist = null;
                }
                if (playlist != null) {
                    DatabaseHolder databaseHolder = (DatabaseHolder) holder.items;
                    if (databaseHolder != null) {
                        baseViewHolder.getBindingAdapterPosition();
                        PlaylistFragment shuffleHelper = (PlaylistFragment) databaseHolder.database;
                        WindowHost baseActivity = (WindowHost) shuffleHelper.requireActivity();
                        ContentObserverTask runnable = new ContentObserverTask(shuffleHelper, playlist);
                        BannerAdController nativeAdllow = BannerAdController.getInstance();
                        AdPlacement adNetworkConfig = ApplicationLoader.adManager.getPlacement();
                        ProceedCallback adCallBack = new ProceedCallback(0, runnable);
                        nativeAdllow.getClass();
                        AdFlag apAd = (AdFlag) adNetworkConfig.primaryFlag;
                        // The primary flag wins when ready; otherwise the secondary is tried. With
                        // neither ready, the click proceeds at once and an ad load starts.
                        if (apAd == null || !apAd.isEnabled()) {
                            apAd = (AdFlag) adNetworkConfig.secondaryFlag;
                            if (apAd == null || !apAd.isEnabled()) {
                                adCallBack.proceed();
                                nativeAdllow.loadAds(baseActivity, adNetworkConfig, new AdListener(6));
                                return;
                            }
                        } else {
                            apAd = (AdFlag) adNetworkConfig.primaryFlag;
                        }
                        AdRequestPair adBaseHelper = new AdRequestPair(nativeAdllow, adCallBack, apAd, baseActivity, adNetworkConfig);
                        // A click within intervalSeconds of the last stored interstitial time
                        // falls back. The long cast makes the multiply long, e.g. 30 s gives
                        // 30,000 ms. A missing time reads 0.
                        if (System.currentTimeMillis() - baseActivity.getSharedPreferences("google_data", 0).getLong("KEY_LAST_IMPRESSION_INTERSTITIAL_TIME", 0L) < (long) ((AdConfig) BannerAdController.getInstance().payload).interstitialCapping * 1000) {
                            Log.i("JioAd", "forceShowInterstitial: ignore by interval impression interstitial time");
                            adBaseHelper.notifyFallback();
                            return;
                        } else {
                            AdFlag input = apAd;
                            if (input != null && input.isEnabled()) {
                                SplashAdListener adCallback = new SplashAdListener(adBaseHelper, baseActivity, input);
                                SplashAdManager divskipmanager = SplashAdManager.getInstance();
                                SplashAdLoader adHandle = (SplashAdLoader) input.activeAd;
                                // Starting at 3 means the increment below reaches the threshold of
                                // 3.
                                divskipmanager.splashCounter = 3;
                                // An unset IS_FIRST_OPEN stamps the first time and sets the flag.
                                // Otherwise, once 86,400,000 ms (one day) have passed, the admob
                                // prefs are wiped, per-unit counters included, and stamped again.
                                if (!baseActivity.getSharedPreferences("setting.pref", 0).getBoolean("IS_FIRST_OPEN", false)) {
                                    baseActivity.getSharedPreferences("setting_admob.pref", 0).edit().putLong("KEY_FIRST_TIME", System.currentTimeMillis()).apply();
                                    baseActivity.getSharedPreferences("setting.pref", 0).edit().putBoolean("IS_FIRST_OPEN", true).apply();
                                } else {
                                    long storedFirst = baseActivity.getSharedPreferences("setting_admob.pref", 0).getLong("KEY_FIRST_TIME", System.currentTimeMillis());
                                    if (System.currentTimeMillis() - storedFirst >= 24 * 60 * 60 * 1000) {
                                        baseActivity.getSharedPreferences("setting_admob.pref", 0).edit().clear().apply();
                                        baseActivity.getSharedPreferences("setting_admob.pref", 0).edit().putLong("KEY_FIRST_TIME", System.currentTimeMillis()).apply();
                                    }
                                }
                                String adId;
                                // Disabled ads or a missing handle skip the ad and continue at
                                // once.
                                if (AdsDisabledChecker.isAdsDisabled(baseActivity)) {
                                    adCallback.onAdOpened();
                                } else if (adHandle == null) {
                                    adCallback.onAdOpened();
                                } else {
                                    adHandle.show(
                                            new ShowStepListener(divskipmanager, adCallback, 3));
                                    adId = adHandle.getAdUnitId();
                                    // The impression count is stored under the unit ID; at 100 or
                                    // more the ad is skipped.
                                    int impressionCounter = baseActivity.getSharedPreferences("setting_admob.pref", 0).getInt(adId, 0);
                                    if (impressionCounter < 100) {
                                        divskipmanager.splashCounter++;
                                        if (divskipmanager.splashCounter >= 3) {
                                            Lifecycle.State currentState = LifecycleOwnerHolder.INSTANCE.registry.getCurrentState();
                                            // The loading dialog and delayed dispatch happen only
                                            // when resumed. Otherwise the counter is reset and
                                            // adCallback is not called here.
                                            if (currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                                try {
                                                    if (divskipmanager.loadingDialog != null && divskipmanager.loadingDialog.isShowing()) {
                                                        divskipmanager.loadingDialog.dismiss();
                                                    }
                                                    divskipmanager.loadingDialog = new LoadingDialog(baseActivity);
                                                    divskipmanager.loadingDialog.setCancelable(false);
                                                    try {
                                                        divskipmanager.loadingDialog.show();
                                                    } catch (Exception e) {
                                                        adCallback.onAdOpened();
                                                        return;
                                                    }
                                                } catch (Exception ignore) {
                                                    divskipmanager.loadingDialog = null;
                                                    ignore.printStackTrace();
                                                }
                                                // The dispatch runs 800 ms later on the calling
                                                // thread's looper.
                                                new Handler().postDelayed(new DispatchRunnable(divskipmanager, baseActivity, adCallback, adHandle, 0), 800);
                                            }
                                            divskipmanager.splashCounter = 0;
                                        } else {
                                            if (divskipmanager.loadingDialog != null) {
                                                divskipmanager.loadingDialog.dismiss();
                                            }
                                            adCallback.onAdOpened();
                                        }
                                    } else {
                                        adCallback.onAdOpened();
                                    }
                                }
                            } else {
                                Log.e("JioAd", "forceShowInterstitial: ApInterstitialAd is not ready");
                                adBaseHelper.notifyFallback();
                            }
                        }
                    }
                }
                return;
            }
            default: {
                Playlist playlist;
                RecyclerView.ViewHolder baseViewHolder = binding;
                Object tag = baseViewHolder.itemView.getTag();
                if (tag instanceof Playlist) {
                    playlist = (Playlist) tag;
                } else {
                    playlist = null;
                }
                if (playlist != null) {
                    DatabaseHolder playlistToAdd = (DatabaseHolder) holder.items;
                    if (playlistToAdd != null) {
                        baseViewHolder.getBindingAdapterPosition();
                        PlaylistFragment playlistFragment = (PlaylistFragment) playlistToAdd.database;
                        // The fragment gets the clicked playlist before showPlaylistDialog
                        // receives the fragment.
                        playlistFragment.playlist = playlist;
                        playlistFragment.showPlaylistDialog(true);
                    }
                }
                return;
            }
        }
    }
}
