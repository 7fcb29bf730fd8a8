/*
 * Draws one GameWorld frame in pixel space: background and play area, the HUD, each tile by type,
 * the balls, then overlays that depend on world state (ball counter, continue button, aim dots,
 * shop button). The world reference comes from the draw argument, so the helpers are meant to run
 * only inside draw. ShapeRenderer and SpriteBatch passes never overlap: each helper opens and
 * closes its own begin/end pair, and each text helper sets the shared textFont scale and colour
 * before use. A second camera in metres lets the Box2D debug view overlay the physics world when
 * debugDraw is set.
 */
package go.play.brick.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;

import go.play.brick.BrickGame;
import go.play.brick.core.Ball;
import go.play.brick.core.Tile;
import go.play.brick.core.TileMath;
import go.play.brick.helper.Constants;
import go.play.brick.helper.GameAssets;
import go.play.brick.helper.ShapeDrawer;
import go.play.brick.screen.GameScreen;
import go.play.brick.screen.ShopScreen;
import go.play.framework.game.BaseGame;
import go.play.framework.origin.world.BaseWorldRenderer;
import go.play.framework.origin.world.MyWorld;

import java.util.List;

public class WorldRenderer extends BaseWorldRenderer {
    public static String ARROW_TEXT = ">";
	private static float panelX;
	private static int panelY;
	private static int scoreY;
	private static int buttonSize;
	private static int shopButtonY;
	public Rectangle continueButton;
	public Rectangle shopButton;
	private static final Color TEXT_COLOR = Color.valueOf("242424");
	private static final Color ARROW_COLOR = Constants.highlightColor;
	public Rectangle pauseButton;
	private GameWorld world;
	private Color[] tileColors;
	private ShapeRenderer shapes;
    OrthographicCamera physicsCamera;
    private ShapeRenderer worldShapes;

    // Box2D debug view
    private Box2DDebugRenderer debugRenderer;
    boolean debugDraw = false;
	
	/**
	 * The buttons use the static layout values, which the class initializer sets before any
	 * instance exists.
	 */
	public WorldRenderer(BaseGame game) {
		super(game);
        this.pauseButton = Constants.buttonBounds;
        this.tileColors = Constants.tilePalette;
        this.shapes = new ShapeRenderer();
        this.shapes.setProjectionMatrix(camera.combined);


        this.continueButton = new Rectangle(
                panelX, scoreY - 5, buttonSize, buttonSize);
		this.shopButton = new Rectangle(
				Constants.originX, shopButtonY, buttonSize, buttonSize);

        // camera in physics units for the Box2D debug view
        float w = this.game.getDesignWidth() / GameWorld.PIXELS_PER_METER;
        float h = this.game.getDesignHeight() / GameWorld.PIXELS_PER_METER;
        // Design width and height divided by 64 px per metre, so the debug view covers the same
        // area as the pixel camera.
        this.physicsCamera = new OrthographicCamera(w, h);
        this.physicsCamera.position.set(w / 2, h / 2, 0);
        this.physicsCamera.update();
        this.worldShapes = new ShapeRenderer();
        this.worldShapes.setProjectionMatrix(physicsCamera.combined);

        this.debugRenderer = new Box2DDebugRenderer();
	}

	private BrickGame getGame () {
		return (BrickGame)this.game;
	}

    /**
     * Visits the fixed 9 × 7 grid and skips empty cells. Ball boosts draw as a flashing dot, coin
     * boosts as a filled ball, and bricks as the selected shape in a colour picked by hit tier,
     * with the hit count on top.
     */
    private void drawTiles(float runTime) {
		for (int row = 0; row < 9; row++) {
			for (int column = 0; column < 7; column++) {
				Tile tile = world.board.getTile(row, column);
				if (tile == null) {
					continue;
				}
				int hits = tile.getHits();
				int colorIndex = TileMath.tierOf(hits);
				// A palette of 5 colours with tier 7 gives index 4, so every tier past the end
				// reuses the last colour.
				if (colorIndex >= this.tileColors.length) {
					colorIndex = this.tileColors.length - 1;
				}
				float centerX = tile.getCenterX();
				float centerY = tile.getCenterY();
				switch (tile.type) {
				case Boost_Ball:
					this.drawDot(centerX, centerY, Constants.tileHeight);
					break;
				case Boost_Coin:
					ShapeDrawer.fillBall(this.shapes, centerX, centerY, Constants.tileHeight);
					break;
				default:
					this.drawTileGlow(this.tileColors[colorIndex], tile);
					this.drawScore(hits, centerX, centerY);
					break;
				}
			}
		}
	}

	/**
	 * A highlight-coloured disc with a half-size disc in the pulsing flashColor on top; the
	 * blended pass lets that colour's alpha show.
	 */
	private void drawDot(float x, float y, float radius) {
        this.drawCircle(ARROW_COLOR, x, y, radius);
        this.drawBlendedCircle(this.world.flashColor, x, y, radius / 2f);
	}

	/**
	 * Shrinks the font for longer counts: under 100 at scale 1, 100 to 999 at 0.9, 1000 and up at
	 * 0.75, so 250 draws at 0.9. The text is centred on the tile from the measured layout, shifted
	 * 2 px left and 4 px up. The scale is left as set; the other text helpers set their own.
	 */
	private void drawScore(int hits, float x, float y) {
		this.batch.begin();
		this.batch.setShader(this.fontShader);
		GameAssets.textFont.setColor(TEXT_COLOR);
		String scoreString = String.valueOf(hits);
		if (hits < 100) {
			GameAssets.textFont.getData().setScale(1);
		}
		else if (hits < 1000) {
			GameAssets.textFont.getData().setScale(0.9f);
		}
		else {
			GameAssets.textFont.getData().setScale(0.75f);
		}
		GlyphLayout bounds = new GlyphLayout(GameAssets.textFont, scoreString);
		float scoreX = x - bounds.width / 2 - 2;
		float scoreY = y + bounds.height / 2 + 4;
		GameAssets.textFont.draw(this.batch, scoreString, scoreX, scoreY);
		this.batch.setShader(null);
		this.batch.end();
	}

	private void drawTileGlow(Color color, Tile tile) {
		this.drawFilledShape(color, tile.getCenterX(), tile.getCenterY(), 30);
	}

	/**
	 * Centres the label horizontally on the first ball of the given list and draws it from just
	 * below that ball, so the list must hold at least one ball; font scale 1 is restored
	 * afterwards.
	 */
	private void drawBallCounter(List<Ball> balls) {
		this.batch.begin();
		this.batch.setShader(this.fontShader);
		GameAssets.textFont.getData().setScale(0.8f);
		GameAssets.textFont.setColor(Color.WHITE);
		String scoreString = this.world.ballCountLabel;
		GlyphLayout textBounds = new GlyphLayout(GameAssets.textFont, scoreString);
		Ball firstBall = balls.get(0);
		float x = firstBall.bounds.x - textBounds.width / 2;
		float y = firstBall.bounds.y - firstBall.bounds.radius;
		GameAssets.textFont.draw(this.batch, scoreString, x, y);
		GameAssets.textFont.getData().setScale(1);
		this.batch.setShader(null);
		this.batch.end();
	}

	/**
	 * The level is centred on x 230 near panelY, the pause glyph is centred in pauseButton with a
	 * 4 px lift, and the coin count is right-aligned to innerWidth.
	 */
	private void drawHud() {
        ShapeDrawer.fillBall(this.shapes, Constants.playWidth, Constants.bannerY, Constants.ballRadius);

        this.batch.begin();
		this.batch.setShader(this.fontShader);
        String scoreString = this.world.getLevelText();
		GlyphLayout scoreBounds = new GlyphLayout(GameAssets.scoreFont, scoreString);
		GameAssets.scoreFont.setColor(Color.WHITE);
		GameAssets.scoreFont.draw(this.batch, scoreString, 230 - (int)(scoreBounds.width / 2), WorldRenderer.panelY + 24 + (int)(scoreBounds.height / 2));
		GameAssets.textFont.getData().setScale(1);
		GameAssets.textFont.setColor(Color.WHITE);
		GlyphLayout actionBounds = new GlyphLayout(GameAssets.textFont, "||");
		GameAssets.textFont.draw(this.batch, "||", (int)this.pauseButton.x + (int)(this.pauseButton.width / 2) - (int)(actionBounds.width / 2), (int)this.pauseButton.y + (int)(this.pauseButton.height / 2) + (int)(actionBounds.height / 2) + 4);
		GlyphLayout coinBounds = new GlyphLayout(GameAssets.textFont, this.getGame().getCoinsText());
		GameAssets.textFont.draw(this.batch, this.getGame().getCoinsText(), Constants.innerWidth - coinBounds.width, Constants.bannerY + 5 + coinBounds.height / 2);
		this.batch.setShader(null);
		this.batch.end();
	}

	/**
	 * The outer shape's radius is 0.45 of the button width and the inner disc's 0.252 of it; for a
	 * 54 px width that is 24.3 px and about 13.6 px.
	 */
	private void drawShopButton() {
        float centerX = this.shopButton.x + this.shopButton.width / 2;
		float centerY = this.shopButton.y + this.shopButton.height / 2;
		float outerRadius = (this.shopButton.width / 2) * 0.9f;
		this.drawFilledShape(this.tileColors[0], centerX, centerY, outerRadius);
		float innerRadius = this.shopButton.width * 0.9f * 0.28f;
        this.drawBlendedCircle(BrickGame.selectedColor, centerX, centerY, innerRadius);
	}

	/**
	 * Draws one filled shape of the shop-selected kind in its own begin/end pass.
	 */
	private void drawFilledShape(Color color, float centerX, float centerY, float radius) {
		this.shapes.begin(ShapeRenderer.ShapeType.Filled);
		this.shapes.setColor(color);
		// Tiles and the shop button use the shape currently selected in the shop.
		ShopScreen.drawItemShape(this.shapes, Constants.HighScoreItem.valueOf(BrickGame.selectedShape), centerX, centerY, radius);
		this.shapes.end();
	}

	/**
	 * Every ball, landed or not, is drawn in the shop colour in a single filled pass.
	 */
	private void drawBalls() {
		this.shapes.begin(ShapeRenderer.ShapeType.Filled);
		for (int i = 0; i < this.world.balls.size(); ++i) {
			Ball ball = this.world.balls.get(i);
            this.shapes.setColor(BrickGame.selectedColor);
			this.shapes.circle(ball.bounds.x, ball.bounds.y, ball.bounds.radius);
		}
		this.shapes.end();
	}

	/**
	 * An outline circle of radius two fifths of the button width, e.g. 21.6 px for 54 px, with the
	 * arrow text centred inside and raised 6 px.
	 */
	private void drawContinueButton() {
        float centerX = this.continueButton.x + this.continueButton.width / 2;
        float centerY = this.continueButton.y + this.continueButton.height / 2;
		float radius = this.continueButton.width * 2 / 5;
        this.shapes.begin(ShapeRenderer.ShapeType.Line);
        this.shapes.setColor(Color.WHITE);
		this.shapes.circle(centerX, centerY, radius);
		this.shapes.end();
		this.batch.begin();
		this.batch.setShader(this.fontShader);
		GameAssets.textFont.setColor(Color.WHITE);
        GlyphLayout coinBounds = new GlyphLayout(GameAssets.textFont, ARROW_TEXT);
        GameAssets.textFont.draw(this.batch, ARROW_TEXT, centerX - coinBounds.width / 2,
				centerY + coinBounds.height / 2 + 6);
		this.batch.setShader(null);
		this.batch.end();
	}

	/**
	 * One dot per aimPoints entry; all 15 are drawn each time.
	 */
	private void drawAimPoints() {
		this.shapes.begin(ShapeRenderer.ShapeType.Filled);
        this.shapes.setColor(BrickGame.selectedColor);
        for (Vector2 point : world.aimPoints) {
            this.shapes.circle(point.x, point.y, Constants.rowCount / 2);
        }
        this.shapes.end();
    }

    /**
     * Alpha blending is enabled before the draw so a translucent colour such as flashColor mixes
     * with what lies beneath.
     */
    public void drawBlendedCircle(Color color, float centerX, float centerY, float radius) {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA,
                GL20.GL_ONE_MINUS_SRC_ALPHA);
        this.drawCircle(color, centerX, centerY, radius);
    }

    @Override
    protected void draw(MyWorld world, float runTime) {
		// Re-cast every frame, so the renderer follows whichever world it is given.
		this.world = (GameWorld) world;
		this.shapes.begin(ShapeRenderer.ShapeType.Filled);
		this.shapes.setColor(Constants.darkGray);
        this.shapes.rect(0.0f, 0.0f, this.game.getDesignWidth(), this.game.getDesignHeight());
		this.shapes.setColor(Constants.shadowColor);
		this.shapes.rect(Constants.originX, Constants.topMargin, Constants.screenWidth, Constants.screenHeight);
		this.shapes.end();
        this.drawHud();
        this.drawTiles(runTime);
        this.drawBalls();
		// Landed balls take priority, so the counter follows the first landed ball during a
		// return; with none landed it shows only once no ball is active.
		if (this.world.hasLandedBalls()) {
			this.drawBallCounter(this.world.landedBalls);
		} else if (this.world.allBallsStopped()) {
			this.drawBallCounter(this.world.balls);
		}
		if (this.world.isStalled) {
			this.drawContinueButton();
		}
		// Aim dots appear only on a GameScreen with a drag in progress and only when no ball is
		// active.
		if (this.game.getScreen() instanceof GameScreen && ((GameScreen) this.game.getScreen()).dragging && this.world.allBallsStopped()) {
			this.drawAimPoints();
		}
		// The shop button shows only at level 1 while the world is ready, before the first launch.
		if (this.world.hasJustStarted()) {
			this.drawShopButton();
		}

        // debugDraw starts false; the overlay uses the metre camera, not the pixel one.
        if (this.debugDraw) {
            this.debugRenderer.render(this.world.physicsWorld, physicsCamera.combined);
        }
	}

    /**
     * Opens its own filled pass, so it must not be called while shapes is already between begin
     * and end.
     */
    public void drawCircle(Color color, float centerX, float centerY, float radius) {
        this.shapes.begin(ShapeRenderer.ShapeType.Filled);
        this.shapes.setColor(color);
        this.shapes.circle(centerX, centerY, radius);
        this.shapes.end();
    }

    static {
        // The continue button's x is 60 px in from screenWidth; panelY is 35 px above groundY and
        // scoreY 50 px below it.
        panelX = Constants.screenWidth - 60;
        panelY = Constants.groundY + 35;
        scoreY = Constants.groundY - 50;
        buttonSize = Constants.iconSize;
        // Centres the 54 px shop button on topMargin, 27 px below it.
        shopButtonY = Constants.topMargin - WorldRenderer.buttonSize / 2;
    }
}
