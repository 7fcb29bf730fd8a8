/*
 * Lays out count cells in columns below bounds.y and scrolls them vertically with touch drags; a
 * RowRenderer draws the cells and a RowTapListener receives taps. Cell i sits in column i mod
 * columns and row i / columns, one rowStep lower per row starting from scrollY. touchDown arms a
 * drag, drag moves scrollY within loose limits, and clampScroll snaps it back within tighter ones.
 */
package go.play.brick.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import go.play.brick.helper.Constants;

public class ScrollGrid {
	
	/**
	 * This field is static, so every grid uses the row step of the most recently constructed one.
	 */
	private static int rowStep;
	private static int padding = 20;
	private static int columnGap = 10;
	private static int rowGap = 10;
	private static int maxPullDown = 60;
	private static int visibleRows = 4;
	private static int defaultColumns = 1;
	
	int count;
	float columnWidth;
	float rowHeight;
	/**
	 * bounds.height is the height of one cell, and rows are stacked below bounds.y.
	 */
	public Rectangle bounds = new Rectangle();
	float touchY;
	float dragDelta;
	Vector2 touchPoint = new Vector2();
	float scrollY;
	public RowTapListener listener;
	public RowRenderer renderer;
	int selected = 0;
	public static final Color selectedColor = Constants.highlightColor;
	int columns;
	int rows;
	
	public ScrollGrid(Rectangle bounds, int count) {
		this(bounds, count, defaultColumns);
	}
	
	public ScrollGrid(Rectangle bounds, int count, int columns) {
		this.bounds = bounds;
		this.scrollY = bounds.y;
		// Example: a width of 400 with 3 columns and a gap of 10 gives (400 - 20) / 3, about 126.7
		// pixels per column.
		this.columnWidth = (bounds.width - (columns - 1) * columnGap) / columns;
		this.rowHeight = bounds.height;
		ScrollGrid.rowStep = (int)rowHeight + rowGap;
		
		this.count = count;
		this.columns = columns;
		// Rounds up, so 7 cells in 3 columns make 3 rows.
		this.rows = this.count % this.columns == 0 ? this.count / this.columns : this.count / this.columns + 1;
	}
	
	private boolean hitTest(float x, float y, int index) { 
		// bounds.y cancels out, leaving the same rectangle as draw: scrollY minus the row offset
		// plus dragDelta. Points on the edges do not count as hits.
		float ry = bounds.y - (index / columns + 1) * rowStep + dragDelta;
		float offsetY = scrollY - bounds.y;
		
		float ax1 = bounds.x + (index % columns) * (columnWidth + columnGap);
		float ax2 = ax1 + columnWidth;
		float ay1 = ry + offsetY;
		float ay2 = ay1 + rowHeight;
		if (x > ax1 && x < ax2 && y > ay1 && y < ay2) 
			return true;
		return false;
	}
	
	public void setSelected(int index) {
		this.selected = index;
	}
	
	public void draw(ShapeRenderer renderer, SpriteBatch batch) {
		// draw background
		renderer.begin(ShapeType.Filled);
		// All three passes use the same position formula, so shapes, text and outline line up.
		for (int i = 0; i < count; i++) {
			float ax1 = bounds.x + (i % columns) * (columnWidth + columnGap);
			float ay1 = scrollY - (i / columns + 1) * rowStep + dragDelta;
			renderer.setColor(Constants.backgroundColor);
			renderer.rect(ax1, ay1, columnWidth, rowHeight);
			this.renderer.drawShapes(renderer, i, ax1, ay1, columnWidth, rowHeight);
		}
		
		renderer.end();

		// draw text
		batch.begin();
		for (int i = 0; i < count; i++) {
			float ax1 = bounds.x + (i % columns) * (columnWidth + columnGap);
			float ay1 = scrollY - (i / columns + 1) * rowStep + dragDelta;
			this.renderer.drawBatch(batch, i, ax1, ay1, columnWidth, rowHeight);
		}
		batch.end();
		
		// draw selection
		renderer.begin(ShapeType.Line);
		float ax1 = bounds.x + (selected % columns) * (columnWidth + columnGap);
		float ay1 = scrollY - (selected / columns + 1) * rowStep + dragDelta;
		renderer.setColor(ScrollGrid.selectedColor);
		renderer.rect(ax1, ay1, columnWidth, rowHeight);
		renderer.end();
	}
	
	public boolean touchDown(float x, float y) {
		// Only a touch below bounds.y can start a drag; -1 disables dragging until the next
		// touchDown.
		if (y < bounds.y) {
			touchY = y;
		} else {
			touchY = -1f;
		}
		return false;
	}
		
	public boolean onTap(float x, float y, int pointer, int button) {
		// Every cell containing the point is reported, but cells are separated by gaps and edges
		// are excluded, so at most one fires.
		for (int i = 0; i < count; i++) {
			if (hitTest(x, y, i))
				listener.onRowTap(i);
		}
		
		return false;
	}

	public boolean drag(float x, float y) {
		if (touchY > 0f) {
			dragDelta = y - touchY;
			scrollY += dragDelta;
			// While dragging, the grid may go maxPullDown past the top and one row past the end.
			// clampScroll later snaps it back within tighter limits.
			// The pull-down limit is checked last, so it wins for a grid shorter than visibleRows.
			if (scrollY > bounds.y + (rows - visibleRows + 1) * rowStep) 
				scrollY = bounds.y + (rows - visibleRows + 1) * rowStep;
			if (scrollY < bounds.y - maxPullDown)
				scrollY = bounds.y - maxPullDown;
			// Moves the reference point so that the next drag call adds only the newer movement.
			touchY = y;
		}	
		return false;
	}

	public boolean clampScroll(float x, float y) {
		// Example: 6 rows, visibleRows 4 and rowStep 110 give a maximum of bounds.y + 220 + 40.
		// bounds.y is checked last, so a grid shorter than visibleRows stays at the top.
		if (scrollY > bounds.y + (rows - visibleRows) * rowStep + padding * 2)
			scrollY = bounds.y + (rows - visibleRows) * rowStep + padding * 2;
		if (scrollY < bounds.y) 
			scrollY = bounds.y;
		return false;
	}
}
