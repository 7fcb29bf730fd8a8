/*
 * Listener for the sound button: each hit flips the game's soundOn flag in memory, and
 * MenuScreen.touchUp saves it through onSetup.
 */
package go.play.brick.screen;

import go.play.framework.origin.ui.HitArea;
import go.play.framework.origin.ui.HitListener;

class SoundToggleListener implements HitListener {
    final MenuScreen menu;

    SoundToggleListener(MenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public void onHit(HitArea area) {
       menu.game.soundOn = ! menu.game.soundOn;
    }
}
