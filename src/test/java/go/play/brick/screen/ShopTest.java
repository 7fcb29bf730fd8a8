/*
 * Drives the shop under Robolectric by tapping 480x800 design-space points on a Phone, then checks
 * the coins, the selected shape and colour, the "brick" preferences and how many tap sounds
 * played. openShop seeds the balance, starts the app, swaps the tap sound for a counting proxy and
 * opens the shop from a new game. The tests buy at the prices pinned in pricesByIndex, then play,
 * restart or fail a purchase to see what sticks.
 */
package go.play.brick.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.audio.Sound;
import com.vungle.sdk.VunglePub;

import go.play.brick.BrickGame;
import go.play.brick.core.Tile;
import go.play.brick.helper.GameAssets;
import go.play.host.Phone;

import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Shop geometry in the 480x800 design space: "<" (27, 762), shapes tab (205, 755), colours tab
// (275, 755), the "+20" bar (240, 650); list rows hang down from y 560 every 130 (rows 430-550,
// 300-420, ...), colour columns centred on x 103, 240, 377.
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * A one-element array lets the proxy lambda increment it, and as an instance field it restarts
     * at zero for each test.
     */
    private final int[] taps = {0};

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("brick", Context.MODE_PRIVATE);
    }

    /** Starts the app with these coins and opens the shop from a new game. */
    private Phone openShop(long coins) {
        // commit returns once the value is stored, so the balance is in place before Phone.start
        // lets the game read it.
        prefs().edit().putLong("brick.coin", coins).commit();
        Phone phone = Phone.start();
        phone.waitFor(MenuScreen.class);
        Sound tap = GameAssets.tapSound;
        // play returns the incremented count as its sound id, and every other call goes to the
        // original sound kept above.
        GameAssets.tapSound = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] {Sound.class},
                (proxy, method, args) -> method.getName().equals("play") ? (long) ++taps[0] : method.invoke(tap, args));
        // (240, 410) starts a new game from the menu, and (27, 110) on the game screen opens the
        // shop.
        phone.tap(240, 410);
        phone.tap(27, 110);
        assertTrue(phone.screen() instanceof ShopScreen);
        return phone;
    }

    @Test
    public void buyColourAndShapeThenPlayWithThem() {
        // This high score is stored under a shape-specific key, so 42 should show only once
        // Hexagon is selected.
        prefs().edit().putLong("highscore.classic.hexagon", 42).commit();
        // 340 pays for colour index 4 at 120 plus shape index 1 (Hexagon, the second shape row at
        // y 360) at 220, ending at exactly zero.
        Phone phone = openShop(340);
        BrickGame game = phone.game();
        phone.tap(275, 755);
        // y 425 lies between the first two rows until the grid is dragged up
        phone.tap(240, 425);
        assertEquals(340, game.getCoins());
        // Dragging up brings the second colour row under y 425, and its centre cell, index 4 at
        // 120, takes 340 down to 220.
        phone.drag(240, 200, 240, 400);
        int sounds = taps[0];
        phone.tap(240, 425);
        assertEquals(220, game.getCoins());
        assertEquals(sounds + 1, taps[0]);
        assertEquals(ShopScreen.colors[4], BrickGame.selectedColor);
        phone.tap(205, 755);
        phone.tap(240, 360);
        assertEquals(0, game.getCoins());
        assertEquals("Hexagon", BrickGame.selectedShape);
        // Owned shapes are reselected for free, so picking Classic and then Hexagon again keeps
        // the balance at 0.
        phone.tap(240, 490);
        assertEquals("Classic", BrickGame.selectedShape);
        phone.tap(240, 360);
        assertEquals("Hexagon", BrickGame.selectedShape);
        assertEquals(0, game.getCoins());

        // "<" returns to the game, where the level is 1 and the Hexagon high score of 42 is shown.
        phone.tap(27, 762);
        GameScreen screen = (GameScreen) phone.screen();
        assertEquals("1", screen.getWorld().getLevelText());
        assertEquals("42", screen.getWorld().getHighScoreText());
        Set<Tile.Type> types = new HashSet<>();
        for (Tile[] line : screen.getWorld().board.tiles) {
            for (Tile tile : line) {
                if (tile != null) types.add(tile.type);
            }
        }
        assertTrue(types.contains(Tile.Type.Brick_Hexagon));
        assertFalse(types.contains(Tile.Type.Brick));

        phone.drag(240, 300, 200, 500);
        phone.tap(27, 110);
        assertTrue(phone.screen() instanceof GameScreen);
    }

    @Test
    public void freeCoinsBarPlaysVideoAndSavesCoins() {
        // playCount is static, so it is zeroed before counting this test's single video.
        VunglePub.playCount = 0;
        Phone phone = openShop(0);
        phone.tap(240, 650);
        assertEquals(1, VunglePub.playCount);
        assertEquals(20, phone.game().getCoins());
        assertEquals(20, prefs().getLong("brick.coin", 0));
    }

    @Test
    public void restartReadsEverythingBack() {
        prefs().edit().putLong("brick.coin", 340).commit();
        Phone phone = Phone.start();
        phone.waitFor(MenuScreen.class);
        phone.tap(110, 170);
        phone.tap(240, 410);
        phone.tap(27, 110);
        phone.tap(275, 755);
        // y 490 is the centre of the first colour row, colors[1] at 100, so 340 becomes 240, and
        // Hexagon at 220 then leaves 20.
        phone.tap(240, 490);
        phone.tap(205, 755);
        phone.tap(240, 360);
        phone.tap(27, 762);
        ((GameScreen) phone.screen()).getWorld().saveHighScore(42);
        // After close, the second Phone.start must read every value back from storage.
        phone.close();

        phone = Phone.start();
        phone.waitFor(MenuScreen.class);
        BrickGame game = phone.game();
        assertEquals(20, game.getCoins());
        assertFalse(game.soundOn);
        assertEquals("Hexagon", BrickGame.selectedShape);
        assertTrue(BrickGame.unlockedShapeSet.containsKey("Hexagon"));
        assertEquals(ShopScreen.colors[1], BrickGame.selectedColor);
        assertTrue(BrickGame.colorNames.containsKey(ShopScreen.colors[1]));
        phone.tap(240, 410);
        assertEquals("42", ((GameScreen) phone.screen()).getWorld().getHighScoreText());
    }

    @Test
    public void lockedItemAboveTheCoinsChangesNothing() {
        // 119 is one coin short of colour index 3 at 120, tapped at (103, 360), and far short of
        // Hexagon at 220.
        Phone phone = openShop(119);
        int sounds = taps[0];
        phone.tap(240, 360);
        phone.tap(275, 755);
        phone.tap(103, 360);
        assertEquals(sounds + 1, taps[0]);
        assertEquals(119, phone.game().getCoins());
        assertEquals("Classic", BrickGame.selectedShape);
        assertFalse(BrickGame.unlockedShapeSet.containsKey("Hexagon"));
        assertEquals(ShopScreen.colors[0], BrickGame.selectedColor);
        assertEquals(1, BrickGame.colorNames.size());
    }

    @Test
    public void pricesByIndex() {
        assertArrayEquals(new int[] {200, 220, 240, 260}, ShopScreen.shapePrices);
        assertArrayEquals(new int[] {100, 100, 100, 120, 120, 120, 140, 140, 140, 160, 160, 160}, ShopScreen.colorPrices);
    }
}
