/*
 * Tests a point against a rectangle and notifies the optional listener when it falls inside.
 */
package go.play.framework.origin.ui;

import com.badlogic.gdx.math.Rectangle;

public class HitArea {

	public Rectangle bounds;
	public boolean hit;
	public HitListener listener;

	public HitArea(Rectangle bounds) {
		this.bounds = bounds;

	}

	public boolean contains(int x, int y) {
		hit = false;
		// The comparisons are strict, so a point on an edge, such as x equal to bounds.x, counts
		// as a miss.
		if (x > bounds.x && x < bounds.x + bounds.width && y > bounds.y
				&& y < bounds.y + bounds.height) {
			hit = true;
			if (listener != null) listener.onHit(this);
		}
		return hit;
	}
}
