/*
 * Lets the tween engine animate a ball's circle position along x, y or both.
 */
package go.play.brick.tween;

import aurelienribon.tweenengine.TweenAccessor;

import go.play.brick.core.Ball;

public class BallAccessor implements TweenAccessor<Ball> {

	@Override
	public int getValues(Ball target, int tweenType, float[] returnValues) {
		// Returns how many values were written; an unknown type fails the assert when assertions
		// are on and otherwise returns -1.
		int size = 1;
		switch (tweenType) {
			case TWEEN_X:
				returnValues[0] = target.bounds.x;
				break;
			case TWEEN_Y:
				returnValues[0] = target.bounds.y;
				break;
			case TWEEN_XY:
				returnValues[0] = target.bounds.x;
				returnValues[1] = target.bounds.y;
				size = 2;
				break;
			default:
				assert(false);
				size = -1;
		}
		return size;
	}

	@Override
	public void setValues(Ball target, int tweenType, float[] newValues) {
		switch (tweenType) {
			case TWEEN_X:
				// Values are cast to int, so positions land on whole pixels. For a ball with a
				// body, update later overwrites bounds from the body.
				target.bounds.x = (int)newValues[0];
				break;
			case TWEEN_Y:
				target.bounds.y = (int)newValues[0];
				break;
			case TWEEN_XY:
				target.bounds.x = (int)newValues[0];
				target.bounds.y = (int)newValues[1];
				break;
			default:
				assert(false);
		} 
	}
	
	public static final int TWEEN_X       = 1;
	public static final int TWEEN_Y       = 2;
	public static final int TWEEN_XY      = 3;
}
