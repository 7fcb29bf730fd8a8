package go.play.framework;

/**
 * A task with no arguments and no result, as handed to Tracker.showRewardedVideo.
 */
public interface Callback {
    void run();
}
