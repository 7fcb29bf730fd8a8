/*
 * Overlay on a GameScreen that returns to it, either resuming the paused world or restarting it.
 */
package go.play.framework.origin.screens;

import go.play.framework.game.BaseGame;

public abstract class ChildScreen extends OverlayScreen {

    public ChildScreen(BaseGame game, GameScreen parent) {
        this(game, parent, true);//default true
    }

    public ChildScreen(BaseGame game, GameScreen parent,
                       boolean renderParent) {
        super(game, parent, renderParent);
    }

    protected GameScreen getParentScreen() {
        return (GameScreen) parent;
    }


    protected void resumeParent() {

        // Resumes the parent, which for a GameScreen resumes its world, before switching back to
        // it.
        parent.resume();

        super.goBack();
    }

    protected void exitToParent() {

        // Starts the world afresh before returning.
        getParentScreen().updateWorld();

        super.goBack();
    }
}
