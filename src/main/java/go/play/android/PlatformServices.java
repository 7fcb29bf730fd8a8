package go.play.android;

import go.play.framework.Callback;
import go.play.framework.Tracker;

import java.util.HashMap;

/**
 * Android Tracker. Each method maps to a plugin action rather than to its literal name.
 */
public class PlatformServices implements Tracker {
    @Override
    public void start() {
        // start begins social sign-in.
        MainActivity.gameServices.startSignIn();
    }

    @Override
    public void postTask(Callback callback) {
        // postTask runs the callback through a rewarded video. RewardAdHandler decides when it
        // fires.
        MainActivity.ads.playVideoAd(new RewardAdHandler(this, callback));
    }

    @Override
    public void logEvent(String id) {
        // The event id becomes the interstitial name, such as "pause", "win" or "fail" from
        // GameScreen.
        MainActivity.ads.showInterstitial(id);
    }

    @Override
    public void logTiming(String category, long counter) {
        MainActivity.gameServices.sendLongValue(category, counter);
    }

    @Override
    public void logEventWithParams(String id, HashMap<String, String> params) {
        MainActivity.ads.trackEvent(id, params);
    }

    @Override
    public void stop() {
        // stop opens the publisher page.
        MainActivity.gameServices.openPublisherPage("go.play");
    }

    @Override
    public void flush() {
        // When signed in this only reconnects. Otherwise it shows a toast on the UI thread.
        if (! MainActivity.gameServices.isSignedIn()) {
            MainActivity.gameServices.showToastOnUiThread("Ranking is not available for no Google Play Services found!");
        } else {
            MainActivity.gameServices.reconnect();
        }
    }
}
