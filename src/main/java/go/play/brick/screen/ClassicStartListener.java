/*
 * Listener for the play button: a hit starts a classic game through MenuScreen.startGame, which
 * fetches the cached game screen and switches to it.
 */
package go.play.brick.screen;

import go.play.brick.world.GameWorld;
import go.play.framework.origin.ui.HitArea;
import go.play.framework.origin.ui.HitListener;

class ClassicStartListener implements HitListener {
    final MenuScreen menu;

    ClassicStartListener(MenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public void onHit(HitArea area) {
        menu.startGame(GameWorld.GameType.CLASSIC);
    }
}
