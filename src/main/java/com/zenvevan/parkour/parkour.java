/*
 * Hosts the game's native library and connects it to analytics, social-login, payment and ad SDKs,
 * all of which are started in onCreate and driven by the lifecycle callbacks. It keeps running
 * totals of the player's spending, overall and for the current day, in shared preferences. A
 * rewarded video is offered through Unity Ads first, with a second video SDK as a fallback.
 * Whichever path completes reports back through sns_bridge.free_continue_back with the remembered
 * is_continue flag. A background check sets has_setup_ad, and index 0 of the ad-index methods adds
 * or removes a single bottom banner.
 */
package com.zenvevan.parkour;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.Session;
import com.flurry.android.FlurryAgent;
import com.tellenor.adventureisland.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pay.base.PayActivityBase;
import com.pay.google.GooglePay;
import com.sdk.facebook.facebook;
import com.sdk.sns_bridge;
import com.sdk.wechat.wechat;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import net.evlara.android.AdManager;
import net.evlara.android.video.VideoAdListener;
import net.evlara.android.video.VideoAdManager;
import net.evlara.android.video.VideoAdRequestListener;

public class parkour extends PayActivityBase implements
		IWXAPIEventHandler,IUnityAdsListener
{

	/**
	 * Runs once when the class is first initialized, so the native "game" library is loaded before
	 * any activity method runs.
	 */
	static
	{
		System.loadLibrary("game");
	}

	/**
	 * Written from the worker thread started by runnable and read on the UI thread, hence
	 * volatile; once it is true, nothing in this class sets it back to false.
	 */
	public static volatile Boolean has_setup_ad = false;
	/**
	 * Default channel, replaced in onCreate by get_channel with the manifest meta-data value.
	 */
	public static  String m_channel = "GOOGELPLAY";
	public static  String m_udid = "0";
	
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        siminfo.instance = new siminfo(this);

		Log.v("onCreate", "maxMemory:" + Runtime.getRuntime().maxMemory());
		sns_bridge.init(this);
		
		
		//友盟
		UMGameAgent.init(this);
		FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
		Installation.udid(this);

		// Spending totals are loaded before anything can call save_cost, so later additions build
		// on the stored values.
		check_cost(this);
		get_channel(this);
		
		//unityad start
        String gameId = "YOUR_UNITYADS_GAME_ID";
        // This activity is both the init listener and the set listener, so Unity Ads results
        // arrive in onHide, onVideoCompleted and the other callbacks below.
        UnityAds.init(this, gameId, this);
        UnityAds.setListener(this);
        
        AdManager.getInstance(this).init("YOUR_EVLARA_APP_ID","YOUR_EVLARA_APP_SECRET");
        
        // The handler was created on the main thread, so runnable runs there after onCreate
        // returns; it only starts the network check on another thread.
        handler.post(runnable);
    }

	/**
	 * Reads the UMENG_CHANNEL entry from the application meta-data; if the package lookup throws,
	 * m_channel keeps its previous value.
	 */
	public static void get_channel(Activity activity)
	{
		try
		{
		    ApplicationInfo ai = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
		    m_channel  = ai.metaData.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e)
		{
		    e.printStackTrace();
		}
	}
	
	/**
	 * In-memory copies of the "mxd_cost_check" preferences; m_cost_last_time is the epoch
	 * milliseconds of the last recorded spend.
	 */
	public static double m_cost_total = 0;
	public static double m_cost_today = 0;
	public static long m_cost_last_time = 0;
	/**
	 * Restores the all-time total and the last-spend time, but restores today's total only if the
	 * last spend fell on the current day.
	 */
	public static void check_cost( Activity activity)
	{
		 SharedPreferences sp = activity.getSharedPreferences("mxd_cost_check", MODE_PRIVATE);
		 m_cost_total =  sp.getFloat("cost_total",0);
		 m_cost_last_time=  sp.getLong("cost_last_time",0);
		 
		 // Divides the milliseconds down to whole days counted from the epoch in UTC, e.g.
		 // 1,700,000,000,000 ms gives day 19675; two times on the same UTC date give equal
		 // numbers.
		 int last_day = (int) (m_cost_last_time  / 1000 / 3600 / 24);
		 int today = (int) (System.currentTimeMillis() / 1000 / 3600 / 24);
		 if(last_day == today)
		 {
			 m_cost_today =  sp.getFloat("cost_today",0);
		 }
	}
	
	/**
	 * If the last spend was on an earlier day, today's total starts again from zero; then cost is
	 * added to both totals, the time is stamped, and all three values are written. Totals are
	 * stored as floats, so after a reload they come back with float rounding.
	 */
	public static void save_cost( Activity activity,double cost )
	{
		 int last_day = (int) (m_cost_last_time  / 1000 / 3600 / 24);
		 int today = (int) (System.currentTimeMillis() / 1000 / 3600 / 24);
		 if(last_day != today)
		 {
			 m_cost_today = 0;
		 }
		 
		 m_cost_today += cost;
		 m_cost_total += cost;
		 m_cost_last_time = System.currentTimeMillis();
		 
		 SharedPreferences sp = activity.getSharedPreferences("mxd_cost_check", MODE_PRIVATE);
		 SharedPreferences.Editor editor = sp.edit();
		  editor.putFloat("cost_total", (float) m_cost_total);
		  editor.putFloat("cost_today", (float) m_cost_today);
		  editor.putLong("cost_last_time", m_cost_last_time);
		  editor.apply();
		  editor.commit();		 
		
	}
	
	public void isDestroyed(Activity context)
	{
		
	}
	
	/**
	 * Set by onVideoCompleted when a video was not skipped and cleared by onHide, so each
	 * completed view pays out once.
	 */
	public boolean m_unityad_complete = false;
	public boolean is_continue = true;
	/**
	 * Remembers is_continue for whichever callback grants the reward. Unity Ads is used only when
	 * both of its checks pass; otherwise the fallback SDK first requests a video and shows it only
	 * after the request succeeds.
	 */
	public void show_video_unityads(final boolean is_continue)
	{
		
		this.is_continue = is_continue;
	    if (UnityAds.canShow() && UnityAds.canShowAds())
	    {
	    	Log.i("com.appkick.drachika","UnityAds.show()");  
	        UnityAds.show();  
	    }
	    else
	    {
	    	Log.i("com.appkick.drachika","no vedio");  
	    	VideoAdManager.getInstance(getContext()).requestVideoAd(new VideoAdRequestListener() {

			@Override
			public void onRequestSucceed() {
				Log.d("videoPlay", "请求成功");
				VideoAdManager.getInstance(getContext()).showVideo(getContext(), new VideoAdListener() {

					@Override
					public void onVideoPlayFail() {
						Log.d("videoPlay", "failed");
					}

					@Override
					public void onVideoPlayComplete() {
						// Only a fully played fallback video grants the reward; an interrupted one
						// just shows a toast and grants nothing.
						sns_bridge.free_continue_back(is_continue);
					}

					@Override
					public void onVideoCallback(boolean completeEffect) 
					{
						Log.d("videoPlay", "completeEffect:" + completeEffect);
					}

					@Override
					public void onVideoPlayInterrupt() {
						Log.d("videoPlay", "interrupt");
						Toast.makeText(getContext(), "视频未播放完成，无法获取奖励", Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void onRequestFail(int errorCode) {
				Log.d("videoPlay", "请求失败，错误码为:" + errorCode);
			}
	    	});
	    }
	}
	
	public void show_interstitial()
	{
		if(has_setup_ad)
		{
			runOnUiThread(new Runnable() 
			{
				@Override
				public void run()
				{
					
				}
			});
			
		}
	}
	
	/**
	 * May be called off the UI thread, so the dialog is built through runOnUiThread; "Yes" ends
	 * the whole process with System.exit.
	 */
	public void end_game()
	{
		runOnUiThread( new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder( parkour.this );
				builder.setTitle("Exit Game");
				builder.setMessage("Are you sure？");
				builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int i) {
						System.exit(0);
					}
				});
				builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int i) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
		} );
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		FlurryAgent.onStartSession(this);
		// Adds the Facebook status callback here and removes it in onStop, so it stays registered
		// only while the activity is visible.
		Session.getActiveSession().addCallback(facebook.instance().get_status_callback());
	}

	
	@Override
	protected void onResume()
	{
		
		super.onResume();
		UMGameAgent.onResume(this);
		
        //unityads
        UnityAds.changeActivity(this);
	}

	
	@Override
	protected void onPause() {
		super.onPause();
		UMGameAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		Session.getActiveSession().removeCallback(facebook.instance().get_status_callback());
	}
	
	@Override
	protected void onDestroy() {
		VideoAdManager.getInstance(getContext()).onDestroy();
		super.onDestroy();
	}

	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// The payment handler sees the result first; only a result it does not consume goes to the
		// superclass and the Facebook session.
		if(!GooglePay.Instance.onActivityResult(requestCode, resultCode, intent))
		{
    		super.onActivityResult(requestCode, resultCode, intent);
    		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, intent);
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Session session = Session.getActiveSession();   
		Session.saveSession(session, outState);
	}	
	
	//wechat
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// WeChat intents delivered to this existing activity are handed back to it as the event
		// handler, which leads to onReq or onResp.
		wechat.instance().getAPI().handleIntent(intent, this);
	}
	
	@Override
	public void onReq(BaseReq req)
	{
		switch (req.getType())
		{
		default:
			break;
		}
	}

	// 默认的 IWXAPIEventHandler 接口，需要实现
	@Override
	public void onResp(BaseResp resp) {
		
			int result = 0;

			// Maps the WeChat result code to a string resource; any code not listed shows the
			// "unknown" message.
			switch (resp.errCode)
			{
			case BaseResp.ErrCode.ERR_OK:
				result = R.string.wx_errcode_success;
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				result = R.string.wx_errcode_cancel;
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				result = R.string.wx_errcode_deny;
				break;
			default:
				result = R.string.wx_errcode_unknown;
				break;
			}
			
			Toast.makeText(this, result, Toast.LENGTH_LONG).show();
		
	}

	public static void show_web_view(int wv_id)
	{
		
	}
	
	public static void show_offer_wall()
	{

	}
	
	public static int m_provider = 0;
	
	/**
	 * Opens the connection with default settings, so the request is a GET. The response lines are
	 * joined without separators, e.g. "a\nb" becomes "ab". Any exception makes the method return
	 * null.
	 */
	public String executeHttpPost(String netaddr)
	{
		StringBuffer strBuffer = null;
		HttpURLConnection connection = null;
		InputStreamReader in = null;
		URL url = null;
		String responseStr = null;
		try
		{
			url = new URL(netaddr);
			connection = (HttpURLConnection) url.openConnection();
			in = new InputStreamReader(connection.getInputStream());
			BufferedReader bufferedReader = new BufferedReader(in);
			strBuffer = new StringBuffer();
			String line = null;
			while ((line = bufferedReader.readLine()) != null)
			{
				strBuffer.append(line);
			}
			responseStr = strBuffer.toString();
		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{

			if (connection != null)
			{
				connection.disconnect();
			}
			if (in != null)
			{
				try
				{
					in.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return responseStr;
	}
	
	Handler handler = new Handler();
	Runnable runnable = new Runnable()
	{
		@Override
		public void run()
		{
			try
			{
				// The check goes over the network, so it runs on its own thread, off the UI thread.
				new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						 // A cached "true" skips the network on later launches. Otherwise, only a
						 // response that is exactly "1" after line joining enables ads and stores
						 // that cached value.
						 SharedPreferences sp = getSharedPreferences("enable_ad", MODE_PRIVATE);
						 String enable_ad = sp.getString("enable_ad","null");
						if (enable_ad.compareTo("true") == 0)
						{
							has_setup_ad = true;
						}
						else
						{
							String result = executeHttpPost("http://verify.example/check/mr_ad_en91.check");
							if(result != null && result.compareTo("1") == 0)
							{
								 has_setup_ad = true;
									SharedPreferences.Editor editor = sp.edit();
									editor.putString("enable_ad", "true");
									editor.apply();
									editor.commit();
							}
						}
					}
				}).start();
			} catch (Exception e)
			{
				e.printStackTrace();
				System.out.println("exception...");
			}
		}
	};

	@Override
	public void onHide()
	{
		// Grants the reward only after a completed, unskipped video and clears the flag first, so
		// one view can pay out only once.
		if(m_unityad_complete)
		{
			Log.i("com.appkick.drachika","onHide");  
			m_unityad_complete = false;
			sns_bridge.free_continue_back(is_continue);
		}

		
	}

	@Override
	public void onShow()
	{
		Log.i("com.appkick.drachika","onShow");  		
	}

	@Override
	public void onVideoStarted()
	{
		Log.i("com.appkick.drachika","onVideoStarted");  
	}

	@Override
	public void onVideoCompleted(String rewardItemKey, boolean skipped)
	{
		Log.i("com.appkick.drachika","onVideoCompleted");  
		if(skipped == false)
		{
			m_unityad_complete = true;					
		}

	}
	
	@Override
	public void onFetchCompleted() 
	{
		Log.i("com.appkick.drachika","onFetchCompleted");  
	}

	@Override
	public void onFetchFailed()
	{
		Log.i("com.appkick.drachika","onFetchFailed");  
	}

	
    private AdView adView = null;
    private  RelativeLayout adlayout = null;

    /**
     * The full-screen overlay layout is created once and laid over the content. Each call then
     * adds a new banner, aligned to the bottom and centered horizontally, and loads an ad into it.
     */
    private void setupAds() {
    	
    	if(adlayout == null)
    	{
    		adlayout = new RelativeLayout(this);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            addContentView(adlayout, lp);
    	}
    	
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView.setAdSize(AdSize.BANNER);
    	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        adlayout.addView(adView, lp);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }   
    
    /**
     * Only index 0 is handled. Clearing adView after removing it allows show_ad_by_index to attach
     * a new banner later.
     */
    public void hide_ad_by_index(int index)
    {
    	if(index == 0)
    	{
    		if(adlayout != null && adView != null)
    		{
    			adlayout.removeView(adView);
    			adView = null;
    		}

    	}
    }
    
    public void show_ad_by_index(int index)
    {

    	// Checking that adView is null keeps a second banner from being stacked on the first.
    	if(index == 0 && adView == null)
    	{
			setupAds();
    	}
    }

}
