package go.play.plugin.ads.config;

import go.play.plugin.ads.AdsPlugin;

/**
 * Runs on the UI thread after the vendor ids are parsed, since it builds views.
 */
final class AdStarter implements Runnable {

	@Override
	public void run()
	{	// AdConfig started and load Switches accomplished, Ad vendors will be been started now!
		AdsPlugin.admobInterstitialAdapter.createInterstitial();
		AdsPlugin.admobBannerAdapter.createAdView();
		AdsPlugin.chartboostAdapter.init();
		AdsPlugin.vungleAdapter.init();
	}
	
}
