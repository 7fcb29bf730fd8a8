/*
 * Passes each Box2D contact start that involves a ball to GameWorld.handleBallContact, with the
 * other fixture, the ball's body and the other body; end, pre-solve and post-solve events do
 * nothing.
 */
package go.play.brick.world;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;

import go.play.brick.core.Ball;

/**
 * Hands every contact that involves a ball to the world, the ball's body first.
 */
class WorldContactListener implements ContactListener {
    final GameWorld world;

    WorldContactListener(GameWorld world) {
        this.world = world;
    }

    @Override
    public void beginContact(Contact contact) {
        Fixture fixtureA = contact.getFixtureA();
        Fixture fixtureB = contact.getFixtureB();
        // A ball is known by its body's user data. Fixture A is tested first, so when both bodies
        // are balls there is one call only, with A's body as the ball and B as the other side.
        if (fixtureA.getBody().getUserData() instanceof Ball) {
            world.handleBallContact(fixtureB, fixtureA.getBody(), fixtureB.getBody());
        } else if (fixtureB.getBody().getUserData() instanceof Ball) {
            world.handleBallContact(fixtureA, fixtureB.getBody(), fixtureA.getBody());
        }
    }

    @Override
    public void endContact(Contact contact) {
    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
    }
}
