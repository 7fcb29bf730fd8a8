/*
 * Listener for the menu's arrow button: a hit does nothing, and the stored menu is never read.
 */
package go.play.brick.screen;

import go.play.framework.origin.ui.HitArea;
import go.play.framework.origin.ui.HitListener;

class EmptyClickListener implements HitListener {
    final MenuScreen menu;

    EmptyClickListener(MenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public void onHit(HitArea area) {
    }
}
