// The branches of BannerAdController.java that belong to bundled libraries and that nothing in the app calls,
// kept verbatim out of the build (see README: files kept out of the build).
import android.animation.ValueAnimator;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.Normalizer;

import java.util.Collections;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

public final class BannerAdController implements AdStateProvider, AdInfoProvider, AdSizeProvider {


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

        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), AttributeIds.ATTRIBUTES);

                    ViewBinder viewBinderNew = new ViewBinder();

                    viewBinderNew.bind(constraintLayout);

        CallbackHolder callbackHolder = new CallbackHolder();

                ValueAnimator valueAnimator = shimmerFrameLayout.a.animator;
                if (valueAnimator != null && !valueAnimator.isStarted() && shimmerFrameLayout.a.getCallback() != null) {
                    shimmerFrameLayout.a.animator.start();
                }

            final CallbackHolder callbackHolder2 = callbackHolder;

            ValueAnimator valueAnimator2 = shimmerFrameLayout.a.animator;

            if (valueAnimator2 != null && !valueAnimator2.isStarted() && shimmerFrameLayout.a.getCallback() != null) {
                shimmerFrameLayout.a.animator.start();
            }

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
