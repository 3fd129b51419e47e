/*
 * Application object holding the game's shared state: player id and name, level and scores set
 * through setStat and setPlayerInfo, a comma-separated level string read by getLevelName, and a
 * screen scale rate computed at start. It also runs Baidu update checks, a one-shot ad timer and
 * the exit dialog with its splash ad. It tracks the foreground activity so onTerminate can finish
 * it.
 */
package org.zenletix.hrd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.mobads.SplashAd;

import java.util.Timer;
import java.util.TimerTask;

public class HRDApplication extends Application 
	{
	private Activity topActivity;	
	
	/**
	 * Scale of the screen against a 480x800 layout, set in onCreate; it stays 1 until then.
	 */
	float m_fRate = 1;
	
	Timer m_timer = null;
	TimerTask m_task = null;
	String m_strAdType;
	long m_StartTime;
	
	
	//-----------------------------------------------------------------------------

	 static public native void nativeAndroidCall(int nCmd, String strParam);
	 
	//-----------------------------------------------------------------------------

	String m_LevelString = null;
	String m_channelId;
	SdkHelper m_sdkHelper; 

	String m_PlayerId = "";
	String m_PlayerName = "";
    int level = 0;
    int baseScore = 0;
    int bonusScore = 0;
	
    
    /**
     * Index 0 sets the base score, 1 the bonus score and 2 the level; any other index is ignored,
     * and the result is -1 in every case.
     */
    public int setStat(int nIndex, int nParam)
    {
    	switch (nIndex) 
    	{
    		case 0: this.baseScore = nParam; break;
    		case 1: this.bonusScore = nParam; break;
    		case 2: this.level = nParam;break;
		}
    
    	return -1;
    }	
    
    
    public Activity getTopActivity()
    {
    	return this.topActivity;
    }
    
    
    //====================================================================================
    
    Handler uiHandler = new AppHandler(this);
	
 /**
  * Index -1 or below returns the whole string, and a null string comes back as null. Otherwise the
  * string is split on commas: with "3,7,1", index 1 gives "7", and index 3 or more gives "0".
  */
 public String  getLevelName(int Index)
 {
	if (Index <= -1)
		return m_LevelString;
	if (m_LevelString == null)
		return m_LevelString;
	
	String[] result =m_LevelString.split(",");
	if (Index >= result.length)
		return "0";
	
		return  result[Index];
 }
	
	/**
	 * Type 1 runs the SDK's UI update flow and 2 its CP check with a callback; other types and a
	 * null activity do nothing.
	 */
	public void checkUpdate(int nCheckType,Activity activity)
	{
		if (activity == null)
			return;
		
		switch (nCheckType) 
		{
		case 1://UI
			BDAutoUpdateSDK.uiUpdateAction(activity, new UpdateUiCallback(this));
			break;
		case 2://CP
			BDAutoUpdateSDK.cpUpdateCheck(activity, new UpdateCheckCallback(this, this));
			break;
		default:
			break;
		}

	}
	public void setTopActivity(Activity f)
	{
		topActivity = f;
	}
  
	String m_AdPosition;
	
	
	/**
	 * Cancels any earlier timer so only one ad task is pending, then schedules AdTimerTask once,
	 * 20 seconds later, with the stored type, start time and position.
	 */
	public void startTimer(String strAdType,long nStartTime,String AdPosition)
	{
		m_strAdType = strAdType;
		m_StartTime = nStartTime;
		m_AdPosition = AdPosition;
		if (m_timer != null)
			m_timer.cancel();
		m_timer = new Timer();
		m_task = new AdTimerTask(this); 
		m_timer.schedule(m_task, 1000 * 20);
	}
	
	public void setPlayerInfo(String id, String name)
	{
		m_PlayerId = id;
		m_PlayerName = name;
	}
	
	public String getPlayerName()
	{
		return m_PlayerName;
	}
	
	public void showExitDialog(Activity activity)
	{
		RelativeLayout dialogLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.exitdialog, null);
		final Dialog dialog = new AlertDialog.Builder(activity).create();
		
		dialog.setCanceledOnTouchOutside(false);
		// The dialog is shown first and its window filled afterwards; R.id.ads is looked up only
		// after setContentView, since dialog.findViewById searches the window's content.
		dialog.show();	
		((Button) dialogLayout.findViewById(R.id.button1)).setOnClickListener(new ExitDialogButton1Listener(this,dialog));
		((Button) dialogLayout.findViewById(R.id.button2)).setOnClickListener(new ExitDialogButton2Listener(this,dialog));
		
		
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.getWindow().setContentView(dialogLayout);		
		dialog.getWindow().setWindowAnimations(R.style.anim_exit_dialog);

		Display d = activity.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高  
	    int w = (int) (d.getWidth() * 0.8);
	    int height;
	    
	    //安卓版高度是宽度的3/5 
	    if (AppUtils.isNetworkAvailable(activity)){
	    	// Online, the height leaves room for the ad: on a 720x1280 screen w is 576 and the
	    	// height is min(1152, about 780), so about 780. Offline it is 3/5 of w, which is 345.
	    	height = Math.min((int)(d.getHeight()*0.9f), (int)(1.6666666f * w * 650f / 800f) );
	    }
	    else 
	    	height = (int) (w * 3.0 / 5);
	    
	    //设置对话框大小 
	    dialog.getWindow().setLayout(w, height);

		final RelativeLayout contentLayout = (RelativeLayout) dialog.findViewById(R.id.ads);
		new SplashAd(activity, contentLayout, new ExitAdListener(this), "YOUR_AD_PLACE_ID", true); 
	}
	
	
    public boolean isSupported(int arg0)
    {
		return false;
    }

    public int getTotalScore()
    {
    	return baseScore + bonusScore;
    }
    
    public int getBonusScore()
    {
    	return bonusScore;
    }
    
    public int getBaseScore()
    {
    	return baseScore;
    }
    
    public int getLevel()
	{
    	return level;
	}
    
    public float getScreenRate()
    {
    	return m_fRate;
    }
  	//初始化 
	@Override
	public void onCreate() 
	{
		super.onCreate();
		
		String cpu = AppUtils.getCpuName();
		String[] ver = AppUtils.getVersionInfo();
        Log.i("TTT", "CPU Name="+cpu);
        Log.i("TTT", "Version="+ver[0]+", "+ver[1]+", "+ver[2]+", "+ver[3]);
        
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);//WINDOW_SERVICE为"window"  
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		// The larger ratio is used, so a 720x1280 screen gives max(1.5, 1.6) = 1.6.
		m_fRate = Math.max(dm.widthPixels/480.0f, dm.heightPixels/800.0f);
		Log.e("GGG", "Width="+dm.widthPixels+",height="+dm.heightPixels);
		Log.e("GGG", "m_fRate="+m_fRate);

	 }
    @Override
    public void onTerminate()
    {
    	// Cancels the timer and its task and finishes any foreground activity.
    	if (m_timer != null)
	    	m_timer.cancel();
    	if (m_task != null)
	    	m_task.cancel();
	    	
    	if(topActivity != null)
    	{
    		topActivity.finish();
    		topActivity = null;
    	}
    }
}
