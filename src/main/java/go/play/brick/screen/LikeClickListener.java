package go.play.brick.screen;

import go.play.framework.origin.ui.HitArea;
import go.play.framework.origin.ui.HitListener;

/**
 * Tracker.signIn begins the platform sign-in on Android, nothing more here.
 */
class LikeClickListener implements HitListener {
    final MenuScreen menu;

    LikeClickListener(MenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public void onHit(HitArea area) {
        menu.game.tracker.signIn();
    }
}
