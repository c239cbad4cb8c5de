package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dorbelix.leone.R;

import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class BannerAdController {

    public static volatile BannerAdController instance;

    public Object payload;
    public int state;
    public int ngramSize;

    /**
     * Reads styled attributes at indexes 0 and 1. ngramSize stays -1 when index 1 is absent. A
     * layout reference is inflated and bound at once, so its root must be a ConstraintLayout or
     * the cast throws.
     */
    public BannerAdController(Context context, XmlResourceParser xmlResourceParser) {
        this.payload = new ArrayList();
        this.ngramSize = -1;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), androidx.constraintlayout.widget.R.styleable.State);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            if (index == androidx.constraintlayout.widget.R.styleable.State_android_id) {
                this.state = obtainStyledAttributes.getResourceId(index, this.state);
            } else if (index == androidx.constraintlayout.widget.R.styleable.State_constraints) {
                int resourceId = obtainStyledAttributes.getResourceId(index, this.ngramSize);
                this.ngramSize = resourceId;
                String resourceTypeName = context.getResources().getResourceTypeName(resourceId);
                context.getResources().getResourceName(this.ngramSize);
                if ("layout".equals(resourceTypeName)) {
                    ConstraintSet viewBinderNew = new ConstraintSet();
                    ConstraintLayout constraintLayout = (ConstraintLayout) LayoutInflater.from(context).inflate(this.ngramSize, null);
                    viewBinderNew.clone(constraintLayout);
                }
            }
        }
        obtainStyledAttributes.recycle();

    }

    public BannerAdController() {
    }

    /**
     * Lazily creates one shared instance with state and ngramSize of 1. The class lock makes
     * concurrent first calls get the same object.
     */
    public static synchronized BannerAdController getInstance() {
        BannerAdController bannerAdController;
        synchronized (BannerAdController.class) {
            if (instance == null) {
                BannerAdController bannerAdController2 = new BannerAdController();
                bannerAdController2.state = 1;
                bannerAdController2.ngramSize = 1;
                instance = bannerAdController2;
            }
            bannerAdController = instance;
        }
        return bannerAdController;
    }

    public static void showBannerAds(final BaseActivity2 baseActivity2, final String str, final String str2, FrameLayout frameLayout, boolean z) {
        SplashAdManager splashAdManager = SplashAdManager.getInstance();
        Ref.ObjectRef callbackHolder = new Ref.ObjectRef();
        final FrameLayout frameLayout2 = (FrameLayout) frameLayout.findViewById(R.id.banner_container);
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) frameLayout.findViewById(R.id.shimmer_container_banner);
        // Both containers must exist in the passed layout; otherwise nothing is shown or
        // requested.
        if (shimmerFrameLayout == null || frameLayout2 == null) {
            return;
        }
        if ("sametime".equals("alternate")) {
            final HashMap map = new HashMap();
            final HashMap map2 = new HashMap();
            map.put(str, AdLoadState.LOADING);
            map2.put(str2, AdLoadState.LOADING);
            if (Arrays.asList(baseActivity2.getResources().getStringArray(R.array.list_id_test)).contains(str)) {
                SplashAdManager.logAdEvent(2, str);
            }
            if (Arrays.asList(baseActivity2.getResources().getStringArray(R.array.list_id_test)).contains(str2)) {
                SplashAdManager.logAdEvent(2, str2);
            }
            if (AdsDisabledChecker.isAdsDisabled(baseActivity2)) {
                shimmerFrameLayout.setVisibility(View.GONE);
                return;
            }
            if (z) {
                shimmerFrameLayout.setVisibility(View.VISIBLE);
                shimmerFrameLayout.startShimmer();
            }
            splashAdManager.loadBannerAd(baseActivity2, str, shimmerFrameLayout, new BannerLoadCallback(splashAdManager, map, str, baseActivity2, str2, frameLayout2, shimmerFrameLayout, callbackHolder, map2));
            return;
        }
        final HashMap map3 = new HashMap();
        final HashMap map4 = new HashMap();
        final HashMap map5 = new HashMap();
        map3.put(str, AdLoadState.LOADING);
        map4.put(str2, AdLoadState.LOADING);
        if (Arrays.asList(baseActivity2.getResources().getStringArray(R.array.list_id_test)).contains(str)) {
            SplashAdManager.logAdEvent(2, str);
        }
        if (Arrays.asList(baseActivity2.getResources().getStringArray(R.array.list_id_test)).contains(str2)) {
            SplashAdManager.logAdEvent(2, str2);
        }
        // When ads are disabled, the placeholder is hidden and no request is made.
        if (AdsDisabledChecker.isAdsDisabled(baseActivity2)) {
            shimmerFrameLayout.setVisibility(View.GONE);
            return;
        }
        if (z) {
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            // Start the shimmer only if it is not already running and its drawable has a callback
            // attached.
            shimmerFrameLayout.startShimmer();
        }
        // Both IDs load at once into the same shimmer and container. Each callback gets the other
        // ID and its state map, plus the shared map5 and holder.
        splashAdManager.loadBannerAd(baseActivity2, str, shimmerFrameLayout, new BannerLoadCallbackAlt(callbackHolder, map4, str2, shimmerFrameLayout, map3, str, map5, frameLayout2));
        splashAdManager.loadBannerAd(baseActivity2, str2, shimmerFrameLayout, new BannerLoadCallbackAlt(callbackHolder, map3, str, shimmerFrameLayout, map4, str2, map5, frameLayout2));
    }

    public void initAds(BaseActivity2 baseActivity2, AdPlacement adPlacement, AdListener adListener) {
        SplashAdManager splashAdManager = SplashAdManager.getInstance();
        AdInitListener adInitListener = new AdInitListener(this, adPlacement, adListener, baseActivity2, 1);
        splashAdManager.getClass();
        SplashAdManager.loadInterstitialIfAllowed(baseActivity2, "ca-app-pub-0000000000000000~0000000000", adInitListener);
    }

    /**
     * Resets state and ngramSize to 1 before loading. Each flag that is not enabled starts its own
     * request; the primary path passes 1 to AdInitListener and the secondary path passes 0.
     */
    public void loadAds(BaseActivity2 baseActivity2, AdPlacement adPlacement, AdListener adListener) {
        this.state = 1;
        this.ngramSize = 1;
        if (!adPlacement.primaryFlag.isEnabled()) {
            initAds(baseActivity2, adPlacement, adListener);
        }
        if (!adPlacement.secondaryFlag.isEnabled()) {
            SplashAdManager splashAdManager = SplashAdManager.getInstance();
            AdInitListener adInitListener = new AdInitListener(this, adPlacement, adListener, baseActivity2, 0);
            splashAdManager.getClass();
            SplashAdManager.loadInterstitialIfAllowed(baseActivity2, "ca-app-pub-0000000000000000~0000000000", adInitListener);
        }
    }
}
