/*
 * Overrides nothing, so the ranking page gets stock chrome handling.
 */
package org.zenletix.hrd;

import android.webkit.WebChromeClient;

/**
 * Chrome client of the ranking page: the page needs nothing beyond the default behaviour.
 */
class RankingChromeClient extends WebChromeClient {
    RankingChromeClient(HRDCocos2dxActivity activity) {
    }
}
