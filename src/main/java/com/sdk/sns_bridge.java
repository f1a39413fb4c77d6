/*
 * Static bridge between the game and Android: init stores the activity and initializes the
 * Facebook and WeChat helpers. After that, ad, web-view and video requests go to that activity,
 * and share requests go to the helper singletons. Most activity calls are wrapped in
 * runOnUiThread, so they run on the UI thread whatever thread calls the bridge, while end_game and
 * show_interstitial_ad call the activity directly on the caller's thread. init must run before any
 * method that touches m_Activity or the helpers, because m_Activity starts out null.
 */
package com.sdk;

import com.zenvevan.parkour.parkour;
import com.sdk.facebook.facebook;
import com.sdk.wechat.wechat;

public class sns_bridge { 
	public static boolean m_is_open = false;
	
	
	/**
	 * Set only by init, and every ad, video and web-view method below dereferences it.
	 */
	public static parkour m_Activity;
	public static void init(parkour activity)
	{
		m_Activity = activity;		
		facebook.instance().init(activity); 
		wechat.instance().init(activity);
	}
	
	public static String get_version()
	{
		return "cn";
	}
	
	public static void open_sns()
	{
	}
	public static void add_notify(int hour, int seconds)
	{
		
	}
	/**
	 * Declared native, so its body lives in native code and not in Java.
	 */
	public static native void free_continue_back(boolean success); 
	public static void report_score(int score, int type)
	{
		
	}
	public static int can_share()
	{	
		return 1;
	}	
	/**
	 * The index parameter is final so the anonymous Runnable can capture it; the hide runs later
	 * on the UI thread, so this method returns before the ad is hidden.
	 */
	public static void hide_ad_by_index(final int index)
	{		
		m_Activity.runOnUiThread(new Runnable() {
	        public void run() {	    
	        	m_Activity.hide_ad_by_index(index);	           
	        }
	    });
	}
	public static void show_ad_by_index(final int index)
	{
		m_Activity.runOnUiThread(new Runnable() {
	        public void run() {
	        	m_Activity.show_ad_by_index(index);
	          
	        }
	    });
	}
	public static void show_web_view(final int index)
	{
		m_Activity.runOnUiThread(new Runnable() {
	        public void run() {
	        	m_Activity.show_web_view(index);	          
	        }
	    });
	}
	public static void show_offer_wall()
	{
		m_Activity.runOnUiThread(new Runnable() {
	        public void run() {
	        	m_Activity.show_offer_wall();	          
	        }
	    });
	}
	public static void share_get_gem()
	{		
		// Both share methods send the same fixed text through the WeChat helper, which posts the
		// request to the UI thread itself.
		wechat.instance().wxsendTextContent("我正在玩[冒险岛-名人快跑]，快来和我一起玩呀！https://itunes.apple.com/app/id990901109");
	}
	public static void share_continue()
	{		
		wechat.instance().wxsendTextContent("我正在玩[冒险岛-名人快跑]，快来和我一起玩呀！https://itunes.apple.com/app/id990901109");
	}
	public static void watch_ad_continue()
	{
		// watch_ad_continue passes false and watch_ad_continue2 passes true to the same activity
		// method; apart from that the two are identical.
		m_Activity.runOnUiThread(new Runnable() {
	        public void run() {
	        	m_Activity.show_video_unityads(false);   
	        }
	    });
	}
	public static void watch_ad_continue2()
	{
		m_Activity.runOnUiThread(new Runnable() {
	        public void run() {	    
	        	m_Activity.show_video_unityads(true);	           
	        }
	    });
	}
	public static int get_ad_offset()
	{
		// Any nonzero util.netState() result gives an offset of 100, and zero gives 0.
		if(util.netState()!=0)
		{
			return 100;
		}
		return 0;
	}
	public static void end_game()
	{
		m_Activity.end_game();
	}
	public static void more_game()
	{
		
	}
	
	public static void show_interstitial_ad()
	{
		
		m_Activity.show_interstitial();	
	}
	
	public static void wxsendTextContent(String msgText)
	{
		wechat.instance().wxsendTextContent(msgText);
	}
	public static void wxsendImageContent(String fileName)
	{
		wechat.instance().wxsendImageContent(fileName);
	}
	public static void wxsendLinkContent(String title, String description, String fileName, String link)
	{
		wechat.instance().wxsendLinkContent(title,description,fileName,link);
	}
	public static void fblogin()
	{
		facebook.instance().fblogin();
	}
	public static void fbshare_text(String textContent)
	{
		facebook.instance().fbshare_text(textContent);
	}
	public static void fbshare_image(String imagecontent, String title)
	{
		facebook.instance().fbshare_image(imagecontent, title);
	}
	public static void fbshare_media(String url,String textContent,String title,String description)
	{
		facebook.instance().fbshare_media(url,textContent,title, description);
	}
	public static void twlogin()
	{
		
	}
	public static void twshare_text(String textContent)
	{
		
	}
	public static void twshare_image(String imagecontent )
	{
		
	}
	public static void twshare_media(String url,String textContent,String title ,String description )
	{
		
	}
}
