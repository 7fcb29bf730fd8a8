package go.play.brick.screen;

import go.play.framework.origin.ui.HitArea;
import go.play.framework.origin.ui.HitListener;

/**
 * Handles taps on the resume button of the Pause Screen.
 */
class ResumeListener implements HitListener {

	final PauseScreen screen;

	ResumeListener(PauseScreen screen) {
		this.screen = screen;
	}

	@Override
    public void onHit(HitArea source) {
		// Returns to the parent screen, the same as the back key.
		screen.onResume();
    }
}
