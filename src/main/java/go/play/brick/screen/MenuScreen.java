/*
 * Main menu drawn over a dark-gray overlay, with a title, a play label inside a dark circle, and a
 * row of four icon buttons for sound, ranking, like and more games. Each button is a HitArea in UI
 * units whose listener holds this screen and reaches the game through it. touchUp only tests which
 * area was hit. For the sound button it saves the sound flag, and any hit plays the tap sound.
 * Back or Escape clears the screen cache and exits the app.
 */
package go.play.brick.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import go.play.brick.BrickGame;
import go.play.brick.helper.Constants;
import go.play.brick.helper.GameAssets;
import go.play.brick.helper.ScreenCache;
import go.play.brick.world.GameWorld;
import go.play.framework.origin.screens.OverlayScreen;
import go.play.framework.origin.ui.HitArea;
import go.play.framework.origin.ui.TextLabel;

public class MenuScreen extends OverlayScreen implements InputProcessor {
    private static final Color backgroundColor = Color.valueOf("f8f8f8");
    private static final Color circleColor = Color.DARK_GRAY;
    protected Color lightColor = new Color(1, 1, 1, 1);
    protected Color darkColor = new Color(0, 0, 0, 1);
    BrickGame game;
    TextLabel titleText, playText, arrowText;
    HitArea playButton, nextButton, rankingButton, likeButton, moreButton, soundButton;
    private float buttonY;

    public MenuScreen(BrickGame game) {
        super(game);
        this.game = game;
        createControls();
        // Input and the Back key are claimed as soon as the menu is built.
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);
    }

    private void createControls() {
        titleText = new TextLabel("Balls Go", backgroundColor, darkColor, GameAssets.largeFont);
        int x = (int)getCenteredX(GameAssets.largeFont, "Balls Go");
        titleText.setPosition(x, 600);
        float textHeight = new GlyphLayout(GameAssets.baseFont, "play").height;
        playText = new TextLabel("play", lightColor, darkColor, GameAssets.baseFont);
        x = (int)getCenteredX(GameAssets.baseFont, "play");
        // Labels are raised by half the height of "play" in the base font; the arrow label below
        // uses the same height.
        playText.setPosition(x, 375 + (int)textHeight /2);

        // The area is 280 by 70 starting at (100, 375), so its center is (240, 410), where render
        // draws the circle.
        playButton = new HitArea(new Rectangle(100, 375, 280, 70));
        playButton.listener = new ClassicStartListener(this);

        arrowText = new TextLabel("> > >", lightColor, darkColor, GameAssets.baseFont);
        x = (int)getCenteredX(GameAssets.baseFont, "> > >");
        arrowText.setPosition(x, 185 + (int)textHeight /2);

        nextButton = new HitArea(new Rectangle(100, 185, 280, 70));
        nextButton.listener = new EmptyClickListener(this);

        // The four icons share one row at y 130; each is 80 wide and they are 90 apart, at x 70,
        // 160, 250 and 340.
        buttonY = 130;
        soundButton = new HitArea(new Rectangle(70, buttonY, 80, 80));
        soundButton.listener = new SoundToggleListener(this);

        rankingButton = new HitArea(new Rectangle(160, buttonY, 80, 80));
        rankingButton.listener = new RankingClickListener(this);

        likeButton = new HitArea(new Rectangle(250, buttonY, 80, 80));
        likeButton.listener = new LikeClickListener(this);

        moreButton = new HitArea(new Rectangle(340, buttonY, 80, 80));
        moreButton.listener = new MoreGamesClickListener(this);
    }

    @Override
    protected void drawOverlay() {
        shapes.begin(ShapeRenderer.ShapeType.Filled);
        shapes.setColor(Constants.darkGray);
        // The overlay covers the game's full design size.
        shapes.rect(0, 0, game.getDesignWidth(), game.getDesignHeight());
        shapes.end();
    }

    /**
     * The cached game screen gets its new world before it is set, so its first render sees that
     * world.
     */
    final void startGame(GameWorld.GameType gt) {
        GameScreen gs = ScreenCache.getGameScreen(game);
        gs.startGame(gt);
        game.setScreen(gs);
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        if (Keys.BACK == keycode || Keys.ESCAPE == keycode) {
            ScreenCache.reset();
            Gdx.app.exit();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        boolean handled = false;
        boolean soundToggled = false;
        touchPoint.set(screenX, screenY, 0);
        uiCamera.unproject(touchPoint);
        // The touch is unprojected into UI units and cut to ints, and the first matching area
        // wins. For example, a tap at (200, 150) falls in the ranking area, which spans 160 to 240
        // by 130 to 210.
        if (playButton.contains((int)touchPoint.x, (int)touchPoint.y)) {
            handled = true;
        } else if (rankingButton.contains((int)touchPoint.x, (int)touchPoint.y)) {
            handled = true;
        } else if (likeButton.contains((int)touchPoint.x, (int)touchPoint.y)) {
            handled  = true;
        } else if (moreButton.contains((int)touchPoint.x, (int)touchPoint.y)) {
            handled = true;
        } else if (soundButton.contains((int)touchPoint.x, (int)touchPoint.y)) {
            soundToggled = true;
        }
        // onSetup saves the game's current soundOn; this method does not flip it,
        // SoundToggleListener does.
        if (soundToggled) {
            game.onSetup(game.soundOn);
        }
        // Any listed button plays the tap sound and consumes the touch. A tap elsewhere returns
        // false and is left unhandled.
        if (handled || soundToggled) {
            game.onReady();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        shapes.begin(ShapeRenderer.ShapeType.Filled);
        shapes.setColor(circleColor);
        Vector2 center = new Vector2();
        playButton.bounds.getCenter(center);
        // The radius equals the button height, 70, so the circle reaches from y 340 to 480 around
        // the center.
        shapes.circle(center.x, center.y, playButton.bounds.height);
        shapes.end();
        batch.begin();
        titleText.draw(batch);
        playText.draw(batch);
        // The batch tint is saved and set to white so the icons draw in their own colors, then it
        // is restored.
        Color c = batch.getColor();
        batch.setColor(Color.WHITE);
        // Icons are drawn 80 by 80 at each button's x and the shared buttonY, matching the hit
        // areas.
        batch.draw(game.soundOn ? GameAssets.iconSoundOn : GameAssets.iconSoundOff, soundButton.bounds.x, buttonY, 80, 80);
        batch.draw(GameAssets.iconRanking, rankingButton.bounds.x, buttonY, 80, 80);
        batch.draw(GameAssets.iconLike, likeButton.bounds.x, buttonY, 80, 80);
        batch.draw(GameAssets.iconMore, moreButton.bounds.x, buttonY, 80, 80);
        batch.setColor(c);
        batch.end();
    }
}
