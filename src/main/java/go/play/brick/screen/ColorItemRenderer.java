/*
 * Draws one shop color cell. An owned color appears as a filled circle of that color; an unowned
 * one is drawn with ShapeDrawer.drawBall next to its price text.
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

class ColorItemRenderer implements RowRenderer {
	final ShopScreen owner;
	
	ColorItemRenderer(ShopScreen owner) {
		this.owner = owner;
	}

	@Override
	public void drawBatch(SpriteBatch batch, int index, float x, float y,
		float w, float h) {
		if (!BrickGame.colorNames.containsKey(ShopScreen.colors[index])) {
			float my = y;
			my += ShopScreen.bonusWidth;
			// The font is shared, so its scale and color are set again before every draw.
			GameAssets.scoreFont.getData().setScale(0.8f);
			GameAssets.scoreFont.setColor(Color.WHITE);
			GlyphLayout m = new GlyphLayout(GameAssets.scoreFont, ShopScreen.colorPriceTexts[index]);
			// Subtracting the full text width puts the text's right edge at the cell's horizontal
			// centre.
			GameAssets.scoreFont.draw(batch, ShopScreen.colorPriceTexts[index], x + w / 2 - m.width, my + m.height / 2 + 4);
		}
	}

	@Override
	public void drawShapes(ShapeRenderer renderer, int index, float x, float y,
		float w, float h) {
		if (BrickGame.colorNames.containsKey(ShopScreen.colors[index])) {
			renderer.setColor(ShopScreen.colors[index]);
			renderer.circle(x + w / 2, y + h / 2, Constants.ballRadius);
		} else {
			// Offset right of centre by iconSize plus colorColumns, beside the price text.
			ShapeDrawer.drawBall(renderer, x + w / 2 + Constants.iconSize + ShopScreen.colorColumns, y + h / 2, Constants.iconSize);
		}
	}
}
