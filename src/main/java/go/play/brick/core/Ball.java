/*
 * Models a game ball that moves through the states Ready, Fire, Bonus and Return, and keeps its
 * pixel-space circle in step with an optional Box2D body. A ball with a body follows the physics
 * world once fire sets its velocity. A ball without a body, such as a copy made by spawnBonus, is
 * moved by update's own integration of velocity and acceleration. attachBody must run before fire,
 * spawnBonus or the pixel getters, because they all read the body.
 */
package go.play.brick.core;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

import go.play.brick.helper.Constants;
import go.play.brick.world.GameWorld;

public class Ball {
	/**
	 * Null until attachBody runs; update chooses its movement mode by checking this field.
	 */
	public Body body;
	public Circle bounds;
	public Vector2 velocity;
	public Vector2 acceleration;
	public State state;

	public enum State {
		Ready, Fire, Bonus, Return;
	}

	public Ball(float x, float y, float radius) {
		bounds = new Circle(x, y, radius);
		velocity = new Vector2(0, 0);
		acceleration = new Vector2(0, 0);
		state = State.Ready;
	}
	
	public Ball(Vector2 position) {
		this(position.x, position.y, Constants.ballRadius);
	}
	
	/**
	 * Copies bounds, motion and state into new objects but leaves body null, so the copy moves by
	 * manual integration.
	 */
	public Ball(Ball other) {
		bounds = new Circle(other.bounds);
		velocity = new Vector2(other.velocity);
		acceleration = new Vector2(other.acceleration);
		state = other.state;
	}
	
	/**
	 * The angle is in radians and the speed is 12 world units, with x negated: angle 0 gives
	 * velocity (-12, 0) and pi/2 gives about (0, 12).
	 */
	private void applyLaunch(double angle) {
		velocity.x = (float) (-Math.cos(angle) * 12.0);
		velocity.y = (float) (Math.sin(angle) * 12.0);
		body.setLinearVelocity(velocity);
	}
	
	public void fire(double angle) {
		this.state = State.Fire;
		applyLaunch(angle);
	}

	public void update(float deltaTime) {
		if (body == null) {
			// Velocity is advanced before position, so this frame's acceleration already affects
			// this frame's step.
			velocity.add(acceleration.cpy().scl(deltaTime));
			Vector2 dv = velocity.cpy().scl(deltaTime);
			bounds.x += dv.x;
			bounds.y += dv.y;
		} else {
			bounds.x = getPixelX();
			bounds.y = getPixelY();
		}
	}

	public void attachBody(World world) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.position.set(bounds.x / GameWorld.PIXELS_PER_METER, bounds.y / GameWorld.PIXELS_PER_METER);
		bodyDef.type = BodyType.DynamicBody;
		body = world.createBody(bodyDef);
		body.setUserData(this);
		body.setFixedRotation(false);

		CircleShape cs = new CircleShape();
		cs.setRadius(bounds.radius / GameWorld.PIXELS_PER_METER);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = cs;

		fixtureDef.density = 1f;
		fixtureDef.friction = 0f;
		fixtureDef.restitution = 1f;

		if (isBonus()) {
			fixtureDef.filter.categoryBits = GameWorld.CATEGORY_WALL;
			fixtureDef.filter.maskBits = GameWorld.CATEGORY_BALL;
		} else {
			fixtureDef.filter.categoryBits = GameWorld.CATEGORY_TILE;
			fixtureDef.filter.maskBits = (short) (GameWorld.CATEGORY_BALL | GameWorld.CATEGORY_BOTTOM);
		}

		body.createFixture(fixtureDef);
		cs.dispose();
	}

	public boolean isBonus() {
		return state == State.Bonus;
	}

	public Ball spawnBonus() {
		Ball ball = new Ball(this);
		
		ball.state = State.Bonus;
		// Speed is the body's vertical velocity but at least 6: a y of -10 or 3 gives 6, and a y
		// of 8 gives 8. The bonus starts rising at half that speed in pixels and is accelerated
		// downward by the full pixel speed per second.
		float speed = Math.abs(Math.max(body.getLinearVelocity().y, 6));
		ball.acceleration.y = -speed * GameWorld.PIXELS_PER_METER;
		ball.velocity.x = 0;
		ball.velocity.y = speed * GameWorld.PIXELS_PER_METER / 2;
		return ball;
	}
	
	public void reset() {
		this.state = State.Ready;
		velocity.set(0, 0);
		acceleration.set(0, 0);
	}

	public boolean isFiring() {
		return this.state == State.Fire;
	}
	
	public boolean isActive() {
		return this.state != State.Ready;
	}

	public boolean isReady() {
		return this.state == State.Ready;
	}

	public boolean isReturning() {
		return this.state == State.Return;
	}

	public void startReturn() {
		this.state = State.Return;
	}
	
	public float getPixelX() {
		return body.getPosition().x * GameWorld.PIXELS_PER_METER;
	}

	public float getPixelY() {
		return body.getPosition().y * GameWorld.PIXELS_PER_METER;
	}
}
