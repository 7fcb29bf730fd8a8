/*
 * Listener attached to the banner view by the banner adapter: the two a callbacks write to the ad
 * log, and every override passes through to the base AdListener, so it keeps no state and never
 * touches its owner.
 */
package go.play.plugin.ads.admob;

import com.google.android.gms.ads.AdListener;

import go.play.plugin.ads.config.AdLogger;

final class AdMobBannerListener extends AdListener {
	final AdMobBannerAdapter owner;
	
	AdMobBannerListener(AdMobBannerAdapter adapter) {
		this.owner = adapter;
	}
	
    /**
     * Returns result of receive advertise from google.
     */
    @Override
    public final void a() {
        AdLogger.info("AdMobBannerAdapter", "Received ad successfully!" );
        super.a();
    }

    /**
     * Returns result of received advertise error from google.
     */
    @Override
    public final void a(final int errorCode) {
        // The error code is only logged; no retry is made here.
        AdLogger.error("AdMobBannerAdapter", "Failed to receive advertise , the error code is:" + errorCode );
    	super.a(errorCode);
    }

    @Override
    public final void b() {
    	super.b();
    }

    @Override
    public final void c() { 
        super.c();
    }

    @Override
    public final void d() { 
    	super.d();
    }
    
}
