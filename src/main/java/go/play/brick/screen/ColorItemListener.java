/*
 * Handles a tap on a shop color cell: it selects an owned color, or buys and then selects one the
 * player can afford.
 */
package go.play.brick.screen;

import go.play.brick.BrickGame;
import go.play.brick.ui.RowTapListener;

class ColorItemListener implements RowTapListener {
	final ShopScreen owner;
	
	ColorItemListener(ShopScreen owner) {
		this.owner = owner;
	}

	@Override
	public void onRowTap(int index) {
		if (BrickGame.colorNames.containsKey(ShopScreen.colors[index])) {
			owner.app.onReady();
			owner.selectColor(index);
		} else if (ShopScreen.colorPrices[index] <= owner.getGame().getCoins()) {
			owner.app.onReady();
			// purchase the color
			owner.unlockColor(index);
			owner.selectColor(index);
		}
	}

}
