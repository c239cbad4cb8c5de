// Stand-in for the Google Mobile Ads WebViewClient that hands its callbacks to another client (the SDK is not served).
package unnamed;

import android.webkit.WebViewClient;

public class DelegatingWebViewClient extends WebViewClientBridge {
    public WebViewClient delegate;
}
