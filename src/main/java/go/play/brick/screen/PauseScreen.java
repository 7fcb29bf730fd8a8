/*
 * Pause overlay on a GameScreen: a dark band with a "Pause" label, a large resume icon and a row
 * of restart, menu and sound icons. touchUp unprojects each release and tests the areas built in
 * createControls, which sit at the same rectangles as the icons in render. Back and resume both
 * call resumeParent, while restart leaves through exitToParent.
 */
package go.play.brick.screen;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;

import go.play.assets.Assets;
import go.play.brick.BrickGame;
import go.play.brick.helper.Constants;
import go.play.brick.helper.ScreenCache;
import go.play.framework.game.BaseGame;
import go.play.framework.origin.screens.ChildScreen;
import go.play.framework.origin.screens.GameScreen;
import go.play.framework.origin.ui.HitArea;

/**
 * Displays a Pause message and several associated buttons over a {@link GameScreen}.
 */
public class PauseScreen extends ChildScreen {

	/**
	 * Shared by resumeButton and render so the 112 by 112 resume area and its icon cover the same
	 * square.
	 */
	private static final Rectangle pauseBounds = new Rectangle(184, 344, 112, 112);

	String pauseLabel;
	int pauseLabelX;

	HitArea restartButton, menuButton, soundButton;
	HitArea resumeButton;

	public PauseScreen(BaseGame app, GameScreen parent) {
		super(app, parent);
		createControls();
	}

	protected void createControls() {
		pauseLabel = "Pause";
		// Measured once here because the label text never changes.
		pauseLabelX = (int) getCenteredX(Assets.mediumFont, pauseLabel);

		// The center area resumes. The three areas at y = 230 restart, open the menu and toggle
		// sound, left to right.
		resumeButton = new HitArea(pauseBounds);
		resumeButton.listener = new ResumeListener(this);

		restartButton = new HitArea(new Rectangle(80, 230, 80, 80));
		restartButton.listener = new RestartListener(this);

		menuButton = new HitArea(new Rectangle(200, 230, 80, 80));
		menuButton.listener = new PauseMenuListener(this);

		soundButton = new HitArea(new Rectangle(320, 230, 80, 80));
		soundButton.listener = new PauseSoundListener(this);
	}

	protected Screen createMenuScreen() {
		return ScreenCache.getMenuScreen((BrickGame) app);
	}

	TextureRegion getResumeIcon() {
		return Assets.iconPlay;
	}

	void onResume() {
		resumeParent();
	}

	TextureRegion getRestartIcon() {
		return Assets.iconReplay;
	}

	void onRestart() {
		exitToParent();
	}

	TextureRegion getMenuIcon() {
		return Assets.iconMenu;
	}

	void openMenu() {
		app.setScreen(createMenuScreen());
	}

	TextureRegion getSoundIcon() {
		return app.soundOn ? Assets.iconSoundOn : Assets.iconSoundOff;
	}

	void toggleSound() {
		app.soundOn = !app.soundOn;
	}

	@Override
	protected void onBack() {
		resumeParent();
	}

	/**
	 * super.render runs first so the band, label and icons are drawn over whatever it draws. The
	 * band spans y = 150 to 650 across the full design width.
	 */
	@Override
	public void render(float delta) {
		super.render(delta);

		shapes.begin(ShapeRenderer.ShapeType.Filled);
		shapes.setColor(Constants.darkGray);
		shapes.rect(0, 150, app.getDesignWidth(), 500);
		shapes.end();

		batch.begin();

		Assets.mediumFont.draw(batch, pauseLabel, pauseLabelX, 600);

		// White tint keeps the icons' own colors; the previous batch color is restored before end.
		Color oldColor = batch.getColor();
		batch.setColor(Color.WHITE);

		batch.draw(getResumeIcon(), pauseBounds.x, pauseBounds.y, pauseBounds.width, pauseBounds.height);

		// Positions must match the HitArea rectangles made in createControls.
		batch.draw(getRestartIcon(), 80, 230, 80, 80);
		batch.draw(getMenuIcon(), 200, 230, 80, 80);
		batch.draw(getSoundIcon(), 320, 230, 80, 80);

		batch.setColor(oldColor);

		batch.end();
	}

	/**
	 * Areas are tested in the order resume, restart, menu, sound, and only the first containing
	 * one counts. Returns true, after app.onReady, only when a point falls inside some area.
	 */
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {

		boolean pressed = false;
		boolean soundPressed = false;

		touchPoint.set(x, y, 0);
		uiCamera.unproject(touchPoint);

		if (resumeButton.contains((int) touchPoint.x, (int) touchPoint.y)) {
			pressed = true;
		} else if (restartButton.contains((int) touchPoint.x, (int) touchPoint.y)) {
			pressed = true;
		} else if (menuButton.contains((int) touchPoint.x, (int) touchPoint.y)) {
			pressed = true;
		} else if (soundButton.contains((int) touchPoint.x, (int) touchPoint.y)) {
			// Only the sound area passes the sound flag to app.onSetup.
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
