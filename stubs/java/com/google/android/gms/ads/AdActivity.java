// Stand-in for Google Mobile Ads' AdActivity (the SDK is not served): the activity full-screen ads show in.
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
}
