/*
 * Reads the id and constraints attributes of a ConstraintLayout State element, keeps one lazily
 * created shared instance, and starts ad loads through SplashAdManager. showBannerAds finds the
 * shimmer and banner views inside the given layout and marks each ad ID as LOADING in its own map.
 * It then logs test IDs and stops early when ads are disabled, otherwise it hands the views and
 * maps to load callbacks. loadAds starts one interstitial request for each placement flag that is
 * not enabled, each with its own AdInitListener.
 */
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

    /**
     * Assigned only inside getInstance while the class lock is held; volatile makes the published
     * reference visible to other threads.
     */
    public static volatile BannerAdController instance;

    /**
     * Starts as an empty ArrayList in the XML constructor; the no-argument constructor leaves it
     * null.
     */
    public Object payload;
    public int stateId;
    /**
     * Both ids are 0 in the no-argument constructor until getInstance or loadAds sets them to 1.
     */
    public int constraintsId;

    /**
     * Reads the State attributes android:id and constraints. constraintsId stays -1 when constraints
     * is absent. A layout reference is inflated and bound at once, so its root must be a
     * ConstraintLayout or the cast throws.
     */
    public BannerAdController(Context context, XmlResourceParser parser) {
        this.payload = new ArrayList();
        this.constraintsId = -1;
        // The AttributeSet wraps the parser's current element, so only that element's State
        // attributes are read.
        TypedArray attributes = context.obtainStyledAttributes(Xml.asAttributeSet(parser), androidx.constraintlayout.widget.R.styleable.State);
        int indexCount = attributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = attributes.getIndex(i);
            if (index == androidx.constraintlayout.widget.R.styleable.State_android_id) {
                // An unresolved id keeps the current stateId, which is 0 for a new object.
                this.stateId = attributes.getResourceId(index, this.stateId);
            } else if (index == androidx.constraintlayout.widget.R.styleable.State_constraints) {
                // Falls back to -1 when the attribute holds no resource reference.
                int resourceId = attributes.getResourceId(index, this.constraintsId);
                this.constraintsId = resourceId;
                // getResourceTypeName throws Resources.NotFoundException for an id that does not
                // resolve, such as the -1 fallback.
                String resourceTypeName = context.getResources().getResourceTypeName(resourceId);
                context.getResources().getResourceName(this.constraintsId);
                if ("layout".equals(resourceTypeName)) {
                    ConstraintSet constraintSet = new ConstraintSet();
                    // Inflating with a null root attaches nothing and ignores the root's layout
                    // parameters.
                    ConstraintLayout constraintLayout = (ConstraintLayout) LayoutInflater.from(context).inflate(this.constraintsId, null);
                    constraintSet.clone(constraintLayout);
                }
            }
        }
        // The TypedArray must not be read after recycle, so this comes after the loop.
        attributes.recycle();

    }

    /**
     * Leaves stateId and constraintsId at 0 and payload null.
     */
    public BannerAdController() {
    }

    /**
     * Lazily creates one shared instance with stateId and constraintsId of 1. The class lock makes
     * concurrent first calls get the same object.
     */
    public static synchronized BannerAdController getInstance() {
        BannerAdController controller;
        synchronized (BannerAdController.class) {
            if (instance == null) {
                BannerAdController created = new BannerAdController();
                // Both ids are set before the object is stored in instance, so no caller receives
                // it half set up.
                created.stateId = 1;
                created.constraintsId = 1;
                instance = created;
            }
            controller = instance;
        }
        return controller;
    }

    /**
     * Returns without loading when the layout lacks banner_container or shimmer_container_banner;
     * callbackHolder is one empty reference shared by every callback created in a call.
     */
    public static void showBannerAds(final BaseActivity2 activity, final String adId, final String secondAdId, FrameLayout layout, boolean showShimmer) {
        SplashAdManager splashAdManager = SplashAdManager.getInstance();
        Ref.ObjectRef callbackHolder = new Ref.ObjectRef();
        final FrameLayout bannerContainer = (FrameLayout) layout.findViewById(R.id.banner_container);
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) layout.findViewById(R.id.shimmer_container_banner);
        if (shimmerFrameLayout == null || bannerContainer == null) {
            return;
        }
        if ("sametime".equals("alternate")) {
            final HashMap firstStates = new HashMap();
            final HashMap secondStates = new HashMap();
            firstStates.put(adId, AdLoadState.LOADING);
            secondStates.put(secondAdId, AdLoadState.LOADING);
            // The list_id_test array is read again for each ID; a match logs event 2 for that ID
            // and does not stop the load.
            if (Arrays.asList(activity.getResources().getStringArray(R.array.list_id_test)).contains(adId)) {
                SplashAdManager.logAdEvent(2, adId);
            }
            if (Arrays.asList(activity.getResources().getStringArray(R.array.list_id_test)).contains(secondAdId)) {
                SplashAdManager.logAdEvent(2, secondAdId);
            }
            // When ads are disabled the shimmer is hidden and nothing loads, although both maps
            // already say LOADING.
            if (AdsDisabledChecker.isAdsDisabled(activity)) {
                shimmerFrameLayout.setVisibility(View.GONE);
                return;
            }
            // With showShimmer false the shimmer's visibility is left as it was.
            if (showShimmer) {
                shimmerFrameLayout.setVisibility(View.VISIBLE);
                shimmerFrameLayout.startShimmer();
            }
            // Only adId is requested here; secondAdId and its map are handed to the callback
            // instead of being loaded.
            splashAdManager.loadBannerAd(activity, adId, shimmerFrameLayout, new BannerLoadCallback(splashAdManager, firstStates, adId, activity, secondAdId, bannerContainer, shimmerFrameLayout, callbackHolder, secondStates));
            return;
        }
        final HashMap firstStates = new HashMap();
        final HashMap secondStates = new HashMap();
        // Both callbacks below get this same map, so each can see what the other records.
        final HashMap sharedStates = new HashMap();
        firstStates.put(adId, AdLoadState.LOADING);
        secondStates.put(secondAdId, AdLoadState.LOADING);
        if (Arrays.asList(activity.getResources().getStringArray(R.array.list_id_test)).contains(adId)) {
            SplashAdManager.logAdEvent(2, adId);
        }
        if (Arrays.asList(activity.getResources().getStringArray(R.array.list_id_test)).contains(secondAdId)) {
            SplashAdManager.logAdEvent(2, secondAdId);
        }
        if (AdsDisabledChecker.isAdsDisabled(activity)) {
            shimmerFrameLayout.setVisibility(View.GONE);
            return;
        }
        if (showShimmer) {
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.startShimmer();
        }
        // Both IDs load at once into the same shimmer and container. Each callback gets the other
        // ID and its state map, plus the shared sharedStates and holder.
        splashAdManager.loadBannerAd(activity, adId, shimmerFrameLayout, new BannerLoadCallbackAlt(callbackHolder, secondStates, secondAdId, shimmerFrameLayout, firstStates, adId, sharedStates, bannerContainer));
        splashAdManager.loadBannerAd(activity, secondAdId, shimmerFrameLayout, new BannerLoadCallbackAlt(callbackHolder, firstStates, adId, shimmerFrameLayout, secondStates, secondAdId, sharedStates, bannerContainer));
    }

    /**
     * Builds an AdInitListener with mode 1 and requests an interstitial with a fixed app ID
     * string.
     */
    public void initAds(BaseActivity2 activity, AdPlacement adPlacement, AdListener adListener) {
        SplashAdManager splashAdManager = SplashAdManager.getInstance();
        AdInitListener adInitListener = new AdInitListener(this, adPlacement, adListener, activity, 1);
        splashAdManager.getClass();
        SplashAdManager.loadInterstitialIfAllowed(activity, "ca-app-pub-0000000000000000~0000000000", adInitListener);
    }

    /**
     * Resets stateId and constraintsId to 1 before loading. Each flag that is not enabled starts its
     * own request; the primary path passes 1 to AdInitListener and the secondary path passes 0.
     */
    public void loadAds(BaseActivity2 activity, AdPlacement adPlacement, AdListener adListener) {
        this.stateId = 1;
        this.constraintsId = 1;
        // A disabled primary flag goes through initAds, the mode-1 path.
        if (!adPlacement.primaryFlag.isEnabled()) {
            initAds(activity, adPlacement, adListener);
        }
        // The two flags are checked separately, so one call can start both requests.
        if (!adPlacement.secondaryFlag.isEnabled()) {
            SplashAdManager splashAdManager = SplashAdManager.getInstance();
            AdInitListener adInitListener = new AdInitListener(this, adPlacement, adListener, activity, 0);
            splashAdManager.getClass();
            SplashAdManager.loadInterstitialIfAllowed(activity, "ca-app-pub-0000000000000000~0000000000", adInitListener);
        }
    }
}
