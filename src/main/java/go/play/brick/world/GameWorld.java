/*
 * Runs the round loop on a zero-gravity Box2D world: init builds the walls, the board and a single
 * ball, launchBalls fires every ball along launchAngle, and update steps physics, removes what
 * contacts queued, gathers balls back on the spawn line and starts the next level once all have
 * landed. Contact handling never destroys bodies; it only adds to tilesToRemove and ballsToRemove,
 * which update drains after each step. The balls, landed balls, board and tween manager are read
 * by the renderer and the launch tasks, and init must run before update or launchBalls because
 * both use the physics world it creates. Subclasses choose the high-score name and save key.
 */
package go.play.brick.world;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Timer;

import go.play.assets.BaseWorld;
import go.play.brick.BrickGame;
import go.play.brick.core.Ball;
import go.play.brick.core.BrickBoard;
import go.play.brick.core.Tile;
import go.play.brick.helper.Constants;
import go.play.brick.helper.GameAssets;
import go.play.brick.tween.BallAccessor;
import go.play.brick.tween.ColorAccessor;
import go.play.brick.tween.TileAccessor;
import go.play.framework.origin.world.MyWorld;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class GameWorld extends BaseWorld {
    public static int spawnX;
    public static int spawnY;
    public static Vector2 spawnPosition;
    public static int ballResetY;
    /**
     * Vertical speed, in metres per second, below which a firing ball counts toward a stall; the
     * static block sets it to 0.9.
     */
    private static float ballSpeedThreshold;
    private static int stallFrameLimit;
    private static int continueClearedRows;
    private static int continueCost;
    private static int bounceSoundWindow;
    private static int maxBounceSounds;
    public int ballCount;
    public String ballCountLabel;
    /**
     * Set after more than stallFrameLimit consecutive frames in which every unlanded ball is
     * nearly horizontal; the renderer shows the continue button while it holds.
     */
    public boolean isStalled;
    private int stallCounter;
    public BrickBoard board;
    /**
     * Read by fire() for the first ball at launch and by each BallLaunchTask only when it runs, so
     * a change during the staggered launch reaches the later balls.
     */
    public double launchAngle;
    public World physicsWorld;
    public Vector2 ballPosition;
    public List<Ball> balls;
    /**
     * Balls back on the spawn line this round, in landing order; index 0 fixes where the others
     * slide to.
     */
    public List<Ball> landedBalls;
    public Vector2[] aimPoints;
    public Color flashColor;
    protected TweenManager tweenManager;
    protected long highScore;
    protected long level;
    /**
     * Set once landedBalls matches balls in size; a later update with no active ball clears it and
     * starts the next level.
     */
    private boolean allBallsLanded;
    private boolean isNewRecord;
    /**
     * Whether this game's one continue is still available; init sets it, continueGame and stop
     * clear it.
     */
    private boolean isActive;
    /**
     * Frames counted while any ball is active; once past bounceSoundWindow it resets bounceCount.
     */
    private int bounceSoundTimer;
    /**
     * Single-bit categories (1, 2, 4, 8, 16), so any set of them can be OR-ed into a Box2D
     * category or mask value.
     */
    public static short CATEGORY_BALL;
    public static short CATEGORY_TILE;
    public static short CATEGORY_WALL;
    public static short CATEGORY_BOTTOM;
    public static short CATEGORY_BORDER;
    /**
     * The bottom edge; handleBallContact compares against it to tell a landing from a hit on the
     * other edges of the same body.
     */
    private Fixture bottomFixture;
    private Body borderBody;
    private int bounceCount;
    /**
     * Screen pixels per Box2D metre: pixel values are divided by it going into physics, e.g. 700
     * px becomes 10.9375 m.
     */
    public static float PIXELS_PER_METER;
    BrickGame game;
    /**
     * Tiles queued for destruction; drained and cleared on each unpaused update after the physics
     * step.
     */
    private List<Tile> tilesToRemove;
    private List<Ball> ballsToRemove;

    /**
     * Holds 15 preallocated aim-point vectors so the aim dots can be updated in place. The state
     * starts as READY before init() builds the physics world.
     */
    public GameWorld(BrickGame game) {
        this.tweenManager = new TweenManager();
        this.aimPoints = new Vector2[15];
        this.balls = new ArrayList<>();
        this.landedBalls = new ArrayList<>();
        this.bounceSoundTimer = 0;
        this.bounceCount = 0;
        this.tilesToRemove = new ArrayList<>();
        this.ballsToRemove = new ArrayList<>();
        // registerAccessor is static, so every GameWorld constructed registers the same three
        // accessors again.
        Tween.registerAccessor(Ball.class, new BallAccessor());
        Tween.registerAccessor(Tile.class, new TileAccessor());
        Tween.registerAccessor(Color.class, new ColorAccessor());
        for (int i = 0; i < this.aimPoints.length; ++i) {
            this.aimPoints[i] = new Vector2();
        }
        this.game = game;
        this.state = MyWorld.GameState.READY;
    }

    /**
     * Builds a zero-gravity world with sleeping allowed and one static body carrying four edge
     * fixtures around the play area, converting pixel bounds to metres; the top edge is at a fixed
     * 700 px. One EdgeShape is reused for all four edges; Box2D copies the shape into each
     * fixture, so it can be disposed once the last fixture exists.
     */
    private void createPhysicsWorld() {
        this.physicsWorld = new World(new Vector2(0.0f, 0.0f), true);
        this.physicsWorld.setContactListener(new WorldContactListener(this));
        BodyDef bodyDef = new BodyDef();
        this.borderBody = this.physicsWorld.createBody(bodyDef);
        EdgeShape edgeShape = new EdgeShape();
        float left = Constants.originX / GameWorld.PIXELS_PER_METER;
        float bottom = Constants.topMargin / GameWorld.PIXELS_PER_METER;
        float right = this.game.getDesignWidth() / GameWorld.PIXELS_PER_METER;
        float top = 700.0f / GameWorld.PIXELS_PER_METER;
        // bottom edge: balls touching it are stopped and removed
        edgeShape.set(left, bottom, right, bottom);
        this.bottomFixture = this.borderBody.createFixture(edgeShape, 0.0f);
        edgeShape.set(left, top, right, top);
        this.borderBody.createFixture(edgeShape, 0.0f);
        edgeShape.set(left, bottom, left, top);
        this.borderBody.createFixture(edgeShape, 0.0f);
        edgeShape.set(right, bottom, right, top);
        this.borderBody.createFixture(edgeShape, 0.0f);
        edgeShape.dispose();
    }

    private void setUpBoard() {
        this.board.clearAll();
        this.board.spawnBonusRow();
    }

    /**
     * Starts a game with exactly one ball at the spawn point, so ballCount becomes 1. ballPosition
     * is a fresh Vector2, so later writes to it when balls land leave the static spawnPosition
     * untouched.
     */
    private void resetBalls() {
        this.balls.clear();
        this.landedBalls.clear();
        this.ballPosition = new Vector2(GameWorld.spawnPosition.x, GameWorld.spawnPosition.y);
        Ball ball = new Ball(this.ballPosition);
        ball.attachBody(this.physicsWorld);
        this.balls.add(ball);
        this.ballCount = this.balls.size();
        this.updateBallCountLabel();
    }

    private void resetStallCounter() {
        this.isStalled = false;
        this.stallCounter = 0;
    }

    /**
     * Begins the next round. The level is advanced before spawnBoosts reads it, and
     * ballCount balls are rebuilt at the spot where the first ball landed.
     */
    private void restartLevel() {
        this.playNewBrickSound();
        this.advanceLevel();
        this.resetStallCounter();
        this.landedBalls.clear();
        this.balls.clear();
        // One new ball per ballCount, so bonus balls collected last round are included.
        for (int i = 0; i < this.ballCount; ++i) {
            Ball ball = new Ball(this.ballPosition);
            ball.attachBody(this.physicsWorld);
            this.balls.add(ball);
        }
        // spawnBoosts receives the already advanced level, e.g. 5 after finishing level 4.
        this.board.spawnBoosts((int) this.level);
        this.board.shiftRowsDown();
        Timeline timeline = Timeline.createParallel();
        for (int i = 0; i < this.board.tiles.length; ++i) {
            for (int j = 0; j < this.board.tiles[0].length; ++j) {
                Tile tile = this.board.tiles[i][j];
                if (tile == null) continue;
                // Each tile tweens to getTileY of its row after the shift; all tweens run in
                // parallel and WorldTweenListener is notified when the whole timeline completes.
                timeline.push(Tween.to(tile, TileAccessor.TWEEN_Y, 0.3f).target(this.board.getTileY(i)).ease(Quad.INOUT));
            }
        }
        timeline.setCallback(new WorldTweenListener(this)).start(this.tweenManager);
    }

    private void playNewBrickSound() {
        if (this.game.soundOn) {
            GameAssets.newBrickSound.play();
        }
    }

    private void playBounceSound() {
        if (this.game.soundOn) {
            GameAssets.bounceSound.play();
        }
    }

    /**
     * Applies one ball-tile contact. Coin and ball boosts are queued on the first contact only, so
     * a boost touched several times before the next update pays out once. A brick with more than
     * one hit left takes a hit; one with a single hit left is queued instead, and the contains
     * check keeps a second contact in the same step from queuing it twice.
     */
    private void handleTileHit(Body ballBody, Body tileBody) {
        Tile tile = (Tile) tileBody.getUserData();
        Ball ball = (Ball) ballBody.getUserData();
        switch (tile.type) {
            case Boost_Coin: {
                if (this.tilesToRemove.contains(tile)) break;
                this.tilesToRemove.add(tile);
                this.game.addOneCoin();
                break;
            }
            case Boost_Ball: {
                if (this.tilesToRemove.contains(tile)) break;
                this.tilesToRemove.add(tile);
                // The bonus ball is added to balls and counted in ballCount, so it is rebuilt in
                // every later round.
                Ball bonusBall = ball.spawnBonus();
                this.balls.add(bonusBall);
                ++this.ballCount;
                this.updateBallCountLabel();
                break;
            }
            default: {
                if (tile.getHits() > 1) {
                    tile.registerHit();
                    break;
                }
                if (this.tilesToRemove.contains(tile)) break;
                this.tilesToRemove.add(tile);
            }
        }
    }

    /**
     * Sorts a ball contact by what it touched. The bottom fixture is checked first because it also
     * belongs to borderBody; in the other order landings would be handled as wall bounces. A
     * landing stops the ball and, if it was in flight, starts its return and queues its body for
     * destruction once.
     */
    final void handleBallContact(Fixture otherFixture, Body ballBody, Body otherBody) {
        if (otherFixture == this.bottomFixture) {
            ballBody.setLinearVelocity(0.0f, 0.0f);
            Ball ball = (Ball) ballBody.getUserData();
            if (!ball.isReady()) {
                ball.startReturn();
                if (!this.ballsToRemove.contains(ball)) {
                    this.ballsToRemove.add(ball);
                }
            }
        } else if (otherBody == this.borderBody) {
            // nudge balls that would otherwise slide horizontally forever
            if (Math.abs(ballBody.getLinearVelocity().y) < 0.03f) {
                // A wall contact with a vertical speed of 0.02 m/s gets the push; one with 0.04
                // m/s does not.
                ballBody.applyLinearImpulse(0.0f, -0.05f, ballBody.getWorldCenter().x, ballBody.getWorldCenter().y, true);
            }
        } else {
            // Bounce sounds are limited to maxBounceSounds (10) per window; update resets the
            // count every bounceSoundWindow (30) frames.
            if (this.bounceCount < GameWorld.maxBounceSounds) {
                this.playBounceSound();
                ++this.bounceCount;
            }
            // Any other body is treated as a tile; its user data is cast to Tile.
            this.handleTileHit(ballBody, otherBody);
        }
    }

    public abstract String getTitle();

    @Override
    public void update(float delta) {
        super.update(delta);
        if (this.isPaused()) {
            return;
        }
        this.tweenManager.update(delta);
        // Fixed 1/60 s step with 8 velocity and 3 position iterations; delta only drives tweens
        // and ball updates, so a long frame does not advance physics further.
        this.physicsWorld.step(0.016666668f, 8, 3);
        // Queued bodies are destroyed only here, after step returns, because Box2D does not allow
        // destroying bodies while the world is stepping. A failure is logged with its index and
        // the loop carries on; the queue is cleared either way.
        for (int i = 0; i < this.tilesToRemove.size(); ++i) {
            Tile tile = this.tilesToRemove.get(i);
            this.board.removeTile(tile);
            try {
                this.physicsWorld.destroyBody(tile.body);
            } catch (Exception e) {
                HashMap<String, String> map = new HashMap<>();
                map.put("tilesScheduledForRemoval", e.getMessage());
                map.put("tile count", String.valueOf(this.tilesToRemove.size()));
                map.put("tile index", String.valueOf(i));
                this.game.tracker.logEvent("tile_error", map);
            }
        }
        this.tilesToRemove.clear();
        // Only the physics body goes; the Ball object stays in balls.
        for (int i = 0; i < this.ballsToRemove.size(); ++i) {
            Ball ball = this.ballsToRemove.get(i);
            try {
                this.physicsWorld.destroyBody(ball.body);
            } catch (Exception e) {
                HashMap<String, String> map = new HashMap<>();
                map.put("ballsScheduledForRemoval", e.getMessage());
                map.put("ball count", String.valueOf(this.ballsToRemove.size()));
                map.put("ball index", String.valueOf(i));
                this.game.tracker.logEvent("ball_error", map);
            }
        }
        this.ballsToRemove.clear();
        // This branch runs while any ball is active; allBallsStopped is true only when none is.
        if (!this.allBallsStopped()) {
            ++this.bounceSoundTimer;
            // The timer must exceed the window, so with 30 the bounce count resets every 31 frames
            // of play.
            if (this.bounceSoundTimer > GameWorld.bounceSoundWindow) {
                this.bounceCount = 0;
                this.bounceSoundTimer = 0;
            }
            // Iterates a copy, so changes to balls during the loop do not affect this pass.
            Ball[] ballArray = this.balls.toArray(new Ball[0]);
            int moving = 0;
            for (Ball ball : ballArray) {
                if (!ball.isReady()) {
                    // A firing ball moving 0.5 m/s vertically counts toward a stall; one at 1.2
                    // m/s does not.
                    if (ball.isFiring() && Math.abs(ball.body.getLinearVelocity().y) < GameWorld.ballSpeedThreshold) {
                        moving++;
                    }
                    ball.update(delta);
                }
                if (this.landedBalls.contains(ball) || !ball.isActive()) continue;
                // A ball lands if it is returning, or if it is a bonus ball already at or below
                // spawnY; landed and inactive balls are skipped.
                boolean bonusAtSpawn = ball.isBonus() && ball.bounds.y <= GameWorld.spawnY;
                if (!ball.isReturning() && !bonusAtSpawn) continue;
                ball.reset();
                ball.bounds.y = GameWorld.spawnY;
                if (this.landedBalls.size() == 0) {
                    // The first ball to land fixes where the next round launches from.
                    this.ballPosition.set(ball.bounds.x, ball.bounds.y);
                } else {
                    // slide later balls to where the first one landed
                    float tx = this.landedBalls.get(0).bounds.x;
                    Tween.to(ball, BallAccessor.TWEEN_X, 0.3f).target(tx).ease(Quad.INOUT).start(this.tweenManager);
                }
                this.landedBalls.add(ball);
                this.updateBallCountLabel();
                if (this.landedBalls.size() != this.balls.size()) continue;
                this.allBallsLanded = true;
            }
            // all remaining balls move almost horizontally: count frames to offer the continue button
            if (moving == this.balls.size() - this.landedBalls.size()) {
                ++this.stallCounter;
            } else {
                // Any frame where the counts differ clears both the counter and isStalled, so the
                // continue button disappears if a ball speeds up again.
                this.resetStallCounter();
            }
            // With a limit of 180, the 181st consecutive slow frame sets isStalled; the counter
            // restarts at 0, but isStalled stays until a frame that is not slow.
            if (this.stallCounter > GameWorld.stallFrameLimit) {
                this.isStalled = true;
                this.stallCounter = 0;
            }
        } else if (this.allBallsLanded && this.tweenManager.getRunningTweensCount() == 1) {
            this.allBallsLanded = false;
            this.restartLevel();
        }
    }

    /**
     * Stores the score under the subclass's save key and submits it to the tracker under its
     * display name.
     */
    public void saveHighScore(long score) {
        this.highScore = score;
        this.game.saveLong(this.getHighScoreSaveKey(), this.highScore);
        this.game.tracker.submitScore(this.getHighScoreName(), this.highScore);
    }

    /**
     * With a cost of 10, 10 coins are enough and 9 are not.
     */
    public boolean hasEnoughCoins(int n) {
        return this.game.getCoins() >= n;
    }

    public abstract String getHighScoreName();

    protected abstract String getHighScoreSaveKey();

    @Override
    public void init() {
        this.level = 1;
        this.highScore = this.game.getSavedLong(this.getHighScoreSaveKey());
        this.isActive = true;
        this.resetStallCounter();
        this.ballsToRemove.clear();
        this.tweenManager.killAll();
        this.flashColor = Constants.lightColor.cpy();
        // The alpha of flashColor swings to 0.67 and back over 1 s each way with 0.3 s pauses,
        // forever (-1 repeats).
        Tween.to(this.flashColor, ColorAccessor.TWEEN_Alpha, 1.0f).target(0.67f).ease(Linear.INOUT).repeatYoyo(-1, 0.3f).start(this.tweenManager);
        this.createPhysicsWorld();
        // 9 rows by 7 columns, matching the grid loops in the renderer.
        this.board = new BrickBoard(9, 7, Constants.originX, Constants.topMargin);
        this.board.setWorld(this.physicsWorld);
        this.setUpBoard();
        this.resetBalls();
        this.setReady();
    }

    public boolean hasJustStarted() {
        return this.level == 1 && this.isReady();
    }

    public void endGame() {
        // The score is the level. It is a new record only if it is strictly above the saved
        // high score.
        this.isNewRecord = this.level > this.highScore;
        // Reaching level 12 against a saved 12 is not a record, so nothing is saved and no sound
        // plays; the state still becomes OVER.
        if (this.isNewHighScore()) {
            this.saveHighScore(this.level);
            this.game.playGameOverSound();
        }
        this.state = MyWorld.GameState.OVER;
    }

    public void advanceLevel() {
        ++this.level;
    }

    public String getLevelText() {
        return String.valueOf(this.level);
    }

    public boolean canAffordContinue() {
        return this.hasEnoughCoins(this.getContinueCost());
    }

    public String getHighScoreText() {
        return String.valueOf(this.highScore);
    }

    public boolean isNewHighScore() {
        return this.isNewRecord;
    }

    /**
     * Fires ball 0 at once and schedules each later ball i after i × 0.1 s on the libGDX Timer,
     * e.g. the fourth ball at 0.3 s. landedBalls is cleared first so this round's landings start
     * from index 0.
     */
    public void launchBalls() {
        this.start();
        this.landedBalls.clear();
        for (int i = 0; i < this.balls.size(); ++i) {
            Ball ball = this.balls.get(i);
            if (i == 0) {
                ball.fire(this.launchAngle);
                continue;
            }
            Timer.schedule(new BallLaunchTask(this, ball), i * 0.1f);
        }
    }

    public int getContinueCost() {
        return GameWorld.continueCost;
    }

    /**
     * True while this game's single continue is unused and at least continueCost coins are held.
     */
    public boolean isActiveAndAffordable() {
        return this.isActive && this.canAffordContinue();
    }

    /**
     * Gives up the continue without spending coins.
     */
    public void stop() {
        this.isActive = false;
    }

    /**
     * Clears isActive, so isActiveAndAffordable stays false until init(); each game gets one
     * continue. Tiles in the first continueClearedRows (3) rows are queued and removed on the next
     * update.
     */
    public void continueGame() {
        this.isActive = false;
        this.game.spendCoins(GameWorld.continueCost);
        for (int i = 0; i < GameWorld.continueClearedRows; ++i) {
            for (int j = 0; j < this.board.tiles[0].length; ++j) {
                if (this.board.tiles[i][j] == null) continue;
                // Deactivating now stops these bodies colliding during the next step, which update
                // runs before it destroys them.
                this.board.tiles[i][j].body.setActive(false);
                this.tilesToRemove.add(this.board.tiles[i][j]);
            }
        }
        // the bottom row's bricks pushed the waiting balls off the spawn line: put them back
        for (Ball ball : this.balls) {
            ball.body.setTransform(this.ballPosition.x / GameWorld.PIXELS_PER_METER, this.ballPosition.y / GameWorld.PIXELS_PER_METER, 0);
        }
        this.setReady();
    }

    /**
     * True when no ball is active, including when balls is empty.
     */
    public boolean allBallsStopped() {
        for (int i = 0; i < this.balls.size(); ++i) {
            if (!this.balls.get(i).isActive()) continue;
            return false;
        }
        return true;
    }

    public boolean hasLandedBalls() {
        return this.landedBalls.size() > 0;
    }

    /**
     * Each firing ball gets an impulse equal to its own velocity, applied at its centre, so it
     * speeds up along its current direction without turning.
     */
    public void kickBalls() {
        for (Ball ball : this.balls) {
            if (!ball.isFiring()) continue;
            ball.body.applyLinearImpulse(ball.body.getLinearVelocity(), ball.body.getWorldCenter(), true);
        }
    }

    /**
     * Shows the landed count while any ball has landed, otherwise the total, e.g. 3 of 7 landed
     * gives x3 and none landed gives x7.
     */
    public void updateBallCountLabel() {
        this.ballCountLabel = "x" + (this.hasLandedBalls() ? this.landedBalls.size() : this.ballCount);
    }

    static {
        // spawnY is topMargin plus rowCount, and ballResetY adds rowCount again.
        GameWorld.spawnX = 240;
        GameWorld.spawnY = Constants.topMargin + Constants.rowCount;
        GameWorld.spawnPosition = new Vector2(GameWorld.spawnX, GameWorld.spawnY);
        GameWorld.ballResetY = GameWorld.spawnY + Constants.rowCount;
        GameWorld.ballSpeedThreshold = 0.9f;
        GameWorld.stallFrameLimit = 180;
        GameWorld.continueClearedRows = 3;
        GameWorld.continueCost = 10;
        GameWorld.bounceSoundWindow = 30;
        GameWorld.maxBounceSounds = 10;
        CATEGORY_BALL = 1;
        CATEGORY_TILE = 2;
        CATEGORY_WALL = 4;
        CATEGORY_BOTTOM = 8;
        CATEGORY_BORDER = 16;
        PIXELS_PER_METER = 64.0f;
    }

    public enum GameType {
        CLASSIC,
        CIRCLE,
        DIAMOND
    }
}
