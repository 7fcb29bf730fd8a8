package go.play.framework.origin.screens;

import go.play.framework.game.BaseGame;
import go.play.framework.origin.world.MyWorld;

/**
 * Screen backed by a world; pause and resume are forwarded to it.
 */
public abstract class GameScreen extends BaseScreen {
    public MyWorld world;

    public GameScreen(BaseGame game) {
        super(game);
    }

    /**
     * Starts the world afresh; ChildScreen calls this before returning.
     */
    public void updateWorld() {
        world.init();
    }

    /**
     * world must be set before pause or resume runs.
     */
    @Override
    public void pause () {
        world.pause();
    }

    @Override
    public void resume () {
        world.resume();
    }
}
