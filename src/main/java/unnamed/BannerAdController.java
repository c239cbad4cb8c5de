package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Base64OutputStream;
import android.util.Xml;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dorbelix.leone.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

public final class BannerAdController implements AdStateProvider, AdInfoProvider, AdSizeProvider {

    public static volatile BannerAdController instance;

    public Object payload;
    public int state;
    public int ngramSize;

    // Variant 6 holds an AdCache; every other variant holds a 256-slot table.
    public BannerAdController(int i) {
        switch (i) {
            case 6:
                this.payload = new AdCache(18);
                this.state = 8000;
                this.ngramSize = 8000;
                return;
            default:
                this.payload = new BannerAdController[256];
                this.state = 0;
                this.ngramSize = 0;
                return;
        }
    }

    /**
     * Reads styled attributes at indexes 0 and 1. ngramSize stays -1 when index 1 is absent. A
     * layout reference is inflated and bound at once, so its root must be a ConstraintLayout or
     * the cast throws.
     */
    public BannerAdController(Context context, XmlResourceParser xmlResourceParser) {
        this.payload = new ArrayList();
        this.ngramSize = -1;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), AttributeIds.ATTRIBUTES);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            if (index == 0) {
                this.state = obtainStyledAttributes.getResourceId(index, this.state);
            } else if (index == 1) {
                int resourceId = obtainStyledAttributes.getResourceId(index, this.ngramSize);
                this.ngramSize = resourceId;
                String resourceTypeName = context.getResources().getResourceTypeName(resourceId);
                context.getResources().getResourceName(this.ngramSize);
                if ("layout".equals(resourceTypeName)) {
                    ViewBinder viewBinderNew = new ViewBinder();
                    ConstraintLayout constraintLayout = (ConstraintLayout) LayoutInflater.from(context).inflate(this.ngramSize, null);
                    viewBinderNew.bind(constraintLayout);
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
        CallbackHolder callbackHolder = new CallbackHolder();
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
                shimmerFrameLayout.setVisibility(8);
                return;
            }
            if (z) {
                shimmerFrameLayout.setVisibility(0);
                ValueAnimator valueAnimator = shimmerFrameLayout.a.animator;
                if (valueAnimator != null && !valueAnimator.isStarted() && shimmerFrameLayout.a.getCallback() != null) {
                    shimmerFrameLayout.a.animator.start();
                }
            }
            final CallbackHolder callbackHolder2 = callbackHolder;
            splashAdManager.loadBannerAd(baseActivity2, str, shimmerFrameLayout, new BannerLoadCallback(splashAdManager, map, str, baseActivity2, str2, frameLayout2, shimmerFrameLayout, callbackHolder2, map2));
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
            shimmerFrameLayout.setVisibility(8);
            return;
        }
        if (z) {
            shimmerFrameLayout.setVisibility(0);
            ValueAnimator valueAnimator2 = shimmerFrameLayout.a.animator;
            // Start the shimmer only if it is not already running and its drawable has a callback
            // attached.
            if (valueAnimator2 != null && !valueAnimator2.isStarted() && shimmerFrameLayout.a.getCallback() != null) {
                shimmerFrameLayout.a.animator.start();
            }
        }
        // Both IDs load at once into the same shimmer and container. Each callback gets the other
        // ID and its state map, plus the shared map5 and holder.
        splashAdManager.loadBannerAd(baseActivity2, str, shimmerFrameLayout, new BannerLoadCallbackAlt(callbackHolder, map4, str2, shimmerFrameLayout, map3, str, map5, frameLayout2));
        splashAdManager.loadBannerAd(baseActivity2, str2, shimmerFrameLayout, new BannerLoadCallbackAlt(callbackHolder, map3, str, shimmerFrameLayout, frameLayout2, map4, str2, map5));
    }

    @Override
    public int getNgramSize() {
        return this.ngramSize;
    }

    @Override
    public AdConfigProvider createConfig() {
        return new AdConfig(null, this.state, this.ngramSize, false, (AdCache) this.payload);
    }

    @Override
    public int getState() {
        return this.state;
    }

    @Override
    public int getMinNgram() {
        return this.ngramSize;
    }

    @Override
    public int getThreshold() {
        return this.state;
    }

    /**
     * A state of -1 means the value comes from payload instead of the stored field.
     */
    @Override
    public int getPriority() {
        int i = this.state;
        return i == -1 ? ((StateSource) this.payload).getValue() : i;
    }

    /**
     * Same -1 rule as getPriority, with payload read as a TimeoutSource.
     */
    @Override
    public int getTimeout() {
        int i = this.state;
        return i == -1 ? ((TimeoutSource) this.payload).getValue() : i;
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
        if (!((AdFlag) adPlacement.primaryFlag).isEnabled()) {
            initAds(baseActivity2, adPlacement, adListener);
        }
        if (!((AdFlag) adPlacement.secondaryFlag).isEnabled()) {
            SplashAdManager splashAdManager = SplashAdManager.getInstance();
            AdInitListener adInitListener = new AdInitListener(this, adPlacement, adListener, baseActivity2, 0);
            splashAdManager.getClass();
            SplashAdManager.loadInterstitialIfAllowed(baseActivity2, "ca-app-pub-0000000000000000~0000000000", adInitListener);
        }
    }

    /**
     * Builds a Base64 string of hashed word n-grams from the texts in arrayList, visited in the
     * order arrayList2 sorts to. state caps the number of distinct n-grams, ngramSize sets the
     * words per n-gram, and payload must be a HashEncoder.
     */
    public String generateHashSignature(ArrayList arrayList, ArrayList arrayList2) {
        String strNormalize;
        int i = this.state;
        Collections.sort(arrayList2, new IndexComparator(25));
        HashSet hashSet = new HashSet();
        items:
        for (int i2 = 0; i2 < arrayList2.size(); i2++) {
            // NFKC and Locale.US lowercasing make equivalent forms and cases give the same n-grams
            // on any device locale.
            String strNormalize2 = Normalizer.normalize((CharSequence) arrayList.get(((WeightedItem) arrayList2.get(i2)).textIndex), Normalizer.Form.NFKC).toLowerCase(Locale.US);
            for (String s : strNormalize2.split("\n")) {
                if (s.contains("'")) {
                    StringBuilder sb = new StringBuilder(s);
                    int i3 = 0;
                    int i5 = 1;
                    // Only indexes 1 to length-2 are checked, so an apostrophe in the first or
                    // last position stays. "john's car" becomes "john 's car", while any other
                    // apostrophe turns into a space, so "don't" becomes "don t".
                    while (i5 + 2 <= sb.length()) {
                        if (sb.charAt(i5) == '\'') {
                            i3 = 1;
                            if (sb.charAt(i5 - 1) == ' ' || !((sb.charAt(i5 + 1) == 's' || sb.charAt(i5 + 1) == 'S') && ((i5 + 2 == sb.length() || sb.charAt(i5 + 2) == ' ')))) {
                                sb.setCharAt(i5, ' ');
                            } else {
                                // split a possessive "'s" off the preceding word
                                sb.insert(i5, ' ');
                                i5 += 2;
                            }
                        }
                        i5++;
                    }
                    strNormalize = i3 != 0 ? sb.toString() : null;
                    if (strNormalize != null) {
                        s = strNormalize;
                    }
                }
                String[] strArrTokenize = ObjectsUtil.tokenize(s, true);
                int ngramSize = this.ngramSize;
                // A line with fewer tokens than ngramSize yields nothing. With ngramSize 2, tokens
                // [a, b, c] give "a b" and "b c".
                if (strArrTokenize.length >= ngramSize) {
                    for (int i4 = 0; i4 < strArrTokenize.length; i4++) {
                        String cls = "";
                        int i6 = 0;
                        for (; i6 < ngramSize && i4 + i6 < strArrTokenize.length; i6++) {
                            if (i6 > 0) {
                                cls = cls.concat(" ");
                            }
                            cls = cls.concat(String.valueOf(strArrTokenize[i4 + i6]));
                        }
                        // the n-gram would run past the last token
                        if (i6 < ngramSize) {
                            break;
                        }
                        hashSet.add(cls);
                        // Duplicates don't count toward the cap. Once state distinct n-grams are
                        // held, all remaining lines and items are skipped. The check follows the
                        // add, so a state of 0 or less still keeps one n-gram.
                        if (hashSet.size() >= i) {
                            break items;
                        }
                    }
                    if (hashSet.size() >= i) {
                        break items;
                    }
                }
            }
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(4096);
        // Flags 10 are URL_SAFE | NO_WRAP: one line using - and _ in place of + and /. All hashes
        // form one stream, in HashSet iteration order, which is not defined.
        Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 10);
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            try {
                base64OutputStream.write(((HashEncoder) this.payload).encode((String) it.next()));
            } catch (IOException e) {
                LaunchHelper.log("Error while writing hash to byteStream", e);
                // After a failed write, the remaining hashes are dropped, but the bytes already
                // written are still returned.
                break;
            }
        }
        strNormalize = "";
        try {
            // Closing emits the final Base64 block, so it must come before the buffer is read.
            base64OutputStream.close();
        } catch (IOException e2) {
            LaunchHelper.log("HashManager: Unable to convert to Base64.", e2);
        }
        try {
            byteArrayOutputStream.close();
            strNormalize = byteArrayOutputStream.toString();
        } catch (IOException e3) {
            LaunchHelper.log("HashManager: Unable to convert to Base64.", e3);
        } catch (Throwable th) {
            throw th;
        }
        return strNormalize;
    }
}
