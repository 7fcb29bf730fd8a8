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

/**
 * Play screen: the player aims by dragging inside the launch band and fires on release.
 */
public class GameScreen extends go.play.framework.origin.screens.GameScreen {
    public boolean dragging;
    public Vector3 touchPoint2 = new Vector3();
    /**
     * Renderer that also holds the button bounds checked in touchUp.
     */
    WorldRenderer world2;
    int aimIndex = 0;

    public GameScreen(BrickGame game) {
        super(game);
        world2 = new WorldRenderer(game);
    }

    public GameWorld getWorld() {
        return (GameWorld) world;
    }

    public void startGame(GameWorld.GameType g) {
        // every game type currently starts the classic world
        switch (g) {
            default:
                world = new ClassicGameWorld((BrickGame) this.app);
                break;
        }
        updateWorld();
    }

    private void updateAim() {
        // launchSpeed holds an angle: π minus the touch direction from the ball. A touch above the
        // ball gives (0, π) and one below gives more than π.
        getWorld().launchSpeed = Math.PI - Math.atan2(touchPoint2.y - getWorld().ballPosition.y, touchPoint2.x - getWorld().ballPosition.x);
        // Clamped to [0.1, π−0.1] so the shot never runs flat. A value past π, from a touch below
        // the ball, cancels the drag instead.
        if (getWorld().launchSpeed < 0.1f) {
            getWorld().launchSpeed = 0.1f;
        } else if (getWorld().launchSpeed > Math.PI - 0.1f && getWorld().launchSpeed < Math.PI) {
            getWorld().launchSpeed = Math.PI - 0.1f;
        } else if (getWorld().launchSpeed > Math.PI) {
            dragging = false;
        }
        aimIndex = -1;
        for(int i = 0; i < getWorld().ballSpawnPoints.length; i ++) {
            // Since cos(π−θ) = −cos θ, the points lie on the ray toward the touch, 36 units apart
            // and starting 72 from the ball.
            double x = getWorld().ballPosition.x - (i+2)* 36 * Math.cos(getWorld().launchSpeed);
            double y = getWorld().ballPosition.y + (i+2)* 36 * Math.sin(getWorld().launchSpeed);
            getWorld().ballSpawnPoints[i].set((float) x, (float) y);
        }
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        touchPoint2.x = screenX;
        touchPoint2.y = screenY;
        camera.unproject(touchPoint2);
        // Aiming starts only inside the band between spawnY and the top of the play area.
        if (getWorld().isReady() && touchPoint2.y > GameWorld.spawnY && touchPoint2.y < Constants.topMargin + Constants.screenHeight) {
            dragging = true;
            updateAim();
        }
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        touchPoint2.x = screenX;
        touchPoint2.y = screenY;
        camera.unproject(touchPoint2);
        if (getWorld().isReady()) {
            if (touchPoint2.y > GameWorld.spawnY && touchPoint2.y < Constants.topMargin + Constants.screenHeight) {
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
        touchPoint2.x = screenX;
        touchPoint2.y = screenY;
        camera.unproject(touchPoint2);

        // Pause is tested first. Continue applies only while stalled and the shop only at game
        // start. Otherwise a release after a valid drag launches.
        if (isInside(touchPoint2.x, touchPoint2.y, world2.pauseButton)) {
            app.onReady();
            showPauseScreen();
        } else if (isInside(touchPoint2.x, touchPoint2.y, world2.continueButton) && getWorld().isStalled) {
            app.onReady();
            getWorld().kickBalls();
        } else if (isInside(touchPoint2.x, touchPoint2.y, world2.launchButton) && getWorld().hasJustStarted()) {
            app.onReady();
            openShop();
        } else {
            if ( dragging && ! getWorld().isOver()) {
                getWorld().launchBalls();
            }
        }
        // Reset on every release so the next touch must aim again.
        dragging = false;
        return false;
    }

    private void showPauseScreen() {
        pause();
        app.setScreen(ScreenCache.getBallController((BrickGame) app));
        app.tracker.logEvent("pause");
    }

    @Override
    public boolean keyUp(int keycode) {
        // Back and Escape pause instead of leaving. Returning true consumes the key.
        if (Keys.BACK == keycode || Keys.ESCAPE == keycode) {
            showPauseScreen();
            return true;
        } else {
            return false;
        }
    }

    private void openShop() {
        app.setScreen(ScreenCache.getTileController((BrickGame) app));
    }

    @Override
    public void show() {
        // Catching the back key stops Android's default back action from closing the app.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(this);
    }

    @Override
    public void render(float delta) {
        // Game over is checked before drawing. The result name goes to the tracker, which on
        // Android may show an interstitial.
        if (getWorld().isOver()) {
            app.tracker.logEvent(getWorld().isNewHighScore() ? "win" : "fail");
            app.setScreen(ScreenCache.getBrickController((BrickGame) app));
        } else {
            world2.render(world, delta);
        }
    }
}
