package go.play.brick.screen;

import go.play.framework.origin.ui.HitArea;
import go.play.framework.origin.ui.HitListener;

/**
 * Handles taps on the menu button of the Pause Screen.
 */
class PauseMenuListener implements HitListener {

	final PauseScreen screen;

	PauseMenuListener(PauseScreen screen) {
		this.screen = screen;
	}

	@Override
    public void onHit(HitArea source) {
		// Replaces the current screen with the cached menu screen.
		screen.openMenu();
    }
}
