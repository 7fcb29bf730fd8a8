/*
 * Tween callback for the world: when a tween event fires, it ends the game if the board is almost
 * full, and otherwise readies the world.
 */
package go.play.brick.world;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class WorldTweenListener implements TweenCallback {
    final GameWorld world;

    WorldTweenListener(GameWorld world) {
        this.world = world;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        if(this.world.board.isAlmostFull()) {
            this.world.endGame();
        } else {
            this.world.setReady();
        }

    }
}
