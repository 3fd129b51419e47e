package com.baidu.mobads;

import org.json.JSONObject;

/** Stand-in for the Baidu ad SDK's banner listener (see AdView). */
public interface AdViewListener {
    void onAdClick(JSONObject clickInfo);

    void onAdFailed(String reason);

    void onAdReady(AdView view);

    void onAdShow(JSONObject showInfo);

    void onAdSwitch();
}
