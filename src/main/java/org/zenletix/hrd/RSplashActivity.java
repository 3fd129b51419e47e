/*
 * Splash screen that shows a Baidu splash ad, then opens HRDCocos2dxActivity and finishes itself.
 * isReady is a two-step handshake between jumpIfReady and the pause/resume cycle, so the jump
 * happens only while the activity is in the foreground.
 */
package org.zenletix.hrd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.baidu.mobads.SplashAd;

public class RSplashActivity extends Activity
{

    final Handler uiHandler = new SplashHandler(this);
    public boolean isReady = false;

    /**
     * The first call only marks ready, and the second starts the game activity. onPause clears the
     * flag, so a call made while paused sets it and the jump waits for onResume.
     */
    final void jumpIfReady()
    {
        Log.d("test", "this.hasWindowFocus():" + this.hasWindowFocus());
        if (this.isReady)
        {
            Intent mainIntent = new Intent(this, HRDCocos2dxActivity.class);
            startActivity(mainIntent);
            finish();
        }
        else
        {
            this.isReady = true;
        }
    }

    final void jumpToMain()
    {
        Intent mainIntent = new Intent(this, HRDCocos2dxActivity.class);
        startActivity(mainIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        final RelativeLayout contentLayout = (RelativeLayout) findViewById(R.id.adsRl);
        new SplashAd(this, contentLayout, new SplashListener(this), "YOUR_AD_PLACE_ID", true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            return true;
        }
        return super.onKeyDown(keyCode, event); // 返回true时该事件就不会再往上层父容器中传 
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        this.isReady = false;
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Jumps now if jumpIfReady ran while paused; otherwise marks ready so the next call jumps.
        if (this.isReady)
        {
            jumpIfReady();
        }
        isReady = true;
    }
}
