/*
 * Checks the board and game rules. BrickBoard is built directly on a zero-gravity Box2D world to
 * test filling, shifting and the almost-full check. The other tests start the app through a Phone,
 * begin a game and call GameWorld directly. count tallies a row's tiles of one type and skips
 * empty slots, while place and hit put a tile in row 4 and report a ball contact with it the way
 * the physics step would.
 */
package go.play.brick.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;

import go.play.brick.BrickGame;
import go.play.brick.core.Ball;
import go.play.brick.core.BrickBoard;
import go.play.brick.core.Tile;
import go.play.brick.screen.GameScreen;
import go.play.brick.screen.MenuScreen;
import go.play.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    private static int count(Tile[] row, Tile.Type type) {
        int n = 0;
        for (Tile tile : row) if (tile != null && tile.type == type) n++;
        return n;
    }

    @Test
    public void boardFillsRowsShiftsThemDownAndEndsAtTheBottom() {
        // selectedShape is static and the shop tests change it, so it is reset here to make new
        // bricks plain Brick tiles.
        BrickGame.selectedShape = "Classic";
        BrickBoard board = new BrickBoard(9, 7, 0, 110);
        // Tiles get Box2D bodies, which are read below, so a world must be set before any row is
        // filled.
        board.setWorld(new World(new Vector2(), true));
        board.fillRow(8, 1, false);
        assertEquals(1, count(board.tiles[8], Tile.Type.Boost_Coin));
        assertTrue(count(board.tiles[8], Tile.Type.Brick) >= 1);
        // With an argument of 5, bricks get 5 or 10 hits, and true puts a ball boost where false
        // put a coin.
        board.fillRow(7, 5, true);
        assertEquals(1, count(board.tiles[7], Tile.Type.Boost_Ball));
        for (Tile tile : board.tiles[7]) if (tile != null && tile.type == Tile.Type.Brick) assertTrue(tile.getHits() == 5 || tile.getHits() == 10);

        Tile top = null;
        for (Tile tile : board.tiles[8]) if (tile != null) top = tile;
        float y = top.body.getPosition().y;
        // The shift moves each tile one row down and lowers its body by 67 pixels, converted to
        // metres.
        board.shiftRowsDown();
        assertEquals(7, board.listEmpty(8).size());
        assertEquals(7, top.getRow());
        assertEquals(top, board.getTile(7, top.getColumn()));
        assertEquals(y - 67 / GameWorld.PIXELS_PER_METER, top.body.getPosition().y, 0.001f);
        assertFalse(board.isAlmostFull());

        // The brick placed in row 1 reaches row 0 after the shift, which makes the board almost
        // full.
        board.placeTile(Tile.Type.Brick, 1, 3);
        board.shiftRowsDown();
        assertTrue(board.isAlmostFull());

        // a row's brick count is one of 1, 2, 3, 4, 3, 2
        for (int i = 0; i < 3; i++) {
            // Three fresh boards are filled because the counts vary, and the bound must hold for
            // each of their 27 rows.
            BrickBoard full = new BrickBoard(9, 7, 0, 110);
            full.setWorld(new World(new Vector2(), true));
            for (int row = 0; row < 9; row++) {
                full.fillRow(row, 5, false);
                assertTrue(count(full.tiles[row], Tile.Type.Brick) <= 4);
            }
        }
    }

    private GameWorld play(Phone phone) {
        phone.waitFor(MenuScreen.class);
        phone.tap(240, 410);
        return ((GameScreen) phone.screen()).getWorld();
    }

    private Tile place(GameWorld world, Tile.Type type, int hits) {
        // Row 4 receives the tile with these hits, and the first tile of that type found there is
        // returned, or null if none is found.
        world.board.placeTile(type, 4, hits);
        for (Tile tile : world.board.tiles[4]) if (tile != null && tile.type == type) return tile;
        return null;
    }

    private void hit(GameWorld world, Body body, Tile tile) {
        world.handleBallContact(tile.body.getFixtureList().get(0), body, tile.body);
    }

    @Test
    public void ballContactsHitBricksAndCollectBoosts() {
        Phone phone = Phone.start();
        GameWorld world = play(phone);
        Body ball = world.balls.get(0).body;
        Tile brick = place(world, Tile.Type.Brick, 3);
        int hits = brick.getHits();
        hit(world, ball, brick);
        assertEquals(hits - 1, brick.getHits());
        // Together with the first hit, this loop brings the brick to zero, so the extra hit below
        // lands on a spent brick.
        for (int i = 1; i < hits; i++) hit(world, ball, brick);
        hit(world, ball, brick);
        Tile coin = place(world, Tile.Type.Boost_Coin, 1);
        hit(world, ball, coin);
        // A second hit on the coin must not pay out again, so the balance ends at 1.
        hit(world, ball, coin);
        Tile extra = place(world, Tile.Type.Boost_Ball, 1);
        hit(world, ball, extra);
        phone.frames(1);
        assertNull(world.board.getTile(4, brick.getColumn()));
        assertNull(world.board.getTile(4, coin.getColumn()));
        assertNull(world.board.getTile(4, extra.getColumn()));
        assertEquals(1, phone.game().getCoins());
        assertEquals(2, world.ballCount);
        assertTrue(world.balls.get(1).isBonus());
        assertEquals("x2", world.ballCountLabel);
    }

    @Test
    public void recordOnlyAboveTheHighScoreAndContinueFromItsCost() {
        // A Classic high score of 2 and 9 coins are written before start, so the game loads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("brick", Context.MODE_PRIVATE).edit()
                .putLong("highscore.classic", 2).putLong("brick.coin", 9).commit();
        Phone phone = Phone.start();
        GameWorld world = play(phone);
        // Starting at level 1, one advance reaches 2, which only equals the high score and is no
        // record. After init, two advances reach 3, which is saved.
        world.advanceLevel();
        world.endGame();
        assertFalse(world.isNewHighScore());
        assertEquals("2", world.getHighScoreText());
        // Continuing costs more than 9 coins, and one more coin, making 10, is enough.
        assertFalse(world.canAffordContinue());

        world.init();
        world.advanceLevel();
        world.advanceLevel();
        world.endGame();
        assertTrue(world.isNewHighScore());
        assertEquals(3, phone.game().getSavedLong("highscore.classic"));
        phone.game().addOneCoin();
        assertTrue(world.canAffordContinue());
    }

    @Test
    public void aimIsClampedAndCancelledBelowTheBand() {
        Phone phone = Phone.start();
        GameWorld world = play(phone);
        // Aiming at the far right or far left clamps the angle to pi minus 0.1 or to 0.1, and a
        // frame runs before each check.
        phone.touch(MotionEvent.ACTION_DOWN, 470, 125);
        phone.frames(1);
        assertEquals(Math.PI - 0.1f, world.launchAngle, 1e-6);
        phone.touch(MotionEvent.ACTION_MOVE, 10, 125);
        phone.frames(1);
        assertEquals(0.1f, world.launchAngle, 1e-6);
        // Releasing at y 100, below the aiming band, cancels the shot and leaves the world and the
        // ball ready.
        phone.touch(MotionEvent.ACTION_MOVE, 240, 100);
        phone.touch(MotionEvent.ACTION_UP, 240, 100);
        phone.frames(1);
        assertTrue(world.isReady());
        assertTrue(world.balls.get(0).isReady());
    }
}
