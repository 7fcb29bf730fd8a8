package go.play.brick.screen;

import go.play.framework.origin.ui.HitArea;
import go.play.framework.origin.ui.HitListener;

/**
 * Handles taps on the center button of the Continue Screen.
 */
class ContinueListener implements HitListener {

	final ContinueScreen screen;

	ContinueListener(ContinueScreen screen) {
		this.screen = screen;
	}

	@Override
    public void onHit(HitArea source) {
		// onCenterTap decides from the world's state whether to continue or leave.
		screen.onCenterTap();
    }
}
