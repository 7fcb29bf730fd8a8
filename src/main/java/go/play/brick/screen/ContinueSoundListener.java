package go.play.brick.screen;

import go.play.framework.origin.ui.HitArea;
import go.play.framework.origin.ui.HitListener;

/**
 * Handles taps on the sound button of the Continue Screen.
 */
class ContinueSoundListener implements HitListener {

	final ContinueScreen screen;

	ContinueSoundListener(ContinueScreen screen) {
		this.screen = screen;
	}

	@Override
    public void onHit(HitArea source) {
		// Flips app.soundOn, and the icon follows on the next render.
		screen.toggleSound();
    }
}
