/*
 * Main game activity hosting the Cocos2d-x view. It loads the native "game" library, copies the
 * bundled database, sets up statistics and the ad provider, and passes a startup parameter to
 * native code. Native code calls the static SendMsg through the instance field: some commands are
 * answered at once from HRDApplication, and the rest are posted to messageHandler. Help, history
 * and ranking pages run in a WebView added to the layout with id 10240 and are torn down by
 * removeWebViews. The back key drives a two-press exit flow into the exit dialog.
 */
package org.zenletix.hrd;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.zenletix.hrd.ads.AdProvider;
import org.zenletix.hrd.ads.BaiduAppXAd;
import org.zenletix.hrd.ads.BaiduSSPAd;
import org.zenletix.hrd.stats.BaiduStatTracker;
import org.zenletix.hrd.stats.StatTracker;

public class HRDCocos2dxActivity extends Cocos2dxActivity {
	
	
    //-----------------------------------------------------------------------------
    
    
	public static int SendMsg(int nCmd, String strParam)
	{
		if(nCmd == 4)
		{
			return AppUtils.isNetworkAvailable(instance) ? 1 : 0;			
		}
		else if(nCmd == 3)
		{
			int total = 0;
			Log.d("test", "积分余额为:" + total);
			return total;
		}
		else if(nCmd == 700)
		{
			// The parameter is "id,name,level,baseScore" with at least four fields: "p1,Ann,5,120"
			// sets the player to p1 and Ann, the level to 5 and the base score to 120.
			if (strParam != null && strParam.length() > 0) {
				String[] result =strParam.split(",");
				instance.app.setPlayerInfo(result[0],result[1]);
				int level = Integer.parseInt(result[2]);
				int baseScore = Integer.parseInt(result[3]);
				instance.app.setStat(0, baseScore);
				instance.app.setStat(2, level);
				return 0;
			}
		}
		else if(nCmd == 701)
		{
			return instance.app.getTotalScore() ;
		}
		else if(nCmd == 702)
		{
			return instance.app.getBonusScore() ;
		}
		else if(nCmd == 703)
		{
			return instance.app.getBaseScore() ;
		}
		else if(nCmd == 800)
		{
			 // A field past the end of the level string comes back as "0" and parses to 0.
			 String strLevel = instance.app.getLevelName(1);
			 if (strLevel != null && strLevel.length() > 0)
			 {
				 try {
					return Integer.parseInt(strLevel);
				} catch (Exception e) {
					e.printStackTrace();
				}
			 }	
			 return 0;
		}
		else if(nCmd == 801)
		{
			 String strLevel = instance.app.getLevelName(2);
			 if (strLevel != null && strLevel.length() > 0)
			 {
				 try {
					return Integer.parseInt(strLevel);
				} catch (Exception e) {			
					e.printStackTrace();
				}
			 }	
			 return 0 ;
				
		}
		else if(nCmd == 802)
		{
			 String strLevel = instance.app.getLevelName(3);
			 if (strLevel != null && strLevel.length() > 0)
			 {
				 try {
					return Integer.parseInt(strLevel);
				} catch (Exception e) {			
					e.printStackTrace();
				}
			 }	
			 return 1;
		}
		
		Message msg = new Message();  
        msg.what = nCmd;  
        Bundle data = new Bundle();  
        data.putString("param", strParam);  
        msg.setData(data);  
		instance.messageHandler.sendMessage(msg);
		return 0;
	}
	
    /**
     * Set in onCreate; the static SendMsg reaches the activity only through this.
     */
    static HRDCocos2dxActivity instance = null;	
    private static String MY_PREFS_TAG = "adtype";
    private static String TAG = "HRDCocos2dxActivity";
    
	static {
		// Loaded when the class is first used, before nativeAndroidCall can be made from onCreate.
		System.loadLibrary("game");
	}
	
	/**
	 * Copies the asset "data" to databases/data only when that file is absent, so an existing copy
	 * is never overwritten. Errors are only logged, and a partial copy is removed so that the next
	 * start copies again.
	 */
	private void copyDatabase(Context ctx) {
		final String dirPath = ctx.getDatabasePath("data").getParent();
		final String dbPath = dirPath + "/" + "data";

		File dbFile = new File(dbPath);
		InputStream is = null;
		OutputStream os = null;
		if (!dbFile.exists()) {
			File dir = new File(dirPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			try {
				is = ctx.getAssets().open("data");
				os = new FileOutputStream(dbPath);
				byte[] buffer = new byte[1024];
				int length;
				// read returns -1 at end of stream, which ends the loop.
				while ((length = is.read(buffer)) > 0) {
					os.write(buffer, 0, length);
				}
				os.flush();
				os.close();
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
				try {
					if (os != null) os.close();
					if (is != null) is.close();
				} catch (Exception closeError) {
					closeError.printStackTrace();
				}
				dbFile.delete();
			}
		}
	}
    
    //-----------------------------------------------------------------------------
    
    public StatTracker createStats() {
        //Use BaidStat.
        return new BaiduStatTracker();        
    }

    /**
     * Wraps the existing webView, which must already exist, in a bordered frame and adds it below
     * a scaled top margin. Height and margin are both scaled by the screen rate: at rate 1.5, a
     * height of 400 becomes 600 and the margin 45. If no layout with id 10240 is found, the frame
     * is built but not shown.
     */
    public void showHelpView(int height)
    {
    	int nMarginTop = (int) (30 * app.getScreenRate());
    	height *= app.getScreenRate(); 

        webContainer = new FrameLayout(instance);
        webView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
        webContainer.addView(webView);

        webContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.border));
    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
    			LayoutParams.FILL_PARENT, height);
    	params.topMargin = nMarginTop;  
        
   		RelativeLayout main_layout = (RelativeLayout) findViewById(10240);
   		if (main_layout != null) {
   			main_layout.addView(webContainer, params);
   		}
        
   		Log.e("GGGG","ShowHelpView " + nMarginTop + "----" + height,null);

    }
    
    protected void setWebInfo(final String info) {    		    
		// The script is posted so loadUrl runs on the WebView's thread; setInfo receives info
		// inside single quotes.
		if (webView != null) {
			final String url = "javascript:setInfo('" + info + "');";
			webView.post(new LoadUrlRunnable(this, webView, url));			
		}    	
    }
    
    public void layoutAdBanner(boolean isTop, int bottomMargin) {
        RelativeLayout.LayoutParams adParams = null;
        // A top banner starts 50 units down and ends at bottomMargin, both scaled: bottomMargin
        // 150 at rate 1.5 gives a top margin of 75 and a height of 150. A bottom banner wraps its
        // content and is pinned to the parent's bottom.
        if (isTop) {
        	int height = (int) ((bottomMargin - 50) * app.getScreenRate());
        	adParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,height);
        	adParams.topMargin = (int) (50 * app.getScreenRate());  
        } else {
        	adParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
        	adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }        
        
   		RelativeLayout main_layout = (RelativeLayout) findViewById(10240);
        adController.showBanner(main_layout, adParams, "");
    }
    
    /**
     * type selects the provider: 0 gives BaiduSSPAd, 1 gives BaiduAppXAd, and anything else gives
     * null. The "adtype" entry in the "setting" preferences is then written as 1.
     */
    public AdProvider createAdController() {
        SharedPreferences prefs = getSharedPreferences("setting", Context.MODE_PRIVATE);
        prefs.getInt(MY_PREFS_TAG, 1);
        int type = 0;
        AdProvider provider = null;
    	switch (type) {
    	case 0:
    		provider = new BaiduSSPAd();
    		break;
    	case 1:
    		provider = new BaiduAppXAd();
    		break;
    	default:
    		break;
    	}
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(MY_PREFS_TAG, 1);
        editor.commit();
        return provider;
    }

    FrameLayout webContainer;
	String channelId ;	//:安卓广告参数 
	
	HRDApplication app;
    StatTracker statistics = null;
    AdProvider adController = null;
    WebView webView = null;
    boolean isInitialized = true;	
	
    private Handler messageHandler = new CommandHandler(this);
    Handler uiHandler = new ActivityUiHandler(this);

    /**
     * 0 means the back key runs the two-press exit flow, and 1 means it only closes web views; any
     * other value leaves the back key to the default dispatch.
     */
    public int exitState = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        app = (HRDApplication) getApplication();
		instance = this;
        channelId = AppUtils.getChannelId(this);
        // Statistics must exist before the login and launch events below. The database is copied
        // before native code gets its startup parameter through command 3.
        if (statistics == null)
        	statistics = createStats();

        statistics.init(this, "YOUR_STAT_APP_KEY", channelId, false);
        adController = createAdController();
        
        adController.init(this, "", false);
        
        copyDatabase(this);
        exitState = 0;
        
        statistics.onLogin(channelId);
        statistics.onEvent("baiduenter");
		HRDApplication.nativeAndroidCall(3, AppUtils.getStartupParam(this));
		
		// Paired with onEventEnd in onDestroy, so the event spans the activity's lifetime.
		statistics.onEventStart("launchtime");

    }    

    @Override
    protected void onDestroy() {
		statistics.onEventEnd("launchtime");
        app.setTopActivity(null);
        super.onDestroy();
    }
    
    
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses that reach here are swallowed, so the default finish never runs from this
        // path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event); // 返回true时该事件就不会再往上层父容器中传 
    }
    
    /**
     * Time of the last back press that showed the exit hint, used for the two-second window.
     */
    private long m_nLastBackTime = 0;
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Only the first down event of a press counts, so a held key is not taken as a second
        // press. Example in state 0: a press at t=0 shows the hint, and one at t=1500 opens the
        // exit dialog. One at t=2500 would instead show the hint again and restart the window.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {	
        	switch (exitState) {
			case 0: {
				long currentTime = System.currentTimeMillis();
				if (currentTime - m_nLastBackTime > 2000) {
					AppUtils.showToastText(this, "再按一次退出程序");
					m_nLastBackTime = currentTime;
					removeWebViews();
					return true;
				}
				AppUtils.cancelToast(this);
				onCloseClicked(0);
				removeWebViews();
				return true;
			}
			case 1: {
				removeWebViews();
				return true;
			}
			default:
				break;
			}
        }
        return super.dispatchKeyEvent(event); 
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        app.setTopActivity(null);
        statistics.onPause();
    }    
    
    @Override
    protected void onResume() {
        super.onResume();
        app.setTopActivity(this);
        
        if (webView != null)
        	webView.requestFocus();
        
        statistics.onResume();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
	}

	protected void onSaveClicked()
    {
    	this.statistics.onEvent("editsaveclick");
    }
    
    protected void onEnterUpload()
    {
    	this.statistics.onEvent("enteruploadclick");
    }    
    
    /**
     * Handles both a page inside its frame and a WebView with no frame. Clearing webContainer and
     * webView at the end makes later calls do nothing until a new page is shown.
     */
    public void removeWebViews()
    {
    	if (webContainer != null) {    	
        	Log.e("GGGG","removeWebView m_webLayout!=null",null);
        	webContainer.setVisibility(View.INVISIBLE);
        	if (webView != null) {
	        	webContainer.removeView(webView);
	        	webView.destroyDrawingCache();
	        	webView.destroy();
        	} 
        	
       		RelativeLayout main_layout = (RelativeLayout) findViewById(10240);
       		if (main_layout != null) {
       			main_layout.removeView(webContainer);
       			main_layout.requestFocus();
       		} else {
       			Log.e("GGGG","removeWebView main_layout=null",null);
       		}
       		webContainer.destroyDrawingCache();
    		webContainer = null;
    		webView = null;
    	}
    	
    	if (webView != null) {
        	Log.e("GGGG","removeWebView m_webView!=null",null);
    		webView.destroy();
    		webView = null;
    	}
    }
    
    @Override
    public void onBackPressed() {
    	// An open page is closed first; the activity's default back handling runs only when
    	// isAdShowing returns false.
    	if (webView != null) {
       		removeWebViews();
    	}
    	
    	if (!isAdShowing())
    		super.onBackPressed();
    }

    protected void onReady() {
    }
    protected void onPrepared() {
    }
    /**
     * Each call builds a new frame and WebView and replaces the fields, so removeWebViews reaches
     * only the latest page. The history page loads with net=1 or net=0. The setInfo script holding
     * info is handed to InfoWebViewClient, and JsInterface is exposed to page scripts as "demo".
     */
    protected void showWebView(String info) {
    	webContainer = new FrameLayout(this);
    	
        webView = new WebView(this);
     
        webView.setWebChromeClient(new HistoryChromeClient(this));
        WebSettings webSetting = webView.getSettings();

        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
             
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        String dbPath = getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();
        webSetting.setDatabasePath(dbPath);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setAppCachePath(dbPath);
        webSetting.setAppCacheEnabled(false);

		final String url = "javascript:setInfo('" + info + "');";
    	
        webView.setWebViewClient(new InfoWebViewClient(this, url));
        webView.addJavascriptInterface(new JsInterface(this), "demo");
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
        webContainer.addView(webView);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        
        // Leaves 100 pixels free: a screen 1280 pixels high gives a page 1180 high.
        int webHeight = dm.heightPixels - 100;
    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,webHeight);

   		RelativeLayout main_layout = (RelativeLayout) findViewById(10240);
   		main_layout.addView(webContainer, params);
   		webView.setBackgroundColor(Color.TRANSPARENT);//设置清空背景 
   		ViewCompat.setLayerType(webView, ViewCompat.LAYER_TYPE_SOFTWARE, null);//使用软件绘制
   		String history = String.format("%s?net=%d", "file:///android_asset/web/history.html", AppUtils.isNetworkAvailable(instance)?1:0);
        webView.loadUrl(history);
        webView.requestFocus();
    }

    
    public void onPrepareExit() {
    }
    
    /**
     * Modes 1 and 2 record the edit and mode close events, while 0 and any other value record the
     * logo close; the exit dialog is shown in every case.
     */
    public void onCloseClicked(int nMode) {
    	switch (nMode) 
    	{
			case 1:
			    statistics.onEvent("editcloseclick");
				break;
			case 2:
			    statistics.onEvent("modecloseclick");
				break;    	
			case 0:
			default:
			    statistics.onEvent("logocloseclick");
				break;
    	}
    	app.showExitDialog(this);
    }

    /**
     * The ranking page opens before the checks, and a toast is added on top. Offline it is the
     * network failure toast; otherwise, when field 0 of the level string is 0, it is the
     * not-implemented toast.
     */
    protected void onRankingRequested() {
        String strLevel = app.getLevelName(0);

        showRankingView();
    	
    	if(!AppUtils.isNetworkAvailable(this)){
    		AppUtils.showToast(this, R.string.toast_network_failure);
    	}
    	else if (strLevel != null && strLevel.length() > 0 && Integer.parseInt(strLevel) == 0)
    		AppUtils.showToast(this, R.string.toast_function_noimplete);
    }
    
    public void showRankingView() {
        webContainer = new FrameLayout(this);
        
        webView = new WebView(this);
        webView.setWebChromeClient(new RankingChromeClient(this));

        WebSettings webSetting = webView.getSettings();

        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
             
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        String dbPath = getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();
        webSetting.setDatabasePath(dbPath);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setAppCachePath(dbPath);
        webSetting.setAppCacheEnabled(false);
        
    	// With player Ann, level 5, total score 150 and the network on, this loads
    	// ranking.html?name=Ann&level=5&score=150&net=1.
    	String ranking = String.format("%s?name=%s&level=%d&score=%d&net=%d", "file:///android_asset/web/ranking.html",app.getPlayerName(),app.getLevel(),app.getTotalScore(),AppUtils.isNetworkAvailable(instance)?1:0);
        webView.loadUrl(ranking);
        webView.setWebViewClient(new InfoWebViewClient(this, ""));
        webView.addJavascriptInterface(new JsInterface(this), "demo");
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));

        webContainer.addView(webView);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
        RelativeLayout main_layout = (RelativeLayout) findViewById(10240);
        main_layout.addView(webContainer, params);
        webView.setBackgroundColor(Color.TRANSPARENT);//设置清空背景 
   		ViewCompat.setLayerType(webView, ViewCompat.LAYER_TYPE_SOFTWARE, null);//使用软件绘制
        webView.requestFocus();
    }
    
    
    /**
     * Reads field 2 of the level string (0 when empty) only for the log line; the upload itself is
     * answered with a not-implemented toast and an "uploadclick" event.
     */
    public void onUploadClicked(final String data) 
    {
    	String strLevel = app.getLevelName(2);
		int nUpLoadParam = (strLevel != null && strLevel.length() > 0) ? Integer.parseInt(strLevel) : 0;
		Log.e("TODO", "上传一个关卡没做 nUpLoadParam=" + nUpLoadParam);
        AppUtils.showToast(this, R.string.toast_function_noimplete);
    	statistics.onEvent("uploadclick");
    }
	
	public void sendChannelMessage(String data)
	{
		// Native command 1 receives the channel id and data joined by seven dashes, for example
		// "c1-------x".
		HRDApplication.nativeAndroidCall(1, String.format("%s-------%s", channelId,data));
	}
	
	public void hideAdBanner() {
		adController.hideBanner();
	}
	
	public void showAdCentered() {
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        
   		RelativeLayout main_layout = (RelativeLayout) findViewById(10240);
        adController.showInterstitial(main_layout, adParams, "");
	}
	
	public boolean isAdShowing() {
		return adController.closeAd();
	}
	
	public void closeAd() {
		adController.loadAd();
	}
}
