/*
 * Lets the tween engine read and write Sprite properties, each picked by one of the integer type
 * constants. getValues copies the current values into the engine's array and returns how many it
 * wrote. setValues applies the interpolated values back to the sprite in the same order.
 */
package go.play.framework.game.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteAccessor implements TweenAccessor<Sprite> {
    public static final int POS_XY = 1;
    public static final int CENTER_XY = 2;
    public static final int SCALE_XY = 3;
    public static final int ROTATION = 4;
    public static final int ALPHA = 5;
    public static final int RGB = 6;

    @Override
    public int getValues(Sprite target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case ROTATION:
                returnValues[0] = target.getRotation();
                return 1;
            case POS_XY:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                return 2;
            case CENTER_XY:
                // Center is derived from position and size: a sprite at (10, 20) sized 100 by 50
                // reports (60, 45).
                returnValues[0] = target.getX() + target.getWidth() / 2f;
                returnValues[1] = target.getY() + target.getHeight() / 2f;
                return 2;
            case SCALE_XY:
                returnValues[0] = target.getScaleX();
                returnValues[1] = target.getScaleY();
                return 2;
            case ALPHA:
                returnValues[0] = target.getColor().a;
                return 1;
            case RGB:
                returnValues[0] = target.getColor().r;
                returnValues[1] = target.getColor().g;
                returnValues[2] = target.getColor().b;
                return 3;
            // An unknown type fails the assert only when assertions are enabled; otherwise -1 is
            // returned.
            default:
                assert false;
                return -1;
        }
    }

    @Override
    public void setValues(Sprite target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case ROTATION:
                target.setRotation(newValues[0]);
                break;
            case POS_XY:
                target.setPosition(newValues[0], newValues[1]);
                break;
            case CENTER_XY:
                // Inverse of the center read: setting (60, 45) on a 100 by 50 sprite moves its
                // corner back to (10, 20).
                target.setPosition(newValues[0] - target.getWidth()/2f, newValues[1] - target.getHeight()/2f);
                break;
            case SCALE_XY:
                target.setScale(newValues[0], newValues[1]);
                break;
            case ALPHA: {
                // Only alpha is replaced, while red, green and blue keep their current values; the
                // color is then handed to setColor so the sprite applies it.
                Color col = target.getColor();
                col.set(col.r, col.g, col.b, newValues[0]);
                target.setColor(col);
                break;
            }
            case RGB: {
                Color col = target.getColor();
                col.set(newValues[0], newValues[1], newValues[2], col.a);
                target.setColor(col);
                break;
            }
            default:
                assert false;
                break;
        }
    }
}
