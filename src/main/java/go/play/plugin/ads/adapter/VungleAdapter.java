package go.play.plugin.ads.adapter;

import android.app.Activity;

import com.vungle.sdk.VunglePub;

import go.play.plugin.ads.VideoProgressListener;
import go.play.plugin.ads.config.AdConfig;
import go.play.plugin.ads.config.AdLogger;

public final class VungleAdapter implements AdAdapter{

	private Activity activity = null;
	VideoProgressListener progressListener = null;
	private VunglePub.EventListener eventListener = new VungleListener(this); 
	
	public VungleAdapter(Activity activity){
		this.activity = activity;
		init();
	}

	/**
	 * Replaces any earlier listener; passing null stops progress forwarding.
	 */
	public void setProgressListener(VideoProgressListener listener){
		progressListener = listener;
	}
	
	@Override
	public boolean isReady() {
		// Readiness comes from the SDK; cache() has nothing to do and returns false.
		return VunglePub.isVideoAvailable(true);
	}

	@Override
	public boolean cache() {
		return false;
	}

	@Override
	public boolean show() {
		return VunglePub.displayAdvert();
	}

	public void init(){
		AdLogger.log("VungleAdapter", "start initChartboost， sVungleAppID："+AdConfig.vungleAppId);
		// Without a Vungle app id the SDK is never initialised and no event listener is set.
		if (AdConfig.vungleAppId != null){
			VunglePub.init(this.activity, AdConfig.vungleAppId);
			// Set an EventListener to see when a Vungle video advert has started and finished.
			VunglePub.setEventListener(eventListener);
		}
	}
}
