package go.play.android;

import go.play.framework.Callback;
import go.play.framework.Tracker;

import java.util.HashMap;

/**
 * Android Tracker: each method hands on to the ads or the social plugin.
 */
public class PlatformServices implements Tracker {
    @Override
    public void signIn() {
        MainActivity.gameServices.startSignIn();
    }

    @Override
    public void showRewardedVideo(Callback callback) {
        // RewardAdHandler decides when the callback fires.
        MainActivity.ads.playVideoAd(new RewardAdHandler(this, callback));
    }

    @Override
    public void showInterstitial(String id) {
        // The interstitial names are "pause", "win" and "fail" from GameScreen.
        MainActivity.ads.showInterstitial(id);
    }

    @Override
    public void submitScore(String leaderboardId, long score) {
        MainActivity.gameServices.sendLongValue(leaderboardId, score);
    }

    @Override
    public void logEvent(String id, HashMap<String, String> params) {
        MainActivity.ads.trackEvent(id, params);
    }

    @Override
    public void showMoreGames() {
        MainActivity.gameServices.openPublisherPage("go.play");
    }

    @Override
    public void showLeaderboard() {
        // Without Play Services it shows a toast on the UI thread.
        if (! MainActivity.gameServices.isServiceAvailable()) {
            MainActivity.gameServices.showToastOnUiThread("Ranking is not available for no Google Play Services found!");
        } else {
            MainActivity.gameServices.showLeaderboard();
        }
    }
}
