/*
 * Posted to the UI thread by showInterstitial to show a fallback vendor already found ready.
 */
package go.play.plugin.ads;

import go.play.plugin.ads.adapter.AdAdapter;

final class ShowFallbackRunnable implements Runnable {
	final AdsPlugin plugin;
	final AdAdapter adapter;
	ShowFallbackRunnable(AdsPlugin plugin,AdAdapter adapter){
		this.plugin = plugin;
		this.adapter = adapter;
	}
	@Override
	public final void run() {
		adapter.show();
	}
}
