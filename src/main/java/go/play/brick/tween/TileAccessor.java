/*
 * Lets the tween engine animate a tile's pixel offsets along x, y or both, with values truncated
 * to whole pixels.
 */
package go.play.brick.tween;

import aurelienribon.tweenengine.TweenAccessor;

import go.play.brick.core.Tile;

public class TileAccessor implements TweenAccessor<Tile> {

	@Override
	public int getValues(Tile target, int tweenType, float[] returnValues) {
		int size = 1;
		switch (tweenType) {
			case TWEEN_X:
				returnValues[0] = target.offsetX;
				break;
			case TWEEN_Y:
				returnValues[0] = target.offsetY;
				break;
			case TWEEN_XY:
				returnValues[0] = target.offsetX;
				returnValues[1] = target.offsetY;
				size = 2;
				break;
			// Unknown types fail the assert when assertions are enabled and otherwise return -1.
			default:
				assert(false);
				size = -1;
		}
		return size;
	}

	@Override
	public void setValues(Tile target, int tweenType, float[] newValues) {
		// Only the offsets change; the Box2D body keeps the position that attachBody derived from
		// the offsets.
		switch (tweenType) {
			case TWEEN_X:
				target.offsetX = (int)newValues[0];
				break;
			case TWEEN_Y:
				target.offsetY = (int)newValues[0];
				break;
			case TWEEN_XY:
				target.offsetX = (int)newValues[0];
				target.offsetY = (int)newValues[1];
				break;
			default:
				assert(false);
		} 
	}
	
	public static final int TWEEN_X       = 1;
	public static final int TWEEN_Y       = 2;
	public static final int TWEEN_XY      = 3;
}
