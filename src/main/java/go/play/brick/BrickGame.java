/*
 * Game state for the brick game, kept in the preferences named "brick": the coin balance, the
 * sound flag, the selected and unlocked colors and shapes, and the high scores. init reads the
 * stored values into fields. The unlocked lists are kept as comma-joined strings and mirrored in
 * static maps for lookups. The unlock and select methods append to or overwrite those strings and
 * store them. Platform calls go through the Tracker passed to the constructor, and the first
 * screen is the cached menu.
 */
package go.play.brick;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;

import go.play.brick.helper.Constants;
import go.play.brick.helper.GameAssets;
import go.play.brick.helper.ScreenCache;
import go.play.framework.Tracker;
import go.play.framework.game.BaseGame;
import go.play.framework.origin.assets.AssetLoader;

import java.util.HashMap;
import java.util.Map;

public class BrickGame extends BaseGame {
    public static Color selectedColor;
    public static Map<Color, String> colorNames =  new HashMap<Color, String>();
    public static Map<String, String> unlockedShapeSet =  new HashMap<String, String>();
    public static String selectedShape, unlockedColors, unlockedShapes;
    private long coins;

    public BrickGame(Tracker tracker) {
        this(tracker, true);
    }

    /**
     * doSetup is passed to BaseGame unchanged; the one-argument constructor passes true.
     */
    public BrickGame(Tracker tracker, boolean doSetup) {
        super(doSetup);
        this.tracker = tracker;
    }

    public long getSavedLong(String key) {
        return prefs.getLong(key);
    }

    public void saveLong(String key, long value) {
        prefs.putLong(key, value);
        prefs.flush();
    }

    @Override
    protected String getPreferencesName() {
        return "brick";
    }

    @Override
    protected String getSoundKey() {
        return "brick.sound";
    }

    @Override
    protected AssetLoader createLoader() {
        return new GameAssets(this.showSplash);
    }

    @Override
    public Screen createFirstScreen() {
        return ScreenCache.getMenuScreen(this);
    }

    @Override
    protected void init() {
        super.init();
        // On a first run the defaults apply: zero coins, color f8f8f8 both selected and unlocked,
        // and the Classic shape both selected and unlocked.
        coins = prefs.getLong("brick.coin", 0);
        selectedColor = Color.valueOf(prefs.getString("brick.color", "f8f8f8"));
        unlockedColors = prefs.getString("brick.color.unlock", "f8f8f8");
        // A stored list such as "f8f8f8,ff0000ff" splits into two parts, and each part is keyed by
        // its parsed Color and mapped to its own text.
        String[] colorParts = unlockedColors.split(",");
        for(String cop : colorParts) {
            colorNames.put(Color.valueOf(cop), cop);
        }
        selectedShape = prefs.getString("brick.shape", Constants.HighScoreItem.Classic.name());
        unlockedShapes = prefs.getString("brick.shape.unlock", Constants.HighScoreItem.Classic.name());
        String[] shapeParts = unlockedShapes.split(",");
        for(String scp : shapeParts) {
            unlockedShapeSet.put(scp, scp);
        }
    }

    @Override
    public void onSetup(boolean soundOn) {
        // Writes the game's current soundOn field and flushes at once, so the setting lasts across
        // restarts.
        prefs.putBoolean("brick.sound", this.soundOn);
        prefs.flush();
    }

    @Override
    public void onReady() {
        // The screens call onReady on button taps, so a tap plays a sound only while sound is on.
        if (soundOn) {
            GameAssets.tapSound.play();
        }
    }

    public void playGameOverSound() {
        if (soundOn) {
            GameAssets.winSound.play();
        }
    }

    public long getCoins() {
        return coins;
    }

    public String getCoinsText() {
        return String.valueOf(coins);
    }

    public void addCoins(int coin) {
        // Every change to the balance is written under brick.coin and flushed right away.
        coins += coin;
        prefs.putLong("brick.coin", coins);
        prefs.flush();
    }

    public void spendCoins(int coin) {
        // No lower bound is checked here; callers decide whether the balance covers the cost.
        coins -= coin;
        prefs.putLong("brick.coin", coins);
        prefs.flush();
    }

    public void addOneCoin() {
        addCoins(1);
    }

    public void unlockColor(Color color) {
        String colorName = color.toString();
        // The name is appended without a duplicate check, so unlocking a color twice repeats it in
        // the stored list while the map keeps one entry. The string is put but not flushed here,
        // so it reaches storage with the next flush.
        unlockedColors = unlockedColors + "," + colorName;
        prefs.putString("brick.color.unlock", unlockedColors);
        colorNames.put(color, colorName);
    }

    public void setSelectedColor(Color color) {
        prefs.putString("brick.color", color.toString());
        prefs.flush();
        selectedColor = color;
    }

    public void unlockShape(String shapeName) {
        // As with colors, the name is appended unchecked and is saved on the next flush.
        unlockedShapes = unlockedShapes + "," + shapeName;
        prefs.putString("brick.shape.unlock", unlockedShapes);
        unlockedShapeSet.put(shapeName, shapeName);
    }

    public void setSelectedShape(String shape) {
        prefs.putString("brick.shape", shape);
        prefs.flush();
        selectedShape = shape;
    }

    public String getHighScore(Constants.HighScoreItem gameType) {
        // Preferences.getLong returns 0 for a missing key, so a mode never played shows "0".
        return String.valueOf(prefs.getLong(Constants.getHighScoreKey(gameType)));
    }
}
