package go.play.brick.world;

import com.badlogic.gdx.utils.Timer;

import go.play.brick.core.Ball;

/**
 * Fires one ball, reading launchAngle when the task runs.
 */
class BallLaunchTask extends Timer.Task {
    final Ball ball;
    final GameWorld world;

    BallLaunchTask(GameWorld world, Ball ball) {
        this.world = world;
        this.ball = ball;
    }

    @Override
    public void run() {
        ball.fire(world.launchAngle);
    }
}
