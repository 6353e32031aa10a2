/*
 * Hosts the libGDX game view full-screen and wires analytics, interstitial ads and icon ads around
 * it. onCreate first configures analytics and the interstitial manager, and exits the process if
 * the app's signing certificate does not match. It then sets up the window and game view and
 * starts the icon-ad SDK. Other code reaches the activity through public methods such as showAds,
 * rate, openGooglePlay and showMpiAds. The isInstl flag, shared by onResume and the ad callbacks,
 * gates interstitial requests.
 */
package com.solvetro.spymissions2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.directtap.DirectTap;
import com.directtap.DirectTapIcon;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.kyview.AdViewTargeting;
import com.kyview.interfaces.AdInstlInterface;
import com.kyview.screen.interstitial.AdInstlManager;
import com.zennofen.quest.engine.IActivity;
import com.zennofen.quest.engine.Quest;
import com.solvetro.ads.MpiAdsController;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends AndroidApplication implements AdInstlInterface, IActivity{

	private boolean isInstl = false;
	
	private AdInstlManager adInstlManager;
    AdView adView;
	private DirectTapIcon icons; 
	
	private MpiAdsController mpiAdsController;
	
	@Override
	protected void onDestroy()
	{
		// Sends the task to the background before teardown, then ends the whole process, so static
		// state starts fresh on the next launch.
		moveTaskToBack(true);
		super.onDestroy();
		System.runFinalizersOnExit(true);
		System.exit(0);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		AnalyticsConfig.setAppkey("YOUR_UMENG_APP_KEY");
		AnalyticsConfig.setChannel("100项任务：偷天大厦");
		AnalyticsConfig.enableEncrypt(true);
		
		// Registering this activity as the callback target lets onAdDismiss and onReceivedAdFailed
		// reset isInstl.
		AdViewTargeting.setInstlSwitcherMode(AdViewTargeting.InstlSwitcher.CANCLOSED);
		adInstlManager = new AdInstlManager(this, "YOUR_ADVIEW_SDK_KEY");
		adInstlManager.setAdViewInterface(this);
		//防破解
		try {
			// Flag 64 is PackageManager.GET_SIGNATURES; the first signing certificate is turned
			// into its character form so it can be hashed.
			String sig = getPackageManager().getPackageInfo(getPackageName(),64).signatures[0].toCharsString();
			// Startup continues only when the hash equals the one expected value; any other hash
			// ends the process at once.
			switch (sig.hashCode()) {
			case -773051704:
				break;
			default:
				System.exit(0);
			}
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package entry is treated the same as a wrong signature.
			System.exit(0);
		}

		super.onCreate(savedInstanceState);
		mpiAdsController = new MpiAdsController(this);
		
		RelativeLayout layout = new RelativeLayout(this);
		// The window feature and flags are set before setContentView, as Android requires for
		// requestWindowFeature.
		requestWindowFeature(Window.FEATURE_NO_TITLE);getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		
		// Wraps the Quest singleton, obtained with this activity, as the libGDX application and
		// returns the view it renders into.
		View gameView = initializeForView(Quest.getInstance(this));
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		AdRequest adRequest = new AdRequest();
		layout.addView(gameView);
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);  
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		setContentView(layout);
		
		
		DirectTap.Starter starter = new DirectTap.Starter(this, "YOUR_DIRECTTAP_APP_ID");
        starter.setTestMode(false);
        starter.setIconSize(80);//设置图标的大小
        starter.setIconNumber(5);//设置图标个数
        starter.start();
        
        // The built icon view is kept in a field so the handler can show or hide it later.
        icons = new DirectTap.Icon(MainActivity.this).build();
	}
	
	public void rate(){
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.solvetro.spymissions2"));
		startActivity(i);
	}
	
	/**
	 * The handler is created while the activity is constructed on the main thread, so messages
	 * sent from any thread, such as the game thread, are handled on the UI thread, where view
	 * visibility may be changed.
	 */
	protected Handler handler = new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
			case SHOW_ADS:
				icons.setVisibility(View.VISIBLE);
				break;
			case HIDE_ADS:
				icons.setVisibility(View.GONE);
				break;
			}
		}
	};
	/**
	 * These are compile-time constants, so they are valid case labels even though they are
	 * declared after the handler; any other message code is ignored.
	 */
	final int SHOW_ADS = 1;
	final int HIDE_ADS = 0;
	public void showAds(boolean show) {
		handler.sendEmptyMessage(show?SHOW_ADS:HIDE_ADS);
	}
	
	public void openGooglePlay(String adUrl) {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(adUrl));
		startActivity(i);
	}
	
	@Override
	public void onAdDismiss() {
		// Clearing the flag lets the next onResume request a new interstitial.
		isInstl = false;
		
	}

	@Override
	public void onClickAd() {
		
	}

	@Override
	public void onDisplayAd() {
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		  MobclickAgent.onPause(this);     
	}
	
	@Override
	public void onReceivedAd(int adType, View view) {
		
	}

	@Override
	public void onReceivedAdFailed(String reason) {
		// No dismiss follows a failed load, so the next onResume may request again.
		isInstl = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Ensures only one interstitial request is outstanding until the current one is dismissed or fails to load.
		if(!isInstl){
			adInstlManager.requestAndshow();
			isInstl = true;
		}
		MobclickAgent.onResume(this);
	}
	@Override
	public void showMpiAds(int type) {
		// Relies on onCreate having run, since the controller is created there.
		mpiAdsController.showAds(this, type);
	}
}
