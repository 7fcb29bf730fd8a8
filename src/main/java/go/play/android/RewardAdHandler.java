package go.play.android;

import go.play.framework.Callback;
import go.play.plugin.ads.VideoProgressListener;

class RewardAdHandler implements VideoProgressListener {
    final PlatformServices owner;
    final Callback callback;

    RewardAdHandler(PlatformServices owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onProgress(double currentTime, double totalTime) {
        // reward once more than a third of the video has played
        if (currentTime / totalTime > 0.33000001311302185) {
            callback.run();
        }
    }
}
