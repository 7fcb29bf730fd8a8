/*
 * Forwards Vungle video progress to the adapter's progressListener and only logs ad start and end.
 * The listener field is read on every callback, so a listener set later through
 * setProgressListener takes effect for the next progress event.
 */
package go.play.plugin.ads.adapter;

import com.vungle.sdk.VunglePub;

import go.play.plugin.ads.config.AdLogger;

final class VungleListener implements VunglePub.EventListener{

	final VungleAdapter adapter;
	VungleListener(VungleAdapter adapter){this.adapter = adapter;}
	
	@Override
	public void onVungleAdEnd() {
		AdLogger.log("VungleAdapter","user exited ad");
	}

	@Override
	public void onVungleAdStart() {
		AdLogger.log("VungleAdapter", "ad start");
	}

	@Override
	public void onVungleView(double current, double total) {
		// A null listener, the default until playVideoAd sets one, makes progress events a no-op.
		if(adapter.progressListener != null)
			adapter.progressListener.onProgress(current, total);
	}
}
