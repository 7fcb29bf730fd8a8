/*
 * Lets the tween engine animate a color's alpha channel, the only tween type it supports.
 */
package go.play.brick.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;

public class ColorAccessor implements TweenAccessor<Color> {

	@Override
	public int getValues(Color target, int tweenType, float[] returnValues) {
		int size = 0;
		switch (tweenType) {
			case TWEEN_Alpha:
				returnValues[0] = target.a;
				size = 1;
				break;
			default:
		} 
		// Other types write nothing and report zero values, and setValues ignores them too.
		return size;
	}

	@Override
	public void setValues(Color target, int tweenType, float[] newValues) {
		switch (tweenType) {
			case TWEEN_Alpha:
				target.a = newValues[0];
				break;
			default:
		} 
	}
	
	public static final int TWEEN_Alpha       = 1;
}
