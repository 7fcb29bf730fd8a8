package go.play.brick.screen;

import go.play.framework.origin.ui.HitArea;
import go.play.framework.origin.ui.HitListener;

/**
 * Tracker.showMoreGames opens the publisher's store page on Android, nothing more here.
 */
class MoreGamesClickListener implements HitListener {
    final MenuScreen menu;

    MoreGamesClickListener(MenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public void onHit(HitArea area) {
        menu.game.tracker.showMoreGames();
    }
}
