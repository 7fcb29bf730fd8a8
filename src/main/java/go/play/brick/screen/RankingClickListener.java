package go.play.brick.screen;

import go.play.framework.origin.ui.HitArea;
import go.play.framework.origin.ui.HitListener;

/**
 * Tracker.flush opens the ranking on Android or shows a toast when not signed in.
 */
class RankingClickListener implements HitListener {
    final MenuScreen menu;

    RankingClickListener(MenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public void onHit(HitArea area) {
        menu.game.tracker.flush();
    }
}
