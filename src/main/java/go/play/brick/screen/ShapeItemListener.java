/*
 * Row tap handler for the shape grid: an unlocked shape is selected, a locked one is bought and
 * then selected if coins cover its price, and otherwise nothing happens.
 */
package go.play.brick.screen;

import go.play.brick.BrickGame;
import go.play.brick.ui.RowTapListener;

class ShapeItemListener implements RowTapListener {

	final ShopScreen screen;

	ShapeItemListener(ShopScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onRowTap(int index) {
		if (BrickGame.unlockedShapeSet.containsKey(ShopScreen.shapeItems[index].name())) {
			screen.app.onReady();
			screen.selectItem(index);
		} else if (ShopScreen.shapePrices[index] <= screen.getGame().getCoins()) {
			screen.app.onReady();
			screen.unlockItem(index);
			screen.selectItem(index);
		}
	}
}
