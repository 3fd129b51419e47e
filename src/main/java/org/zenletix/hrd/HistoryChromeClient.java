/*
 * Declares no overrides, so the history web view gets stock WebChromeClient handling.
 */
package org.zenletix.hrd;

import android.webkit.WebChromeClient;

/**
 * Chrome client of the history page: the page needs nothing beyond the default behaviour.
 */
class HistoryChromeClient extends WebChromeClient {
    HistoryChromeClient(HRDCocos2dxActivity activity) {
    }
}
