/*
 * Base screen for the game: it sets up a camera of the game's design size and takes input both as
 * raw events and as gestures. It also works out where a letterboxed design area sits inside the
 * window. Every input and lifecycle method is a no-op or returns false except keyUp, resize and
 * show, so subclasses override only what they need.
 */
package go.play.framework.origin.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import go.play.framework.game.BaseGame;

public abstract class BaseScreen implements InputProcessor, Screen, GestureListener {

    public BaseGame app;

    protected OrthographicCamera camera;

    /**
     * Set by resize() to the letterboxed design area in window pixels.
     */
    protected Rectangle bounds = new Rectangle(0, 0, 0, 0);

    protected Vector3 touchPoint;

    public BaseScreen(BaseGame game) {
        this.app = game;

        camera = new OrthographicCamera();
        // Y-up camera covering 480 by 800 units unless the game overrides the design size.
        camera.setToOrtho(false, app.getDesignWidth(), app.getDesignHeight());

        touchPoint = new Vector3();
    }

    protected boolean isInside(float x, float y, Rectangle rect) {
        // The comparisons are strict, so a point exactly on an edge counts as outside.
        return x > rect.x && x < rect.x + rect.width && y > rect.y && y < rect.y + rect.height;
    }

    public void dispose() {
    }

    public boolean fling(float vx, float vy, int button) {
        return false;
    }

    public void hide() {
    }

    public boolean keyDown(int keycode) {
        return false;
    }

    public boolean keyTyped(char character) {
        return false;
    }

    public boolean keyUp(int keycode) {
        // Back and Escape are reported as handled but trigger no action.
        if (Input.Keys.BACK == keycode || Input.Keys.ESCAPE == keycode) {
            // back behavior
            return true;
        }
        return false;
    }

    public boolean longPress(float x, float y) {
        return false;
    }

    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    public boolean pan(float x, float y, float dx, float dy) {
        return false;
    }

    public boolean panStop(float x, float y, int pointer, int button) {
        return false;
    }

    public void pause() {
    }

    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
        return false;
    }

    public void pinchStop() {
    }

    public void resize(int width, int height) {
        float viewAspect = (float) width / (float) height;
        Vector2 viewSize = new Vector2(0, 0);

        float targetAspect = app.getDesignWidth() * 1.0f / app.getDesignHeight();

        float scale;
        // A window wider than the design is fitted to its height, with bars left and right; a
        // taller one is fitted to its width, with bars top and bottom. For a 1080 by 1920 window,
        // aspect 0.5625 is below 0.6, so scale is 2.25, the design height becomes 1800 and bounds
        // are (0, 60, 1080, 1800).
        if (viewAspect > targetAspect) {
            scale = (float) height / (float) (app.getDesignHeight());
            viewSize.x = (float) width - app.getDesignWidth() * scale;
            viewSize.x = viewSize.x / 2;
        } else if (viewAspect < targetAspect) {
            scale = (float) width / (float) (app.getDesignWidth());
            viewSize.y = (float) height - app.getDesignHeight() * scale;
            viewSize.y = viewSize.y / 2;
        } else {
            scale = (float) width / (float) (app.getDesignWidth());
        }

        bounds.x = viewSize.x;
        bounds.y = viewSize.y;
        bounds.width = app.getDesignWidth() * scale;
        bounds.height = app.getDesignHeight() * scale;
    }

    public void resume() {
    }

    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    public void show() {
        InputMultiplexer mux = new InputMultiplexer();
        // The gesture detector sees each event first and reports gestures to this same screen;
        // events it does not consume then reach the raw InputProcessor methods.
        mux.addProcessor(new GestureDetector(this));
        mux.addProcessor(this);
        Gdx.input.setInputProcessor(mux);

        // Keeps the Android back key from leaving the app so keyUp receives it.
        Gdx.input.setCatchBackKey(true);
    }

    public boolean tap(float x, float y, int count, int button) {
        return false;
    }

    public boolean touchDown(float x, float y, int pointer, int button) {
        return false;
    }

    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    public boolean zoom(float initialDistance, float distance) {
        return false;
    }
}
