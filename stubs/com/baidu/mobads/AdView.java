package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * Stand-in for the Baidu ad SDK's banner view (the SDK is not served): a plain placeholder. Once in
 * a window it reports itself ready and shown, then switches to a new ad every SWITCH_MILLIS.
 */
public class AdView extends TextView {
    public static final long SWITCH_MILLIS = 30000;
    private AdViewListener listener;
    private final Runnable switchAd = new Runnable() {
        public void run() {
            if (listener != null)
                listener.onAdSwitch();
            postDelayed(this, SWITCH_MILLIS);
        }
    };

    public AdView(Context context, String adPlaceId) {
        super(context);
        placeholder(this, Color.rgb(0x1E, 0x5A, 0xA0));
    }

    /** Makes a view a plain ad placeholder, the word AD on a solid colour (the AppX stand-ins too). */
    public static <T extends TextView> T placeholder(T view, int color) {
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        return view;
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(() -> {
            if (listener != null) {
                listener.onAdReady(this);
                listener.onAdShow(new JSONObject());
            }
        });
        postDelayed(switchAd, SWITCH_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(switchAd);
        super.onDetachedFromWindow();
    }
}
