/*
 * Shop with two tabs, shapes (activeTab 0) and colors (activeTab 1), each a scrolling ScrollGrid
 * of priced items, plus a rewarded-video bonus bar. Static initialisation fixes the layout and the
 * price tables, and createControls builds both grids with the game's current shape and color
 * preselected. Touches are unprojected and sent to the active grid, while taps are first tested
 * against the back arrow, bonus bar and tabs. Row listeners call selectItem, unlockItem,
 * selectColor and unlockColor, which write the choice or purchase to the game.
 */
package go.play.brick.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import go.play.assets.Assets;
import go.play.brick.BrickGame;
import go.play.brick.ui.RowRenderer;
import go.play.brick.ui.RowTapListener;
import go.play.brick.ui.ScrollGrid;
import go.play.brick.helper.Constants;
import go.play.brick.helper.Constants.HighScoreItem;
import go.play.brick.helper.GameAssets;
import go.play.brick.helper.ShapeDrawer;
import go.play.framework.game.BaseGame;
import go.play.framework.origin.screens.ChildScreen;
import go.play.framework.origin.screens.GameScreen;

public class ShopScreen extends ChildScreen {

	private static final int headerY = Constants.bannerY + 5;

	private static int itemX = 40;
	private static int listWidth = 400;
	private static int itemHeight = 100;
	private static int rowGap = 20;
	static int rowHeight = itemHeight + rowGap;

	/**
	 * The band is stacked down from the header: listTopY = headerY - 160 is where the bonus bar
	 * sits, listMidY is 20 below it for the divider line, and listBottomY is another 20 lower
	 * where both grids are placed.
	 */
	private static int listTopY = headerY - itemHeight - 60;
	private static int listMidY = listTopY - rowGap;
	private static int listBottomY = listMidY - rowGap;

	/**
	 * render repaints this strip at the bottom, so rows scrolled into it are hidden.
	 */
	private static int bottomBarHeight = 65;

	static int colorPriceBase = 100;

	static int screenWidth = 400;
	static int tabMargin = 50;
	static int tabPadding = 40;


	/**
	 * The bonus ball sits one diameter in from the right of the 400-wide area, and the "+20 " text
	 * is right-aligned to end one radius left of the ball's center.
	 */
	private static float bonusX = screenWidth - Constants.ballRadius * 2;
	static float bonusRightX = bonusX + Constants.ballRadius;
	static float bonusTextX = bonusRightX - Constants.ballRadius - 10;
	static int bonusWidth = 60;

	static int colorColumns = 4;

	private static int tabWidth = 70;
	private static int tabHeight = 50;

	/**
	 * Both tabs are 70 by 50 and vertically centered on bannerY; the shape tab ends at the
	 * screen's horizontal center and the color tab starts there.
	 */
	private static Rectangle shapeTabBounds = new Rectangle(
		Constants.screenWidth / 2 - tabWidth, Constants.bannerY - tabHeight / 2, tabWidth, tabHeight);

	private static Rectangle colorTabBounds = new Rectangle(
		Constants.screenWidth / 2, Constants.bannerY - tabHeight / 2, tabWidth, tabHeight);

	/**
	 * Centers at which drawTabs draws the selected shape and color inside each tab.
	 */
	private static Vector2 shapeTabCenter = new Vector2(
		shapeTabBounds.x + shapeTabBounds.width / 2, shapeTabBounds.y + shapeTabBounds.height / 2);

	private static Vector2 colorTabCenter = new Vector2(
		colorTabBounds.x + colorTabBounds.width / 2, colorTabBounds.y + colorTabBounds.height / 2);

	float titleX;

	static Color[] colors = {
		Color.valueOf("f8f8f8"),
		Color.valueOf("737373"),
		Color.valueOf("a57100"),
		Color.valueOf("c7ad00"),
		Color.valueOf("e0a52a"),
		Color.valueOf("45b323"),
		Color.valueOf("008844"),
		Color.valueOf("009f92"),
		Color.valueOf("009bc6"),
		Color.valueOf("7b80f4"),
		Color.valueOf("ad3886"),
		Color.valueOf("db008a"),
	};
    /**
     * Sized from colors and shapeItems so that one row index addresses the item, its price and its
     * price text alike.
     */
    static int[] colorPrices = new int[colors.length];
    static String[] colorPriceTexts = new String[colorPrices.length];
	private static int colorsPerRow = 3;

	static HighScoreItem[] shapeItems = HighScoreItem.values();
	static int[] shapePrices = new int[shapeItems.length];
	static String[] shapePriceTexts = new String[shapePrices.length];

	private static int priceStep = 20;

	static {
		// Shape prices rise by 20 per item from 200, so items 0, 1 and 2 cost 200, 220 and 240.
		// Color prices rise by 20 per group of colorsPerRow: with 3 per group, colors 0 to 2 cost
		// 100, 3 to 5 cost 120, and so on up to 160 for colors 9 to 11. In debug mode each price
		// drops to a tenth by integer division, so 240 becomes 24, and the text arrays hold these
		// final values.
		for (int i = 0; i < shapePrices.length; i++) {
			shapePrices[i] = 200 + priceStep * i;

			if (Constants.debugMode) {
				shapePrices[i] /= 10;
			}
			shapePriceTexts[i] = String.valueOf(shapePrices[i]);
		}
		for (int i = 0; i < colorPrices.length; i++) {
			colorPrices[i] = colorPriceBase + priceStep * (i / colorsPerRow);

			if (Constants.debugMode) {
				colorPrices[i] /= 10;
			}
			colorPriceTexts[i] = String.valueOf(colorPrices[i]);
		}
	}

    /**
     * bonusBounds covers the list width at listTopY; tap tests it before the tabs and the grids.
     */
    private Rectangle backBounds = Constants.buttonBounds;
	private Rectangle bonusBounds = new Rectangle(itemX, listTopY, listWidth, itemHeight);
	Vector2 tmpVector = new Vector2();

	/**
	 * 0 shows the shape grid and 1 the color grid; render and every touch handler branch on this
	 * value.
	 */
	private int activeTab = 0;
	private ScrollGrid shapeGrid;
	private ScrollGrid colorGrid;

	private RowTapListener shapeItemListener = new ShapeItemListener(this);
	private RowRenderer shapeItemRenderer = new ShapeItemRenderer(this);
	private RowTapListener colorItemListener = new ColorItemListener(this);

	private RowRenderer colorItemRenderer = new ColorItemRenderer(this);

	public ShopScreen(BaseGame app, GameScreen parent) {
		super(app, parent);
		createControls();
	}

    /**
     * Stores the item's enum name, which drawTabs later passes to HighScoreItem.valueOf, so the
     * stored value must stay a constant's name.
     */
    final void selectItem(int index) {
		shapeGrid.setSelected(index);
		getGame().setSelectedShape(shapeItems[index].name());
    }

	/**
	 * Draws the item centered on x, y with radius as half its width; the octagon and hexagon use 8
	 * and 6 sides. Any other item draws nothing.
	 */
	public static void drawItemShape(ShapeRenderer shape, HighScoreItem item, float x, float y, float radius) {
		switch (item) {
			case Circle:
				shape.circle(x, y, radius);
				break;
			case Octagon:
				ShapeDrawer.fillPolygon(shape, ShapeDrawer.offsetPolygon(x, y, radius, 8), x, y);
				break;
			case Hexagon:
				ShapeDrawer.fillPolygon(shape, ShapeDrawer.offsetPolygon(x, y, radius, 6), x, y);
				break;
			case Classic:
				shape.rect(x - radius, y - radius, radius * 2, radius * 2);
				break;
		}
	}

	void drawItemShapeAt(HighScoreItem selectedItem, float x, float y, float radius) {
		drawItemShape(shapes, selectedItem, x, y, radius);
	}

	/**
	 * Spends before unlocking and does not check the balance itself. ShapeItemListener compares the
	 * price with the coins first.
	 */
	final void unlockItem(int index)
	{
		getGame().spendCoins(shapePrices[index]);
		getGame().unlockShape(shapeItems[index].name());
	}

	final void selectColor(int index) {
		colorGrid.setSelected(index);
		getGame().setSelectedColor(colors[index]);
	}

	/**
	 * Like unlockItem, charges first and does not check the balance here.
	 */
	final void unlockColor(int index)
	{
		getGame().spendCoins(colorPrices[index]);
		getGame().unlockColor(colors[index]);
	}

	final BrickGame getGame() {
		return (BrickGame) app;
	}

	/**
	 * Opens and closes the batch and each shape mode itself, so it must run while neither is open.
	 * The "<" is centered in backBounds using its measured GlyphLayout size, and the coin count is
	 * right-aligned to end at innerWidth.
	 */
	private void drawTabs() {
		// back arrow and coin count

		batch.begin();

		GameAssets.font.getData().setScale(1);
		GameAssets.font.setColor(Color.WHITE);

		GlyphLayout size;

		size = new GlyphLayout(GameAssets.font, "<");

		GameAssets.font.draw(batch, "<", backBounds.x + backBounds.width / 2 - size.width / 2, headerY + 2 + size.height / 2);

		size = new GlyphLayout(GameAssets.font, getGame().getCoinsText());

		GameAssets.font.draw(batch, getGame().getCoinsText(),
			Constants.innerWidth - size.width, headerY + size.height / 2);

		batch.end();

		shapes.begin(ShapeRenderer.ShapeType.Line);

		// The active tab is outlined in the grid's selection color and the other one in black.
		if (activeTab == 0) {
			shapes.setColor(Color.BLACK);
			shapes.rect(colorTabBounds.x, colorTabBounds.y, colorTabBounds.width, colorTabBounds.height);
			shapes.setColor(ScrollGrid.selectedColor);
			shapes.rect(shapeTabBounds.x, shapeTabBounds.y, shapeTabBounds.width, shapeTabBounds.height);
		} else {
			shapes.setColor(Color.BLACK);
			shapes.rect(shapeTabBounds.x, shapeTabBounds.y, shapeTabBounds.width, shapeTabBounds.height);
			shapes.setColor(ScrollGrid.selectedColor);
			shapes.rect(colorTabBounds.x, colorTabBounds.y, colorTabBounds.width, colorTabBounds.height);
		}

		shapes.end();

		shapes.begin(ShapeRenderer.ShapeType.Filled);

		shapes.setColor(Constants.tilePalette[0]);

		drawItemShapeAt(HighScoreItem.valueOf(BrickGame.selectedShape),
			shapeTabCenter.x, shapeTabCenter.y, shapeTabBounds.height / 3);

		ShapeDrawer.drawCircle(shapes, BrickGame.selectedColor,
			colorTabCenter.x, colorTabCenter.y, colorTabBounds.height / 4);

		shapes.end();

		ShapeDrawer.fillBall(shapes, Constants.playWidth, Constants.bannerY, Constants.ballRadius);
	}

	private void drawBonusBar() {

		ShapeDrawer.fillRectangle(shapes, Constants.backgroundColor, bonusBounds);

		batch.begin();
		batch.setColor(Color.WHITE);
		batch.draw(GameAssets.videoRegion, bonusBounds.x + itemX, bonusBounds.y + 18);

		GameAssets.font.getData().setScale(1f);
		GameAssets.font.setColor(Constants.highlightColor);

		GlyphLayout size = new GlyphLayout(GameAssets.font, "+20 ");

		GameAssets.font.draw(batch, "+20 ", bonusX - Constants.ballRadius - size.width,
		bonusBounds.y + bonusBounds.height / 2 + size.height / 2 + 4);

		batch.end();

		ShapeDrawer.fillBall(shapes, bonusX, bonusBounds.y + bonusBounds.height / 2, Constants.ballRadius);

		shapes.begin(ShapeRenderer.ShapeType.Line);
		shapes.setColor(Constants.backgroundColor);
		shapes.line(itemX, listMidY, Constants.screenWidth - itemX, listMidY);
		shapes.line(itemX - 10, listMidY - 1, Constants.screenWidth - itemX + 10, listMidY - 1);
		shapes.end();
	}

	/**
	 * Each search leaves index 0 when no item matches the game's current shape or color. Both
	 * grids get the same rectangle at listBottomY, since only the active one is drawn or receives
	 * touches. The color grid receives colorsPerRow, the same group size that sets the color
	 * prices.
	 */
	protected void createControls() {
		titleX = getCenteredX(Assets.baseFont, "SHOP");

		int selectedIndex = 0;

		for (int i = 0; i < shapeItems.length; i++) {
			if (shapeItems[i].name().equals(BrickGame.selectedShape)) {
				selectedIndex = i;
			}
		}

		shapeGrid = new ScrollGrid(new Rectangle(itemX, listBottomY, listWidth, rowHeight), shapeItems.length);
		shapeGrid.setSelected(selectedIndex);
		shapeGrid.renderer = shapeItemRenderer;
		shapeGrid.listener = shapeItemListener;

		selectedIndex = 0;
		for (int i = 0; i < colors.length; i++) {
			if (colors[i].equals(BrickGame.selectedColor)) {
				selectedIndex = i;
			}
		}
		colorGrid = new ScrollGrid(new Rectangle(itemX, listBottomY, listWidth, rowHeight), colors.length, colorsPerRow);
		colorGrid.setSelected(selectedIndex);
		colorGrid.renderer = colorItemRenderer;
		colorGrid.listener = colorItemListener;
	}

	@Override
	protected void onBack() {
		exitToParent();
	}

	/**
	 * Order matters: the active grid is drawn first, then dark gray is painted over everything
	 * above listBottomY and below bottomBarHeight, so scrolled rows show only in between; the tabs
	 * and bonus bar are drawn last, over that cover.
	 */
	@Override
	public void render(float delta) {
		// draw the scrolling list

		shapes.begin(ShapeRenderer.ShapeType.Filled);
		shapes.setColor(Constants.darkGray);
		shapes.rect(0, 0, app.getDesignWidth(), app.getDesignHeight());
		shapes.end();

		if (activeTab == 0) {
			shapeGrid.draw(shapes, batch);
		} else {
			colorGrid.draw(shapes, batch);
		}

		shapes.begin(ShapeRenderer.ShapeType.Filled);
		shapes.setColor(Constants.darkGray);

		shapes.rect(0, listBottomY, app.getDesignWidth(), app.getDesignHeight() - listBottomY);

		shapes.rect(0, 0, app.getDesignWidth(), bottomBarHeight);

		shapes.end();
		drawTabs();
		drawBonusBar();
	}

	/**
	 * Tests the back arrow, bonus bar, shape tab and color tab in that order, calling app.onReady
	 * for each; a tap in none of them goes to the active grid. Always returns false.
	 */
	@Override
	public boolean tap(float x, float y, int count, int button) {
		touchPoint.set(x, y, 0);

		uiCamera.unproject(touchPoint);

		if (isInside(touchPoint.x, touchPoint.y, backBounds)) {
			app.onReady();
			exitToParent();
		} else if (isInside(touchPoint.x, touchPoint.y, bonusBounds)) {
			app.onReady();
			// The reward action is built with this screen so the video result can reach it.
			app.tracker.showRewardedVideo(new VideoRewardAction(this));
		} else if (isInside(touchPoint.x, touchPoint.y, shapeTabBounds)) {
			app.onReady();
			activeTab = 0;
		} else if (isInside(touchPoint.x, touchPoint.y, colorTabBounds)) {
			app.onReady();
			activeTab = 1;
		} else {
			if (activeTab == 0) {
				shapeGrid.onTap(touchPoint.x, touchPoint.y, count, button);
			} else {
				colorGrid.onTap(touchPoint.x, touchPoint.y, count, button);
			}
		}

		return false;
	}

	/**
	 * touchDown, touchDragged and touchUp only forward the unprojected point to the active grid
	 * and return false.
	 */
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {

		touchPoint.set(x, y, 0);
		uiCamera.unproject(touchPoint);

		if (activeTab == 0) {
			shapeGrid.touchDown(touchPoint.x, touchPoint.y);
		} else {
			colorGrid.touchDown(touchPoint.x, touchPoint.y);
		}
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		touchPoint.set(x, y, 0);
		uiCamera.unproject(touchPoint);
		if (activeTab == 0) {
			shapeGrid.drag(touchPoint.x, touchPoint.y);
		} else {
			colorGrid.drag(touchPoint.x, touchPoint.y);
		}
		return false;
	}

	/**
	 * On release the active grid gets the point through clampScroll.
	 */
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {

		touchPoint.set(x, y, 0);
		uiCamera.unproject(touchPoint);

		if (activeTab == 0) {
			shapeGrid.clampScroll(touchPoint.x, touchPoint.y);
		} else {
			colorGrid.clampScroll(touchPoint.x, touchPoint.y);
		}

		return false;
	}
}
