package go.play.android;

import go.play.framework.Callback;
import go.play.plugin.ads.VideoProgressListener;

class RewardAdHandler implements VideoProgressListener {
    final PlatformServices owner;
    final Callback callback;
    boolean rewarded;

    RewardAdHandler(PlatformServices owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onProgress(double currentTime, double totalTime) {
        // reward once, the first time more than a third of the video has played
        if (!rewarded && currentTime / totalTime > 0.33000001311302185) {
            rewarded = true;
            callback.run();
        }
    }
}
