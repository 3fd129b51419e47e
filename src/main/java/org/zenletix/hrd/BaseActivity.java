/*
 * Base activity that runs full screen with no title bar and keeps the screen on, and registers
 * itself with HRDApplication as the top activity while resumed, clearing that on pause and
 * destroy.
 */
package org.zenletix.hrd;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

public class BaseActivity extends Activity {
	
	protected HRDApplication app;
	protected SharedPreferences preferences;
	
	@Override
	public void finish() {
		super.finish();
		preferences = null;
		Log.v("BaseActivity finish", "");
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before any content view is set, so it stays here ahead
        // of a subclass's setContentView.
        app = (HRDApplication) getApplication();
        //去标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //常亮
        getWindow().setFlags( 
        	WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,  WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //去状态栏
        getWindow().setFlags(     
            WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        
        this.getWindow().setBackgroundDrawable(null);
    }
	
	@Override
	public void onDestroy() {
		app.setTopActivity(null);
		super.onDestroy();
	}
    @Override
    protected void onPause() {
        super.onPause();
        app.setTopActivity(null);
        Log.v("BaseActivity onPause", "");
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Set here and cleared in onPause, so getTopActivity returns an activity only while one is
        // in the foreground.
        app.setTopActivity(this);
        Log.v("BaseActivity onResume", "");
    }
}
