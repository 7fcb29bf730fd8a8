/*
 * Entry point for interstitial, banner and video ads plus analytics. The constructor records the
 * open time in default preferences and turns on debug logging when a go.play directory exists on
 * external storage. It then loads vendor ids into AdConfig and builds one adapter per vendor into
 * static fields that every instance shares. showInterstitial picks AdMob or Chartboost by weight
 * and switches to the other vendor when the pick is not cached. All SDK show and cache work is
 * posted to the UI thread through small Runnables. Lifecycle methods forward to Chartboost and the
 * Umeng MobclickAgent, so an instance must be constructed before they are called.
 */
package go.play.plugin.ads;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.umeng.analytics.MobclickAgent;

import go.play.plugin.ads.adapter.AdAdapter;
import go.play.plugin.ads.adapter.ChartboostAdapter;
import go.play.plugin.ads.adapter.VungleAdapter;
import go.play.plugin.ads.admob.AdMobBannerAdapter;
import go.play.plugin.ads.admob.AdMobInterstitialAdapter;
import go.play.plugin.ads.config.AdConfig;
import go.play.plugin.ads.config.AdLogger;

import java.io.File;
import java.util.HashMap;
import java.util.Random;

public class AdsPlugin {

	Activity activity = null;
	
	/**
	 * Optional gate checked first by showInterstitial; while it is null, every call goes on to
	 * vendor selection.
	 */
	protected AdShowFilter showFilter;
	// ad vender adapter
	public static AdMobInterstitialAdapter admobInterstitialAdapter = null;
	/**
	 * These static adapters are reassigned by every constructor call, so all instances share the
	 * adapters built by the most recent one.
	 */
	public static AdMobBannerAdapter admobBannerAdapter = null;
	public static ChartboostAdapter chartboostAdapter = null;
	public static VungleAdapter vungleAdapter = null;
	// use to cancel interstitial ad
	public static boolean isCancelInterstitial = false;
	
	
	/**
	 * Enables both banner flags.
	 */
	public AdsPlugin(Activity activity,String ids) 
    { this(activity,ids,true,true); }
	
    public AdsPlugin(Activity activity,String ids,boolean enableBannerController, boolean enableBanner)
    {
	    this.activity = activity;
	    
	    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
	    // commit() writes synchronously, so the latest.open timestamp is stored before any adapter
	    // is created.
	    prefs.edit().putLong("latest.open", System.currentTimeMillis()).commit();
	    
	    //init logger
		String path = Environment.getExternalStorageDirectory() + File.separator + "go.play";
		File file = new File(path);
		// The directory is checked once, here, so its presence at construction time decides
		// whether AdLogger output is enabled.
		AdLogger.debugEnabled = file.exists();
		if(AdLogger.debugEnabled){
			AdLogger.log("AdPlugin","AdsPlugin version:2.2.1");
		}
		
		// Ids must be parsed before the adapters are built, because ChartboostAdapter.init and
		// VungleAdapter.init read their app ids and weights from AdConfig while constructing. A
		// null ids string skips parsing and leaves AdConfig as it was.
		if(ids != null)
		AdConfig.parseVendorIds(ids);
		
		admobInterstitialAdapter = new AdMobInterstitialAdapter(activity);
		admobBannerAdapter = new AdMobBannerAdapter(activity,enableBannerController,enableBanner);
		chartboostAdapter = new ChartboostAdapter(activity);
		vungleAdapter = new VungleAdapter(activity);
		
		// Runs only after all four adapters exist.
		AdConfig.init(this.activity,true);
    }
    
    /**
     * Returns -1 when nothing was shown, 0 when an AdMob show was posted and 1 when a Chartboost
     * show was posted. The show itself runs later on the UI thread, so the result reports the
     * choice made, not a completed display.
     */
    public int showInterstitial(String name){
    	if(showFilter != null && showFilter.shouldShow(name) == false){
    		AdLogger.log("AdPlugin","it's not show time, wait next time!");
    		return -1;
    	}
    	
    	AdAdapter adapter = null;
    	// Weighted draw: with weights {3,1} the sum is 4 and nextInt(4) yields 0 to 3. Draws 0, 1
    	// and 2 are below weights[0]=3 and pick AdMob. A draw of 3 picks Chartboost, so any weight
    	// past index 0 goes to Chartboost.
    	int sum=0,len=AdConfig.interstitialWeights.length;
    	for(int i=0;i<len;i++)
    		sum += AdConfig.interstitialWeights[i];
    	// A zero sum, from all-zero weights or an empty array, skips the draw because nextInt(0)
    	// would throw; the call then returns -1.
    	if(sum == 0)
    		adapter = null;
    	else if(new Random().nextInt(sum) < AdConfig.interstitialWeights[0])
    	{
    		AdLogger.log("AdPlugin", "Admob selected");
    		adapter = admobInterstitialAdapter;
    	}else{
    		AdLogger.log("AdPlugin", "chartboost selected");
    		adapter = chartboostAdapter;
    	}

    	if(adapter == null){
    		return -1;
    	}else{
    		// The chosen vendor is cached for a later call, while this call tries the other vendor
    		// instead.
    		if(!adapter.isReady()){
    			// 1. start to cache
        		activity.runOnUiThread(new CacheAdRunnable(this,adapter));
        		
        		//2. choose to switch to the fallback
        		AdLogger.log("AdPlugin","insterstial not ready, switch to another vender");
    			AdAdapter fallbackAdapter = null;
	    		// A vendor whose weight is 0 is never used as a fallback, so with only one
	    		// weighted vendor a not-ready pick returns -1.
	    		if(adapter instanceof AdMobInterstitialAdapter && AdConfig.interstitialWeights[1]>0){
	    			AdLogger.log("AdPlugin", "swith to ChartBoost");
	    			fallbackAdapter = chartboostAdapter;
	    		}else if(adapter instanceof ChartboostAdapter && AdConfig.interstitialWeights[0]>0){
	    			AdLogger.log("AdPlugin", "swith to Admob");
	    			fallbackAdapter = admobInterstitialAdapter;
	    		}else{
	    			AdLogger.log("AdPlugin", "no ad vender is valid, do nothing!");
	    		}
	    		// 3. show the fallback, or cache it
	    		if(fallbackAdapter == null){
	    			return -1;
	    		}else if(fallbackAdapter.isReady()){
	    			activity.runOnUiThread(new ShowFallbackRunnable(this,fallbackAdapter));
	    			if(fallbackAdapter instanceof AdMobInterstitialAdapter)
	    				return 0;
	    			else
	    				return 1;
	    		}else{
	    			// Neither vendor is ready, so both now have a cache request posted and this
	    			// call shows nothing.
	    			activity.runOnUiThread(new CacheFallbackRunnable(this,fallbackAdapter));
	    			return -1;
	    		}
    		}
    		else{
    			// show the ad
    			activity.runOnUiThread(new ShowAdRunnable(this,adapter));
    			if(adapter instanceof AdMobInterstitialAdapter)
    				return 0;
    			else
    				return 1;
    		}
    	}
    }

    public void onStart(){
    	chartboostAdapter.onStart();
    }
    
    public void setShowFilter(AdShowFilter filter){
    	showFilter = filter;
    }
    
    public void trackEvent(String event,HashMap<String,String> map){
    	this.trackEvent(event, map, 0);
    }
    
    /**
     * A positive count is stored in the caller's own map under __ct__ as a string, so the map must
     * be non-null in that case. A count of 0 or less leaves the map untouched.
     */
    public void trackEvent(String event,HashMap<String,String> map,long count){
    	if(count>0)
    		map.put("__ct__", String.valueOf(count));
    	MobclickAgent.a(activity,event,map);
    }
    
    public boolean playVideoAd(VideoProgressListener listener)
    {
    	// vungleAdapter is static and stays null until some AdsPlugin has been constructed.
    	if(vungleAdapter == null)
    		return false;
    	else{
    		// The listener is set before show so VungleListener forwards this playback's progress
    		// to it; the result is VungleAdapter.show's return value.
    		vungleAdapter.setProgressListener(listener);
    		return vungleAdapter.show();
    	}
    }
    
    /**
     * Besides the analytics calls, it cancels the notification with id 0 through
     * NotificationManager.
     */
    public void onPause(){    	
    	MobclickAgent.b(activity);
        MobclickAgent.a(true);	
    	((NotificationManager) activity.getSystemService(Activity.NOTIFICATION_SERVICE))
        .cancel(0);
    }
    
    public void onResume(){
    	
    	// report for umeng analytics
    	MobclickAgent.a(activity);
    }
    
    public void onStop(){
    	chartboostAdapter.onStop();
    }
    
    /**
     * Reports only the Chartboost cache state and ignores AdMob readiness. It returns false while
     * the static Chartboost instance has not been initialised.
     */
    public boolean isInterstitialCached(){
    	return chartboostAdapter.hasCachedInterstitial();
    }
}
