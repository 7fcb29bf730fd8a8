/*
 * Credits Constants.rewardCoins to the shop screen's game whenever the rewarded-video callback
 * runs, through getGame().addCoins.
 */
package go.play.brick.screen;

import go.play.brick.helper.Constants;
import go.play.framework.Callback;

/**
 * Callback for the rewarded video. Adds Constants.rewardCoins.
 */
class VideoRewardAction implements Callback {

	final ShopScreen screen;

	VideoRewardAction(ShopScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.getGame().addCoins(Constants.rewardCoins);
	}
}
