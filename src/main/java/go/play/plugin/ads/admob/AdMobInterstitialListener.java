/*
 * Listener that drives the interstitial adapter's loaded flag: a() marks an ad as received, c()
 * requests the next ad with the owner's shared request and clears the flag, and the other
 * callbacks log or pass through to AdListener.
 */
package go.play.plugin.ads.admob;

import com.google.android.gms.ads.AdListener;

import go.play.plugin.ads.config.AdLogger;

 final class AdMobInterstitialListener extends AdListener {
	final AdMobInterstitialAdapter owner;
	
	AdMobInterstitialListener(AdMobInterstitialAdapter adapter) {
		this.owner = adapter;
	}
	
    /**
     * Returns result of receive advertise from google.
     */
    @Override
    public final void a() {
        AdLogger.info("AdMobInterstitialAdapter", "Received [interstitial] ad successfully!" );
        // isReady reads this flag, so it turns true only here.
        owner.loaded = true;
        super.a();
    }

    /**
     * Returns result of received advertise error from google.
     */
    @Override
    public final void a(final int errorCode) {
        AdLogger.error("AdMobInterstitialAdapter", "Failed to receive [interstitial] advertise , the error code is:" + errorCode );
    	// A failed load leaves loaded false until a later load succeeds.
    	super.a(errorCode);
    }

    @Override
    public final void b() {
    	super.b();
    }

    @Override
    public final void c() { 
    	AdLogger.info("AdMobInterstitialAdapter", "advertise closed!" );
    	// interstitialAd is non-null here, since this listener is attached only after the ad
    	// object is created.
    	owner.interstitialAd.loadAd(owner.adRequest);
    	owner.loaded = false;
        super.c();
    }

    @Override
    public final void d() { 
    	super.d();
    }
    
}
