/*
 * Draws a string in one of two colors and keeps a padded rectangle around it for hit tests.
 */
package go.play.framework.origin.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

public class TextLabel {

	public Color normalColor;
	public Color highlightColor;
	public String text;
	public BitmapFont font;
	public int posX = 0, posY = 0;
	public boolean highlighted;
	public Rectangle bounds = new Rectangle();

	public TextLabel(String text, Color normalColor, Color highlightColor,
			BitmapFont font) {

		this.normalColor = normalColor;
		this.highlightColor = highlightColor;
		this.text = text;
		this.font = font;

		updateBounds();
	}

	/**
	 * Measures the text with the current font and pads by 2 on each side, e.g. 40 by 10 text at
	 * (5,5) gives a 44 by 14 box at (3,3).
	 */
	private void updateBounds() {
		GlyphLayout textBounds = new GlyphLayout(this.font, text);
		bounds.x = this.posX - 2;
		bounds.y = this.posY - 2;
		bounds.width = textBounds.width + 4;
		bounds.height = textBounds.height + 4;
	}

	/**
	 * Bounds are recomputed only here and in the constructor.
	 */
	public void setPosition(int x, int y) {
		this.posX = x;
		this.posY = y;
		updateBounds();
	}

	public void draw(SpriteBatch batch) {

		if (highlighted)
			font.setColor(highlightColor);
		else
			font.setColor(normalColor);

		// BitmapFont draws from the top at y, so adding one line height puts the line above posY.
		font.draw(batch, text, posX, posY + font.getLineHeight());
		// Resets the shared font so later users don't inherit the label color.
		font.setColor(Color.WHITE);
	}
}
