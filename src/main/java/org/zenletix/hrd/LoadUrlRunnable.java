/*
 * Holds one view and one url, set at construction, and performs a single loadUrl on that view each
 * time it runs.
 */
package org.zenletix.hrd;

import android.webkit.WebView;

/**
 * Loads a url into a web view, posted to the view's own thread.
 */
class LoadUrlRunnable implements Runnable {
    private final WebView webView;
    private final String url;

    LoadUrlRunnable(HRDCocos2dxActivity activity, WebView webView, String url) {
        this.webView = webView;
        this.url = url;
    }

    public void run() {
        webView.loadUrl(url);
    }
}
