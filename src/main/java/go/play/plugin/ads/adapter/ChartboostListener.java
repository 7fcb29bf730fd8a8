/*
 * Receives Chartboost SDK callbacks for this adapter. Most callbacks only log the event and the
 * location string. The boolean callbacks return true, except b(String), which returns the negation
 * of AdsPlugin.isCancelInterstitial. The two e callbacks call back into the adapter's static
 * chartboost instance. That instance is set in ChartboostAdapter.init before this listener is
 * passed to the SDK, and the listener is not registered anywhere else.
 */
package go.play.plugin.ads.adapter;

import com.chartboost.sdk.k;

import go.play.plugin.ads.AdsPlugin;
import go.play.plugin.ads.config.AdLogger;

final class ChartboostListener implements k{

	/**
	 * Kept so the dismissal callbacks can reach the shared chartboost instance.
	 */
	final ChartboostAdapter adapter;
	ChartboostListener(ChartboostAdapter adapter){this.adapter = adapter;}
	
	@Override
	public boolean a() {
		return true;
	}

	@Override
	public boolean a(String loc) {
		AdLogger.log("ChartBoostAdapter", "SHOULD REQUEST INSTERSTITIAL '"+loc+"'?");
        return true;
	}
	
	@Override
	public boolean b(String loc) {
		AdLogger.log("ChartBoostAdapter", "SHOULD DISPLAY INTERSTITIAL \'"+loc+"\'");
        AdLogger.logDebug("ChartBoostAdapter","Interstitial ad is ready, and isCancelInterstitial:" + AdsPlugin.isCancelInterstitial);
        // Returns false when isCancelInterstitial is true at callback time; ChartboostAdapter.show
        // resets the flag to false before each show.
        return !AdsPlugin.isCancelInterstitial;
	}

	@Override
	public void b() {
		AdLogger.log("ChartBoostAdapter","MORE APPS CACHED");		
	}

	@Override
	public void c(String loc) {
		AdLogger.log("ChartBoostAdapter", "INTERSTITIAL \'"+loc+"\' CACHED");
	}

	@Override
	public boolean c() {
		AdLogger.log("ChartBoostAdapter","SHOULD DISPLAY MORE APPS?");
        return true;
	}
	
	@Override
	public void d() {
		AdLogger.log("ChartBoostAdapter","MORE APPS REQUEST FAILED" );
	}

	@Override
	public void d(String loc) {
		AdLogger.log("ChartBoostAdapter", "INTERSTITIAL \'"+loc+"\' REQUEST FAILED");
	}

	@Override
	public void e() {
		AdLogger.log("ChartBoostAdapter","MORE APPS DISMISSED");
		// Calls k() only when j() returns false.
		if(!adapter.chartboost.j()){
			adapter.chartboost.k();
		}
	}
	
	@Override
	public void e(String loc) {
		AdLogger.log("ChartBoostAdapter", "didDismissInterstitial: INTERSTITIAL \'"+loc+"\' DISMISSED");
        // Passes the dismissed location straight back to the SDK instance.
        adapter.chartboost.a(loc);
        AdLogger.log("ChartBoostAdapter", "didDismissInterstitial: recache INTERSTITIAL \'"+loc);
	}

	@Override
	public void f() {
		AdLogger.log("ChartBoostAdapter", "MORE APPS CLOSED");
	}

	@Override
	public void f(String loc) {
		AdLogger.log("ChartBoostAdapter", "INSTERSTITIAL \'"+loc+"\' CLOSED");
	}

	@Override
	public void g() {
		AdLogger.log("ChartBoostAdapter","MORE APPS CLICKED");
	}

	@Override
	public void g(String loc) {
		AdLogger.log("ChartBoostAdapter", "DID CLICK INTERSTITIAL \'"+loc+"\'");
	}

	@Override
	public void h() {
		AdLogger.log("ChartBoostAdapter","MORE APPS SHOWED");
	}

	@Override
	public void h(String loc) {
		AdLogger.log("ChartBoostAdapter", "INTERSTITIAL \'"+loc+"\' SHOWN");
	}

	@Override
	public boolean i() {
		return true;
	}
}
