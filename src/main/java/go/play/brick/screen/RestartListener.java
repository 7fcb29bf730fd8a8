package go.play.brick.screen;

import go.play.framework.origin.ui.HitArea;
import go.play.framework.origin.ui.HitListener;

/**
 * Handles taps on the restart button of the Pause Screen.
 */
class RestartListener implements HitListener {

	final PauseScreen screen;

	RestartListener(PauseScreen screen) {
		this.screen = screen;
	}

	@Override
    public void onHit(HitArea source) {
		// Leaves through exitToParent instead of resuming.
		screen.onRestart();
    }
}
