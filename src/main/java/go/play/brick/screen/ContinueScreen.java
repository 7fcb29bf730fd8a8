/*
 * Overlay on a GameScreen. While the world is active and can pay, it offers a paid continue with a
 * five-second countdown; otherwise it sums up title, level and top score. show rebuilds the three
 * text lines through refreshLabels and, in the continue case, starts a CountdownTask that edits
 * countdown, countText and countX on this screen from the timer. render draws those lines and four
 * icons at the same rectangles as the HitAreas, and touchUp maps a released touch to one of those
 * areas.
 */
package go.play.brick.screen;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Timer;

import go.play.assets.Assets;
import go.play.brick.BrickGame;
import go.play.brick.helper.Constants;
import go.play.brick.helper.ScreenCache;
import go.play.brick.world.GameWorld;
import go.play.framework.game.BaseGame;
import go.play.framework.origin.screens.ChildScreen;
import go.play.framework.origin.screens.GameScreen;
import go.play.framework.origin.ui.HitArea;

/**
 * Overlay for a GameScreen whose world is a GameWorld. While the world is active and can pay, it
 * shows a paid continue with a countdown. Otherwise it shows the title, level and top score.
 */
public class ContinueScreen extends ChildScreen {

	/**
	 * Shared by the center HitArea and by render, so the 112 by 112 tap region and the drawn icon
	 * stay the same square.
	 */
	private static final Rectangle buttonBounds = new Rectangle(184, 304, 112, 112);

	private static String topLabel = "TOP";

	/**
	 * Each x below is recomputed with getCenteredX whenever its text changes; keeping an old x
	 * after a text change would draw that line off center.
	 */
	String headerText;
	String coinText;
	String countText;
	int headerX, coinX, countX;
	/**
	 * Seconds left in the continue offer: set to 5 by refreshLabels and lowered once per run by
	 * CountdownTask.
	 */
	int countdown;

	HitArea leftButton, middleButton, rightButton;
	HitArea centerButton;

	public ContinueScreen(BaseGame app, GameScreen parent) {
		super(app, parent);
		createControls();
	}

	/**
	 * Called from the constructor, so parent must already be a GameScreen whose world is a
	 * GameWorld, or the cast in getWorld fails. The three 80 by 80 areas at y = 150 must match the
	 * icon positions used in render.
	 */
	protected void createControls() {
		headerText = getWorld().getTitle();
		headerX = (int) getCenteredX(Assets.mediumFont, headerText);

		centerButton = new HitArea(buttonBounds);
		centerButton.listener = new ContinueListener(this);

		leftButton = new HitArea(new Rectangle(80, 150, 80, 80));
		leftButton.listener = new ContinueRankingListener(this);

		middleButton = new HitArea(new Rectangle(200, 150, 80, 80));
		middleButton.listener = new MenuListener(this);

		rightButton = new HitArea(new Rectangle(320, 150, 80, 80));
		rightButton.listener = new ContinueSoundListener(this);
	}

	/**
	 * Checks canAffordContinue again before continuing, so a call made after the world can no
	 * longer pay leaves the overlay open.
	 */
	protected void continueGame() {
		if (getWorld().canAffordContinue()) {
			getWorld().continueGame();
			goBack();
		}
	}

	protected Screen createMenuScreen() {
		return ScreenCache.getMenuScreen((BrickGame) app);
	}

	/**
	 * Returns the graphic to use as the center button. This will be either {@link Assets#iconReplay}, or
	 * {@link Assets#iconPlay}, if the user will be allowed to continue.
	 */
	TextureRegion getCenterIcon() {
		return getWorld().isActiveAndAffordable() ? Assets.iconPlay : Assets.iconReplay;
	}

	/**
	 * Continue the game if {@link #getWorld()} {@link GameWorld#isActiveAndAffordable() is active and affordable},
	 * or exit to the parent screen.
	 */
	void onCenterTap() {
		if (getWorld().isActiveAndAffordable()) {
			continueGame();
		} else {
			exitToParent();
		}
	}

	/**
	 * The left button should always be the high score icon.
	 */
	TextureRegion getLeftIcon() {
		return Assets.iconRanking;
	}

	/**
	 * The leaderboard is left to app.tracker; this screen's state does not change.
	 */
	void onLeftTap() {
		app.tracker.showLeaderboard();
	}

	TextureRegion getMiddleIcon() {
		return Assets.iconMenu;
	}

	void openMenu() {
		app.setScreen(createMenuScreen());
	}

	TextureRegion getRightIcon() {
		return app.soundOn ? Assets.iconSoundOn : Assets.iconSoundOff;
	}

	void toggleSound() {
		app.soundOn = !app.soundOn;
	}

	/**
	 * Reads the world from the parent on every call instead of keeping a copy.
	 */
	protected GameWorld getWorld() {
		return (GameWorld) ((GameScreen) parent).world;
	}

	/**
	 * Chooses one of two label sets from isActiveAndAffordable. The continue set shows the cost
	 * line, for example "Need 50 coins!" when getContinueCost returns 50; the other set shows the
	 * title, the level text and "TOP " followed by the high score text.
	 */
	protected void refreshLabels() {
		headerX = (int) getCenteredX(Assets.mediumFont, headerText);

		if (getWorld().isActiveAndAffordable()) {
			headerText = "Continue";
			headerX = (int) getCenteredX(Assets.mediumFont, headerText);

			countdown = 5;
			countText = String.valueOf(countdown);
			countX = (int) getCenteredX(Assets.largeFont, countText);

			coinText = "Need " + getWorld().getContinueCost() + " coins!";
			coinX = (int) getCenteredX(Assets.baseFont, coinText);

			// First run after 1 second, then 4 repeats at 1 second intervals, so 5 runs in all
			// take countdown from 5 down to 0.
			Timer.schedule(new CountdownTask(this), 1, 1, 4);
		} else {
			headerText = getWorld().getTitle();
			headerX = (int) getCenteredX(Assets.mediumFont, headerText);

			countText = getWorld().getLevelText();
			countX = (int) getCenteredX(Assets.largeFont, countText);

			coinText = topLabel + " " + getWorld().getHighScoreText();
			coinX = (int) getCenteredX(Assets.baseFont, coinText);
		}
	}

	@Override
	protected boolean handlesBack() {
		return true;
	}

	/**
	 * Covers the whole design area with dark gray first, so nothing underneath shows through. Text
	 * baselines sit at y = 720, 600 and 480 from top to bottom.
	 */
	@Override
	public void render(float delta) {

		shapes.begin(ShapeRenderer.ShapeType.Filled);
		shapes.setColor(Constants.darkGray);
		shapes.rect(0, 0, app.getDesignWidth(), app.getDesignHeight());
		shapes.end();

		batch.begin();

		Assets.mediumFont.draw(batch, headerText, headerX, 720);
		Assets.largeFont.draw(batch, countText, countX, 600);
		Assets.baseFont.draw(batch, coinText, coinX, 480);

		// Icons are drawn with a white tint so their own colors show, and the earlier batch color
		// is put back afterwards.
		Color oldColor = batch.getColor();
		batch.setColor(Color.WHITE);

		batch.draw(getCenterIcon(), buttonBounds.x, buttonBounds.y, buttonBounds.width, buttonBounds.height);

		batch.draw(getLeftIcon(), 80, 150, 80, 80);
		batch.draw(getMiddleIcon(), 200, 150, 80, 80);
		batch.draw(getRightIcon(), 320, 150, 80, 80);

		batch.setColor(oldColor);

		batch.end();
	}

	@Override
	public void show() {
		super.show();
		// Labels are rebuilt on every show, so the countdown restarts at 5 and the header follows
		// the world's current state.
		refreshLabels();
	}

	/**
	 * Unprojects the touch to UI coordinates and tests center, left, middle and right in that
	 * order; only the first area that holds the point counts. A hit on the right area also passes
	 * the current sound flag to app.onSetup before onReady. Returns true only when some area was
	 * hit.
	 */
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {

		boolean pressed = false;
		boolean soundPressed = false;

		touchPoint.set(x, y, 0);
		uiCamera.unproject(touchPoint);

		if (centerButton.contains((int) touchPoint.x, (int) touchPoint.y)) {
			pressed = true;
		} else if (leftButton.contains((int) touchPoint.x, (int) touchPoint.y)) {
			pressed = true;
		} else if (middleButton.contains((int) touchPoint.x, (int) touchPoint.y)) {
			pressed = true;
		} else if (rightButton.contains((int) touchPoint.x, (int) touchPoint.y)) {
			pressed = true;
			soundPressed = true;
		}

		if (soundPressed) {
			app.onSetup(app.soundOn);
		}

		if (pressed || soundPressed) {
			app.onReady();
			return true;
		}

		return false;
	}
}
