package go.play.framework;

import java.util.HashMap;

/**
 * The platform's services as the game calls them: sign-in, interstitials, rewarded videos, scores,
 * events with string parameters, the publisher's other games and the leaderboard.
 */
public interface Tracker {
    void signIn();

    void showRewardedVideo(Callback task);

    void showInterstitial(String description);

    void submitScore(String name, long score);

    void logEvent(String name, HashMap<String, String> map);

    void showMoreGames();

    void showLeaderboard();
}
