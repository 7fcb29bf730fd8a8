/*
 * In-game screen that turns touches into aiming and launching for the world held by the base
 * screen. startGame must run before rendering or touch handling, since both read the world it
 * creates. A drag inside the band between the spawn line and the top of the play area sets the
 * launch angle and the aim dots, and releasing the touch launches the balls. Taps on the
 * renderer's pause, continue and shop buttons take priority over launching. Each frame either
 * draws the world or, once the world is over, requests an interstitial and moves to the continue
 * screen.
 */
package go.play.brick.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector3;

import go.play.brick.BrickGame;
import go.play.brick.helper.Constants;
import go.play.brick.helper.ScreenCache;
import go.play.brick.world.ClassicGameWorld;
import go.play.brick.world.GameWorld;
import go.play.brick.world.WorldRenderer;

public class GameScreen extends go.play.framework.origin.screens.GameScreen {
    public boolean dragging;
    public Vector3 touchPosition = new Vector3();
    WorldRenderer renderer;
    int aimIndex = 0;

    public GameScreen(BrickGame game) {
        super(game);
        renderer = new WorldRenderer(game);
    }

    public GameWorld getWorld() {
        return (GameWorld) world;
    }

    public void startGame(GameWorld.GameType type) {
        // every game type currently starts the classic world
        switch (type) {
            default:
                world = new ClassicGameWorld((BrickGame) this.app);
                break;
        }
        updateWorld();
    }

    private void updateAim() {
        // launchAngle is π minus the touch direction from the ball. A touch above the
        // ball gives (0, π) and one below gives more than π.
        getWorld().launchAngle = Math.PI - Math.atan2(touchPosition.y - getWorld().ballPosition.y, touchPosition.x - getWorld().ballPosition.x);
        // Angles are kept at least 0.1 rad from the horizontal on both sides: 0.05 becomes 0.1,
        // and π−0.05 becomes π−0.1. An angle past π, from a touch below the ball, cancels the drag
        // and leaves the angle as computed.
        if (getWorld().launchAngle < 0.1f) {
            getWorld().launchAngle = 0.1f;
        } else if (getWorld().launchAngle > Math.PI - 0.1f && getWorld().launchAngle < Math.PI) {
            getWorld().launchAngle = Math.PI - 0.1f;
        } else if (getWorld().launchAngle > Math.PI) {
            dragging = false;
        }
        aimIndex = -1;
        // Dot i sits (i+2)·36 units from the ball, so the first dot is 72 out and the dots are 36
        // apart. Minus cos and plus sin undo the mirroring in launchAngle, so the dots point
        // toward the touch.
        for(int i = 0; i < getWorld().aimPoints.length; i ++) {
            double x = getWorld().ballPosition.x - (i+2)* 36 * Math.cos(getWorld().launchAngle);
            double y = getWorld().ballPosition.y + (i+2)* 36 * Math.sin(getWorld().launchAngle);
            getWorld().aimPoints[i].set((float) x, (float) y);
        }
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        touchPosition.x = screenX;
        touchPosition.y = screenY;
        // Screen pixels are unprojected into world units before any bounds check.
        camera.unproject(touchPosition);
        // Aiming starts only when the world is ready and the touch is above spawnY and below the
        // top edge of the play area.
        if (getWorld().isReady() && touchPosition.y > GameWorld.spawnY && touchPosition.y < Constants.topMargin + Constants.screenHeight) {
            dragging = true;
            updateAim();
        }
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        touchPosition.x = screenX;
        touchPosition.y = screenY;
        camera.unproject(touchPosition);
        if (getWorld().isReady()) {
            if (touchPosition.y > GameWorld.spawnY && touchPosition.y < Constants.topMargin + Constants.screenHeight) {
                dragging = true;
                updateAim();
            } else {
                dragging = false;
            }
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        touchPosition.x = screenX;
        touchPosition.y = screenY;
        camera.unproject(touchPosition);

        // Pause is checked first, then continue, which counts only while the balls are stalled,
        // then shop, which counts only right after the start. A tap on continue or shop at other
        // times falls through to the launch branch.
        if (isInside(touchPosition.x, touchPosition.y, renderer.pauseButton)) {
            app.onReady();
            showPauseScreen();
        } else if (isInside(touchPosition.x, touchPosition.y, renderer.continueButton) && getWorld().isStalled) {
            app.onReady();
            getWorld().kickBalls();
        } else if (isInside(touchPosition.x, touchPosition.y, renderer.shopButton) && getWorld().hasJustStarted()) {
            app.onReady();
            openShop();
        } else {
            if ( dragging && ! getWorld().isOver()) {
                getWorld().launchBalls();
            }
        }
        // Cleared on every release, so the next launch needs a new drag inside the band.
        dragging = false;
        return false;
    }

    private void showPauseScreen() {
        // The game screen is paused before the pause screen takes over.
        pause();
        app.setScreen(ScreenCache.getPauseScreen((BrickGame) app));
        app.tracker.showInterstitial("pause");
    }

    @Override
    public boolean keyUp(int keycode) {
        if (Keys.BACK == keycode || Keys.ESCAPE == keycode) {
            showPauseScreen();
            return true;
        } else {
            return false;
        }
    }

    private void openShop() {
        app.setScreen(ScreenCache.getShopScreen((BrickGame) app));
    }

    @Override
    public void show() {
        // Back is caught so that keyUp can turn it into a pause instead of closing the app.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(this);
    }

    @Override
    public void render(float delta) {
        if (getWorld().isOver()) {
            // A new high score requests the "win" interstitial and any other ending requests
            // "fail", then the continue screen takes over.
            app.tracker.showInterstitial(getWorld().isNewHighScore() ? "win" : "fail");
            app.setScreen(ScreenCache.getContinueScreen((BrickGame) app));
        } else {
            renderer.render(world, delta);
        }
    }
}
