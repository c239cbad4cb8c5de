/*
 * Passes each WebViewClient callback to the delegate field of DelegatingWebViewClient. Every
 * method casts this to that subclass, so an instance of any other subclass throws
 * ClassCastException on its first callback. The delegate is read again on each callback, so
 * replacing it takes effect at the next event. With no delegate, notification callbacks do
 * nothing, boolean callbacks return false and interceptors return null, which leaves WebView's own
 * handling in place. Callbacks that carry a handler, response or message fall back to the
 * superclass instead.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Forwards every WebViewClient callback to the delegate client of the
 * subclass, if one is set.
 */
public abstract class WebViewClientBridge extends WebViewClient {

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        WebViewClient webViewClient = ((DelegatingWebViewClient) this).delegate;
        if (webViewClient == null) return;
        webViewClient.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        WebViewClient webViewClient = ((DelegatingWebViewClient) this).delegate;
        // With no delegate the superclass answers the request, so it does not stay pending. The same
        // holds for the client certificate, HTTP auth, SSL error, safe browsing and redirect callbacks.
        if (webViewClient == null) {
            super.onFormResubmission(view, dontResend, resend);
            return;
        }
        webViewClient.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        WebViewClient webViewClient = ((DelegatingWebViewClient) this).delegate;
        // Notification callbacks return nothing, so skipping them without a delegate changes
        // nothing in how the WebView loads.
        if (webViewClient == null) return;
        webViewClient.onLoadResource(view, url);
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        WebViewClient webViewClient = ((DelegatingWebViewClient) this).delegate;
        if (webViewClient == null) return;
        webViewClient.onPageCommitVisible(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        WebViewClient webViewClient = ((DelegatingWebViewClient) this).delegate;
        if (webViewClient == null) return;
        webViewClient.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        WebViewClient webViewClient = ((DelegatingWebViewClient) this).delegate;
        if (webViewClient == null) return;
        webViewClient.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        WebViewClient webViewClient = ((DelegatingWebViewClient) this).delegate;
        if (webViewClient == null) {
            super.onReceivedClientCertRequest(view, request);
            return;
        }
        webViewClient.onReceivedClientCertRequest(view, request);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        WebViewClient webViewClient = ((DelegatingWebViewClient) this).delegate;
        if (webViewClient == null) return;
        webViewClient.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        WebViewClient webViewClient = ((DelegatingWebViewClient) this).delegate;
        if (webViewClient == null) return;
        webViewClient.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        WebViewClient webViewClient = ((DelegatingWebViewClient) this).delegate;
        if (webViewClient == null) {
            // The default WebViewClient cancels the auth request, so the page receives no
            // credentials.
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
            return;
        }
        webViewClient.onReceivedHttpAuthRequest(view, handler, host, realm);
    }


    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        WebViewClient webViewClient = ((DelegatingWebViewClient) this).delegate;
        if (webViewClient == null) return;
        webViewClient.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        WebViewClient webViewClient = ((DelegatingWebViewClient) this).delegate;
        if (webViewClient == null) return;
        webViewClient.onReceivedLoginRequest(view, realm, account, args);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        WebViewClient webViewClient = ((DelegatingWebViewClient) this).delegate;
        if (webViewClient == null) {
            // The default WebViewClient cancels on an SSL error, so the load stops instead of
            // going ahead.
            super.onReceivedSslError(view, handler, error);
            return;
        }
        webViewClient.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        WebViewClient webViewClient = ((DelegatingWebViewClient) this).delegate;
        // Returning false tells WebView the lost render process was not handled, in which case the
        // system ends the app.
        if (webViewClient == null) return false;
        return webViewClient.onRenderProcessGone(view, detail);
    }


    @Override
    public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
        WebViewClient webViewClient = ((DelegatingWebViewClient) this).delegate;
        if (webViewClient == null) {
            // The default WebViewClient answers a safe browsing hit by showing the interstitial.
            super.onSafeBrowsingHit(view, request, threatType, callback);
            return;
        }
        webViewClient.onSafeBrowsingHit(view, request, threatType, callback);
    }


    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        WebViewClient webViewClient = ((DelegatingWebViewClient) this).delegate;
        if (webViewClient == null) return;
        webViewClient.onScaleChanged(view, oldScale, newScale);
    }

    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        WebViewClient webViewClient = ((DelegatingWebViewClient) this).delegate;
        if (webViewClient == null) {
            // The default WebViewClient sends cancelMsg, so the load stops after too many
            // redirects.
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
            return;
        }
        webViewClient.onTooManyRedirects(view, cancelMsg, continueMsg);
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        WebViewClient webViewClient = ((DelegatingWebViewClient) this).delegate;
        if (webViewClient == null) return;
        webViewClient.onUnhandledKeyEvent(view, event);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebViewClient webViewClient = ((DelegatingWebViewClient) this).delegate;
        // A null response lets WebView load the resource itself.
        if (webViewClient == null) return null;
        return webViewClient.shouldInterceptRequest(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebViewClient webViewClient = ((DelegatingWebViewClient) this).delegate;
        if (webViewClient == null) return null;
        return webViewClient.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        WebViewClient webViewClient = ((DelegatingWebViewClient) this).delegate;
        if (webViewClient == null) return false;
        // false lets WebView handle the key event as usual.
        return webViewClient.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        WebViewClient webViewClient = ((DelegatingWebViewClient) this).delegate;
        // false lets the WebView load the URL itself instead of the app taking it over.
        if (webViewClient == null) return false;
        return webViewClient.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The string overload is forwarded too, so a delegate overriding either form is reached.
        WebViewClient webViewClient = ((DelegatingWebViewClient) this).delegate;
        if (webViewClient == null) return false;
        return webViewClient.shouldOverrideUrlLoading(view, url);
    }
}
