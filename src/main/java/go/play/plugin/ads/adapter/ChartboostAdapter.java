/*
 * Wraps one static Chartboost SDK instance, which init creates only when both the app id and the
 * signature are configured. While that instance is null, isReady and hasCachedInterstitial return
 * false and every other call does nothing. cache() and show() hand the request to the SDK and
 * return false in every case.
 */
package go.play.plugin.ads.adapter;

import android.app.Activity;

import com.chartboost.sdk.a;
import com.chartboost.sdk.k;

import go.play.plugin.ads.AdsPlugin;
import go.play.plugin.ads.config.AdConfig;
import go.play.plugin.ads.config.AdLogger;

public final class ChartboostAdapter implements AdAdapter{

	private Activity activity = null;
	private k chartboostListener = new ChartboostListener(this);
	/**
	 * Static, so a second adapter sees the instance already set and init skips creating and
	 * registering another one.
	 */
	static a chartboost = null;
	
	public ChartboostAdapter(Activity activity){
		this.activity = activity;
		init();
	}
	
	public static boolean hasCachedInterstitial(){
		return chartboost == null ? false : chartboost.d();
	}
	
	@Override
	public boolean isReady() {
		return chartboost == null ? false : chartboost.i();
	}

	@Override
	public boolean cache() {
		if(chartboost != null)
			chartboost.g();
		return false;
	}

	@Override
	public boolean show() {
		// Clears the cancel flag before each show so ChartboostListener.b(String) lets this
		// display go ahead.
		AdsPlugin.isCancelInterstitial = false;
		if(chartboost != null)
			chartboost.h();
		return false;
	}

	public void init(){
    	if(chartboost == null){	
        	// The signature itself is never logged; only whether it is null.
        	AdLogger.log("ChartBoostAdapter", "start initChartboost， sChartboostAppID："+AdConfig.chartboostAppId+"; sChartboostAppSignature:"+(AdConfig.chartboostAppSignature == null ? "null" : "<hidden>"));
        	if (AdConfig.chartboostAppId != null && AdConfig.chartboostAppSignature != null){
        	    chartboost = a.a();
        	    chartboost.a(activity,AdConfig.chartboostAppId, AdConfig.chartboostAppSignature, chartboostListener);
        	    chartboost.b();
        	    // Caches eagerly only when Chartboost has interstitial weight or splash is
        	    // enabled; otherwise the first cache happens on a later cache() call.
        	    if(AdConfig.interstitialWeights[1] > 0 || AdConfig.splashEnabled)
        	    	cache();
        	}
    	}
	}
	
	public void onStart(){
		if (chartboost != null)
    		chartboost.a(activity);
    }
    
    public void onStop(){
		if (chartboost != null)
    		chartboost.c(activity);
    }
}
