/*
 * Draws one ScrollGrid cell from its index and rectangle, once in the filled-shape pass and once
 * in the sprite pass.
 */
package go.play.brick.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public interface RowRenderer {
	public void drawBatch(SpriteBatch batch, int index, float x, float y, float w, float h);
	public void drawShapes(ShapeRenderer renderer, int index, float x, float y, float w, float h);
}
