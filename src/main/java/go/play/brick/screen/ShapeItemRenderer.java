/*
 * Draws one shop cell for a brick shape. An unlocked shape is tinted with the first palette color
 * and shows its high score with the label TOP above it, both right-aligned at screenWidth. A
 * locked shape is light gray, with a white mark from ShapeDrawer.drawBallColor and its price
 * right-aligned at bonusTextX. Positions come from ShopScreen constants, and the passed x is not
 * used.
 */
package go.play.brick.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import go.play.brick.BrickGame;
import go.play.brick.helper.Constants;
import go.play.brick.helper.GameAssets;
import go.play.brick.helper.ShapeDrawer;
import go.play.brick.ui.RowRenderer;

class ShapeItemRenderer implements RowRenderer {
	final ShopScreen owner;
	
	ShapeItemRenderer(ShopScreen owner) {
		this.owner = owner;
	}

	@Override
	public void drawBatch(SpriteBatch batch, int index, float x, float y,
		float w, float h) {
		if (BrickGame.unlockedShapeSet.containsKey(ShopScreen.shapeItems[index].name())) {
			float my = y + ShopScreen.tabMargin;
			// The unlocked set maps the shape name to a HighScoreItem name, and that item's high
			// score is the one shown.
			Constants.HighScoreItem item = Constants.HighScoreItem.valueOf(BrickGame.unlockedShapeSet.get(ShopScreen.shapeItems[index].name()));
			String score = owner.getGame().getHighScore(item);
			GameAssets.scoreFont.setColor(Color.WHITE);
			GameAssets.scoreFont.getData().setScale(0.8f);
			GlyphLayout scoreBounds = new GlyphLayout(GameAssets.scoreFont, score);
			GameAssets.scoreFont.draw(batch, score, ShopScreen.screenWidth - scoreBounds.width, my + scoreBounds.height / 2);

			// TOP is drawn tabPadding above the score line.
			my += ShopScreen.tabPadding;
			GlyphLayout m = new GlyphLayout(GameAssets.scoreFont, "TOP");
			GameAssets.scoreFont.draw(batch, "TOP", ShopScreen.screenWidth - m.width, my + m.height / 2);
		} else {
			float my = y;
			my += ShopScreen.bonusWidth;
			GameAssets.scoreFont.getData().setScale(0.8f);
			GameAssets.scoreFont.setColor(Color.WHITE);
			GlyphLayout m = new GlyphLayout(GameAssets.scoreFont, ShopScreen.shapePriceTexts[index]);
			// Subtracting the width right-aligns the price at bonusTextX.
			GameAssets.scoreFont.draw(batch, ShopScreen.shapePriceTexts[index], ShopScreen.bonusTextX - m.width, my + m.height / 2 + 4);
		}
	}

	@Override
	public void drawShapes(ShapeRenderer renderer, int index, float x, float y,
		float w, float h) {
		if (BrickGame.unlockedShapeSet.containsKey(ShopScreen.shapeItems[index].name())) {
			renderer.setColor(Constants.tilePalette[0]);
		} else {
			renderer.setColor(Color.LIGHT_GRAY);
		}
		// Every shape is drawn at x colorPriceBase, at the cell's vertical middle, with size 30.
		owner.drawItemShapeAt(ShopScreen.shapeItems[index], ShopScreen.colorPriceBase, y + ShopScreen.rowHeight / 2, 30);

		if (!BrickGame.unlockedShapeSet.containsKey(ShopScreen.shapeItems[index].name())) {
			ShapeDrawer.drawBallColor(renderer, Color.WHITE, ShopScreen.bonusRightX, y + ShopScreen.rowHeight / 2, Constants.iconSize);
		} 
	}

}
