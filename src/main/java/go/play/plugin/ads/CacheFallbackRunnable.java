/*
 * Posted to the UI thread by showInterstitial to call cache() on a fallback vendor that was not
 * ready.
 */
package go.play.plugin.ads;

import go.play.plugin.ads.adapter.AdAdapter;

final class CacheFallbackRunnable implements Runnable {
	final AdsPlugin plugin;
	final AdAdapter adapter;
	CacheFallbackRunnable(AdsPlugin plugin,AdAdapter adapter){
		this.plugin = plugin;
		this.adapter = adapter;
	}
	@Override
	public final void run() {
		adapter.cache();
	}
}
