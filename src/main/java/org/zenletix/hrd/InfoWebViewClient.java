/*
 * The script url is fixed at construction and reloaded into the same view after every finished
 * page load, including later navigations, so the page gets its setInfo call each time.
 */
package org.zenletix.hrd;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Runs the given script url (the page's setInfo call) once a page has finished loading; an empty
 * url runs nothing.
 */
class InfoWebViewClient extends WebViewClient {
    private final String url;

    InfoWebViewClient(HRDCocos2dxActivity activity, String url) {
        this.url = url;
    }

    @Override
    public void onPageFinished(WebView view, String loadedUrl) {
        super.onPageFinished(view, loadedUrl);
        if (url != null && url.length() > 0) {
            view.loadUrl(url);
        }
    }
}
