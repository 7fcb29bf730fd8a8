/*
 * Robolectric tests that play the brick game through a simulated Phone: starting a classic game,
 * aiming and shooting, the kick for a stalled ball, losing, the paid continue and its countdown,
 * pause and resume, the sound switch and leaving the app. Before each test the four game sounds
 * and the Tracker are swapped for dynamic proxies that append every call to one list, so
 * assertions look for sound plays and tracker calls by name. Helpers shoot and play rounds out
 * frame by frame, find tiles on the board and read saved preferences.
 */
package go.play.brick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.physics.box2d.Body;

import go.play.brick.core.Ball;
import go.play.brick.core.Tile;
import go.play.brick.helper.GameAssets;
import go.play.brick.screen.ContinueScreen;
import go.play.brick.screen.GameScreen;
import go.play.brick.screen.MenuScreen;
import go.play.brick.screen.PauseScreen;
import go.play.brick.world.GameWorld;
import go.play.framework.Tracker;
import go.play.host.Phone;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
    private Phone phone;
    private final List<String> calls = new ArrayList<>();

    /** Starts the app past the splash; the sounds and the tracker's calls are recorded. */
    @Before
    public void startApp() {
        phone = Phone.start();
        phone.waitFor(MenuScreen.class);
        GameAssets.tapSound = recorded("tap");
        GameAssets.winSound = recorded("win");
        GameAssets.bounceSound = recorded("bounce");
        GameAssets.newBrickSound = recorded("newbrick");
        Tracker platform = phone.game().tracker;
        // Each tracker call is recorded as its method name plus its first argument and then
        // forwarded to the original tracker, so platform behaviour such as the no-services toast
        // still happens.
        phone.game().tracker = (Tracker) Proxy.newProxyInstance(Tracker.class.getClassLoader(), new Class<?>[] {Tracker.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "" : " " + args[0]));
                    return method.invoke(platform, args);
                });
    }

    private Sound recorded(String name) {
        // Only play calls are recorded. Methods returning long get 0L because a proxy returning
        // null for a primitive return type throws; every other method gets null.
        return (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] {Sound.class}, (proxy, method, args) -> {
            if (method.getName().equals("play")) calls.add("sound " + name);
            return method.getReturnType() == long.class ? 0L : null;
        });
    }

    private GameWorld play() {
        // The menu tap at this point starts a classic game, after which the current screen is a
        // GameScreen.
        phone.tap(240, 410);
        return ((GameScreen) phone.screen()).getWorld();
    }

    /** Aims at the point and releases, then plays the round out. */
    private void shoot(GameWorld world, float x, float y) {
        // A drag that starts and ends on the same point aims at it and fires on release.
        phone.drag(x, y, x, y);
        finishRound(world);
    }

    /** Draws frames until the next round is ready or the game is over. */
    private void finishRound(GameWorld world) {
        // Advances ten frames at a time and stops after 3000, so a round that never settles ends
        // the loop instead of hanging the test.
        for (int frames = 0; !world.isReady() && !world.isOver() && frames < 3000; frames += 10) phone.frames(10);
    }

    private Tile tileOf(GameWorld world, Tile.Type type) {
        // Scans the rows in order and returns the first tile of that type, or null when the board
        // has none.
        for (Tile[] row : world.board.tiles) for (Tile tile : row) if (tile != null && tile.type == type) return tile;
        return null;
    }

    private String saved(String key) {
        // String.valueOf turns a missing key into "null", so an absent key fails the equality
        // checks as a plain mismatch.
        return String.valueOf(phone.activity.getSharedPreferences("brick", Context.MODE_PRIVATE).getAll().get(key));
    }

    @Test
    public void playStartsClassicGameAtLevelOneWithOneBall() {
        GameWorld world = play();
        assertEquals("1", world.getLevelText());
        assertEquals(1, world.balls.size());
        assertEquals(GameWorld.spawnY, world.balls.get(0).bounds.y, 0.01f);
        assertTrue(world.isReady());
    }

    @Test
    public void aimShootCollectCoinAndNextRound() {
        GameWorld world = play();
        Tile coin = tileOf(world, Tile.Type.Boost_Coin);
        // Touching down on the coin's centre starts a drag and sets a nonzero first aim point;
        // releasing there fires the ball toward the coin.
        phone.touch(MotionEvent.ACTION_DOWN, coin.getCenterX(), coin.getCenterY());
        phone.frames(1);
        assertTrue(((GameScreen) phone.screen()).dragging);
        assertNotEquals(0f, world.aimPoints[0].len(), 0.01f);
        phone.touch(MotionEvent.ACTION_UP, coin.getCenterX(), coin.getCenterY());
        phone.frames(1);
        assertTrue(world.balls.get(0).isFiring());
        // Steps one frame at a time until the coin is collected, capped at 300 frames.
        for (int frames = 0; phone.game().getCoins() == 0 && frames < 300; frames++) phone.frames(1);
        // a brick that outlives the round, put in once the ball has passed its row
        world.board.placeTile(Tile.Type.Brick, 6, 99);
        Tile tough = null;
        for (Tile tile : world.board.tiles[6]) if (tile != null) tough = tile;
        // The brick's body height is noted so its step down at the end of the round can be
        // measured.
        float toughY = tough.body.getPosition().y;
        finishRound(world);

        assertEquals(1, phone.game().getCoins());
        assertEquals("1", saved("brick.coin"));
        assertEquals("2", world.getLevelText());
        // After the round the brick has moved from row 6 to row 5 and its body down by 67 pixels
        // in metres, so one row is 67 pixels.
        assertEquals(5, tough.getRow());
        assertEquals(toughY - 67 / GameWorld.PIXELS_PER_METER, tough.body.getPosition().y, 0.001f);
        // Row 7 now has fewer than seven empty cells, so new tiles were placed, and the ball has
        // returned to the launch x.
        assertTrue(world.board.listEmpty(7).size() < 7);
        Ball ball = world.balls.get(0);
        assertEquals(world.ballPosition.x, ball.bounds.x, 0.01f);
        assertTrue(calls.contains("sound newbrick"));
    }

    @Test
    public void sidewaysBallsBringUpTheKickButton() {
        GameWorld world = play();
        phone.drag(240, 400, 240, 400);
        Body body = world.balls.get(0).body;
        // The ball is moved to mid-screen and sent almost level, so it keeps bouncing sideways;
        // after 185 frames the world marks it stalled.
        body.setTransform(240 / GameWorld.PIXELS_PER_METER, 250 / GameWorld.PIXELS_PER_METER, 0);
        body.setLinearVelocity(8, 0.5f);
        phone.frames(185);
        assertTrue(world.isStalled);
        float speed = body.getLinearVelocity().len();
        // The kick button must raise the speed by more than half.
        phone.tap(447, 682);
        assertTrue(body.getLinearVelocity().len() > 1.5f * speed);
    }

    /** A full row of bricks above the bottom one comes down at the end of the round: the game is over. */
    private void loseRound(GameWorld world) {
        // Seven placements in row 1 with value 50; shooting straight up ends the round, the row
        // comes down and two frames later the game is over.
        for (int column = 0; column < 7; column++) world.board.placeTile(Tile.Type.Brick, 1, 50);
        shoot(world, 240, 600);
        phone.frames(2);
    }

    @Test
    public void gameOverSavesRecordAndShowsContinueScreen() {
        GameWorld world = play();
        loseRound(world);
        assertTrue(world.isOver());
        assertTrue(phone.screen() instanceof ContinueScreen);
        // The level of 2 is saved and submitted under the leaderboard id, the win sound plays and
        // a win interstitial is requested.
        assertEquals("2", saved("highscore.classic"));
        assertTrue(calls.contains("submitScore PLAY_GAMES_ID_1"));
        assertTrue(calls.contains("sound win"));
        assertTrue(calls.contains("showInterstitial win"));
        ContinueScreen screen = (ContinueScreen) phone.screen();
        // With no coins the continue screen shows the game title as header and TOP 2 in place of a
        // price.
        assertEquals("Balls Go", field(screen, "headerText"));
        assertEquals("2", field(screen, "countText"));
        assertEquals("TOP 2", field(screen, "coinText"));

        // The tap at 120, 190 reaches the ranking action, which without Play Services only shows
        // the toast; 240, 190 returns to the menu.
        phone.tap(120, 190);
        assertEquals("Ranking is not available for no Google Play Services found!", ShadowToast.getTextOfLatestToast());
        phone.tap(240, 190);
        assertTrue(phone.screen() instanceof MenuScreen);
    }

    @Test
    public void paidContinueClearsBottomRowsThenReplayStartsAgain() {
        // With at least 10 coins the screen offers a continue for 10 with a countdown of 5; paying
        // removes exactly 10 coins, returns to the game and empties rows 0 to 2.
        phone.game().addCoins(11);
        GameWorld world = play();
        loseRound(world);
        long coins = phone.game().getCoins();
        ContinueScreen screen = (ContinueScreen) phone.screen();
        assertEquals("Continue", field(screen, "headerText"));
        assertEquals("Need 10 coins!", field(screen, "coinText"));
        assertEquals("5", field(screen, "countText"));
        phone.tap(240, 360);
        assertEquals(coins - 10, phone.game().getCoins());
        assertTrue(phone.screen() instanceof GameScreen);
        assertTrue(world.isReady());
        for (int row = 0; row < 3; row++) assertEquals(7, world.board.listEmpty(row).size());

        // After a second loss in the same game the screen shows TOP 3 rather than the price, and
        // the same tap replays from level 1 even though ten coins were added.
        phone.game().addCoins(10);
        loseRound(world);
        assertEquals("TOP 3", field(screen, "coinText"));
        phone.tap(240, 360);
        assertTrue(phone.screen() instanceof GameScreen);
        assertEquals("1", ((GameScreen) phone.screen()).getWorld().getLevelText());
    }

    @Test
    public void continueOfferRunsOutAfterFiveSeconds() {
        phone.game().addCoins(11);
        loseRound(play());
        long coins = phone.game().getCoins();
        ContinueScreen screen = (ContinueScreen) phone.screen();
        // After six seconds the five-second offer has run out: the header is the title again, and
        // the tap charges nothing and starts a fresh game.
        phone.sleep(6f);
        assertEquals("Balls Go", field(screen, "headerText"));
        phone.tap(240, 360);
        assertEquals(coins, phone.game().getCoins());
        assertEquals("1", ((GameScreen) phone.screen()).getWorld().getLevelText());
    }

    @Test
    public void pauseResumeRestartAndMenu() {
        GameWorld world = play();
        // The pause corner opens the pause screen and requests a pause interstitial; back then
        // resumes the game.
        phone.tap(27, 762);
        assertTrue(phone.screen() instanceof PauseScreen);
        assertTrue(world.isPaused());
        assertTrue(calls.contains("showInterstitial pause"));
        phone.key(KeyEvent.KEYCODE_BACK);
        assertTrue(phone.screen() instanceof GameScreen);
        assertTrue(world.isReady());

        // Back followed by a tap in the middle also resumes; after a shot, the pause screen's left
        // button restarts at level 1 and its middle button goes to the menu.
        phone.key(KeyEvent.KEYCODE_BACK);
        phone.tap(240, 400);
        assertTrue(world.isReady());
        shoot(world, 240, 600);
        phone.key(KeyEvent.KEYCODE_BACK);
        phone.tap(120, 270);
        assertEquals("1", world.getLevelText());
        assertTrue(world.isReady());

        phone.key(KeyEvent.KEYCODE_BACK);
        phone.tap(240, 270);
        assertTrue(phone.screen() instanceof MenuScreen);
    }

    @Test
    public void soundButtonsFlipAndTheSettingIsKept() {
        // The menu's sound button turns sound off and saves false; a full round then records no
        // sound plays at all.
        phone.tap(110, 170);
        assertFalse(phone.game().soundOn);
        assertEquals("false", saved("brick.sound"));
        calls.clear();
        GameWorld world = play();
        shoot(world, 240, 600);
        assertTrue(calls.toString(), calls.stream().noneMatch(call -> call.startsWith("sound")));

        // The pause screen's sound button turns it back on, playing the tap sound; the continue
        // screen's sound button turns it off again.
        phone.tap(27, 762);
        phone.tap(360, 270);
        assertTrue(phone.game().soundOn);
        assertTrue(calls.contains("sound tap"));
        phone.tap(240, 400);
        loseRound(world);
        phone.tap(360, 190);
        assertFalse(phone.game().soundOn);

        // After returning to the menu and leaving, a fresh Phone reads the saved setting, so sound
        // is still off.
        phone.tap(240, 190);
        phone.key(KeyEvent.KEYCODE_BACK);
        phone.close();
        phone = new Phone(new android.content.Intent());
        phone.waitFor(MenuScreen.class);
        assertFalse(phone.game().soundOn);
    }

    @Test
    public void backOnTheMenuLeavesTheApp() {
        // Back on the menu finishes the activity.
        phone.key(KeyEvent.KEYCODE_BACK);
        assertTrue(phone.activity.isFinishing());
    }

    /**
     * Reads a private field declared on the target's own class by reflection; a missing field
     * fails the test with an AssertionError.
     */
    private static Object field(Object target, String name) {
        try {
            java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
