/*
 * Builds one AdMob banner for an activity and, when allowed, starts loading it. The constructor
 * wires a listener and calls createAdView, which does nothing until AdConfig holds a banner unit
 * id. AdStarter calls createAdView again on the plugin's banner adapter after the config has been
 * read, and the null check on adView keeps that second call from adding a second banner.
 */
package go.play.plugin.ads.admob;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import go.play.plugin.ads.adapter.AdAdapter;
import go.play.plugin.ads.config.AdConfig;
import go.play.plugin.ads.config.AdLogger;

public final class AdMobBannerAdapter implements AdAdapter {
	public AdView adView = null;
	/**
	 * Built once and reused by every load call.
	 */
	public AdRequest adRequest = new AdRequest.Builder().build();

	private AdListener listener;

	Activity activity = null;
	RelativeLayout.LayoutParams layoutParams = null;
	
	boolean autoLoad;
	boolean largeAd;
	
	public AdMobBannerAdapter(Activity activity, boolean autoLoad, boolean largeAd) {
		this.listener = new AdMobBannerListener(this);
		this.activity = activity;
		this.autoLoad = autoLoad;
		this.largeAd = largeAd;
		createAdView();
	}

	//is ad ready to show
	@Override
    public final boolean isReady(){ return true;}
    
    //start load ad.
    @Override
	public final boolean load(){
	    // Starts a request on the banner view; load returns false whatever happens.
	    adView.loadAd(adRequest);
		return false;
	}
	
    //show ad 
	@Override
	public final boolean show() { return false; }


	//creates the banner view and attaches it to the activity once a banner unit id is configured
	public final void createAdView() {
	    // Repeated calls are no-ops once a view exists.
	    if(adView == null){
	    	AdLogger.info("AdMobBannerAdapter", "sAdmobBannerUnitID: "+ AdConfig.admobBannerUnitId);
			// With no unit id yet, nothing is created and adView stays null, so a later call can
			// still build the banner.
			if(AdConfig.admobBannerUnitId != null ){
	    		this.adView = new AdView(activity);
				// largeAd picks which of the two sizes is used.
				this.adView.setAdSize(!largeAd? AdSize.a : AdSize.f );
				this.adView.setAdUnitId(AdConfig.admobBannerUnitId);
				this.adView.setFocusable(false);

	    		RelativeLayout relativeLayout = new RelativeLayout(activity);
	    		relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	    		RelativeLayout.LayoutParams adParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    		adParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				adParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
				// A preset layoutParams wins; otherwise the banner sits bottom-centred inside a
				// full-size wrapper.
				this.adView.setLayoutParams(layoutParams != null ? layoutParams : adParam);

				relativeLayout.addView(this.adView);
	    		// addContentView layers the wrapper over the activity's existing content rather
	    		// than replacing it.
	    		activity.addContentView(relativeLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	    		this.adView.setAdListener(listener);
				
				// Loading starts only when the constructor asked for autoLoad and the banner
				// switch is on; otherwise the caller must call load.
				if(autoLoad && AdConfig.bannerEnabled){
					AdLogger.info("AdMobBannerAdapter", "mAdBanner created, start load banner");
					this.load();
				}
			}
	    }
	}
}
