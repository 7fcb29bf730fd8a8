package go.play.brick.screen;

import go.play.framework.origin.ui.HitArea;
import go.play.framework.origin.ui.HitListener;

/**
 * Handles taps on the left button of the Continue Screen.
 */
class ContinueRankingListener implements HitListener {

	final ContinueScreen screen;

	ContinueRankingListener(ContinueScreen screen) {
		this.screen = screen;
	}

	@Override
    public void onHit(HitArea source) {
		// Opens the leaderboard through app.tracker.
		screen.onLeftTap();
    }
}
