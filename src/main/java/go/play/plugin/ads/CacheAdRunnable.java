/*
 * Posted to the UI thread by showInterstitial to call cache() on a picked vendor that was not
 * ready.
 */
package go.play.plugin.ads;

import go.play.plugin.ads.adapter.AdAdapter;

final class CacheAdRunnable implements Runnable {
	final AdsPlugin plugin;
	final AdAdapter adapter;
	CacheAdRunnable(AdsPlugin plugin,AdAdapter adapter){
		this.plugin = plugin;
		this.adapter = adapter;
	}
	@Override
	public final void run() {
		adapter.cache();
	}
}
