/*
 * Wraps one AdMob interstitial and tracks through the loaded flag whether an ad has arrived. The
 * constructor hands a listener to createInterstitial, which builds the ad once a unit id is
 * configured. The listener sets loaded when an ad is received and, in c, requests the next one and
 * clears the flag, so isReady follows the latest load cycle.
 */
package go.play.plugin.ads.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import go.play.plugin.ads.adapter.AdAdapter;
import go.play.plugin.ads.config.AdConfig;
import go.play.plugin.ads.config.AdLogger;

public final class AdMobInterstitialAdapter implements AdAdapter {
	
	InterstitialAd interstitialAd = null;
	public AdRequest adRequest = new AdRequest.Builder().build();
	
	private AdListener listener;
	   
    boolean loaded = false;
    Activity activity = null;
	
    
	public AdMobInterstitialAdapter(Activity activity) {
		this.activity = activity;
		this.listener = new AdMobInterstitialListener(this);
		createInterstitial();
	}

	@Override
    public final boolean isReady(){ return loaded;}
	
    //start load ad.
    @Override
	public final boolean load(){
    	// With no interstitial built yet, nothing is requested.
    	if(this.interstitialAd != null){
    		this.interstitialAd.loadAd(adRequest);
    	}
    	// Cleared on each new request; the listener sets it again when the next ad arrives.
    	loaded = false;
	    return false;
	}
	
    //show ad 
	@Override
	public final boolean show() { 
		this.interstitialAd.a();
		return false; 
	}
	
	public final void createInterstitial() {
		if (this.interstitialAd == null && AdConfig.admobInterstitialUnitId != null) {
			try{
				this.interstitialAd = new InterstitialAd(activity);
				this.interstitialAd.setAdUnitId(AdConfig.admobInterstitialUnitId);
				this.interstitialAd.setAdListener(listener);
				
				// Loading starts only when the first weight is positive; with the defaults {5, 5,
				// 0} it is 5, so the ad loads at once.
				if(AdConfig.interstitialWeights[0] > 0){
					AdLogger.info("AdMobInterstitialAdapter", "mInterstitialAd created & weight>0, start load Interstitial Ad! " );
					this.load();
				}
				
			} catch(Exception e){
				// The exception is logged and not rethrown.
				AdLogger.info("AdMobInterstitialAdapter", "mInterstitialAd created error:" + e.getMessage());
				 
			}
		}
	}
}
