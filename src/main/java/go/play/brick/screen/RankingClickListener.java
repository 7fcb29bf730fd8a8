package go.play.brick.screen;

import go.play.framework.origin.ui.HitArea;
import go.play.framework.origin.ui.HitListener;

/**
 * Tracker.showLeaderboard opens the ranking on Android, or signs in, or shows a toast without Play
 * Services.
 */
class RankingClickListener implements HitListener {
    final MenuScreen menu;

    RankingClickListener(MenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public void onHit(HitArea area) {
        menu.game.tracker.showLeaderboard();
    }
}
