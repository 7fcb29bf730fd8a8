/*
 * Timer task that lowers the ContinueScreen countdown once per run while the world is active and
 * affordable; at zero it stops the world and rebuilds the labels.
 */
package go.play.brick.screen;

import com.badlogic.gdx.utils.Timer;

import go.play.assets.Assets;

class CountdownTask extends Timer.Task {

	final ContinueScreen screen;

	CountdownTask(ContinueScreen screen) {
		this.screen = screen;
	}
	@Override
    public void run() {
		if (screen.getWorld().isActiveAndAffordable()) {
			screen.countdown--;
			screen.countText = String.valueOf(screen.countdown);
			screen.countX = (int) screen.getCenteredX(Assets.largeFont, screen.countText);

			if (screen.countdown == 0) {
				screen.getWorld().stop();
				screen.refreshLabels();
			}
		}
	}
}
