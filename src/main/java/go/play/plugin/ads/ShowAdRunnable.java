package go.play.plugin.ads;

import go.play.plugin.ads.adapter.AdAdapter;

/**
 * Shows the first-picked adapter once it is ready, on the UI thread.
 */
final class ShowAdRunnable implements Runnable {
	final AdsPlugin plugin;
	final AdAdapter adapter;
	ShowAdRunnable(AdsPlugin plugin,AdAdapter adapter){
		this.plugin = plugin;
		this.adapter = adapter;
	}
	@Override
	public final void run() {
		adapter.show();
	}
}
