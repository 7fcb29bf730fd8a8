/*
 * Represents one grid tile with a hit count, a pixel offset and a static Box2D body built from
 * that offset. attachBody centres a 60-pixel square, or whatever a subclass's createShape returns,
 * on the offset plus 30, and makes every non-brick type a sensor. registerHit lowers the hit
 * count, and shiftDown moves the body one 67-pixel row lower without changing the offsets.
 */
package go.play.brick.core;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;

import go.play.brick.world.GameWorld;

// tile is a type of grid-cell
public class Tile extends GridCell {
	public Body body;
	public Type type;
	/**
	 * Remaining hits: registerHit subtracts one, addHits can add any amount, and there is no lower
	 * bound.
	 */
	private int hits;
	public float offsetX;
	public float offsetY;

	public enum Type {
		Brick                     ,
		Brick_Diamond             ,
		Brick_Hexagon             ,
		Brick_Octagon             ,
		Brick_Circle              ,
		Boost_Ball                ,
		Boost_Coin                ,
		Boost_Paddle              ,
		End                         
	}

	public Tile(int row, int column, int hits) {
		this(row, column, hits, 0, 0);
	}
	
	public Tile(int row, int column, int hits, float offsetX, float offsetY) {
		super(row, column);
		this.hits = hits;
		this.type = Type.Brick;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}
	
	public Tile(GridCell cell, int hits) {
		this(cell.getRow(), cell.getColumn(), hits);
		this.type = Type.Brick;
	}
	
	private boolean isBrick() {
		return type == Type.Brick 
			|| type == Type.Brick_Diamond
			|| type == Type.Brick_Hexagon
			|| type == Type.Brick_Octagon
			|| type == Type.Brick_Circle;
	}
	
	public void attachBody(World world) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.position.set(getBodyX(), getBodyY());
		bodyDef.type = BodyType.StaticBody;
		body = world.createBody(bodyDef);
		body.setUserData(this);
		body.setFixedRotation(false);
		
		Shape shape = createShape();

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;

		fixtureDef.density = 1f;
		fixtureDef.friction = 0f;
		fixtureDef.restitution = 1f;
		// Sensor fixtures report contacts without producing a collision response, so boost tiles
		// do not deflect the ball.
		if (!isBrick())
			fixtureDef.isSensor = true;

		body.createFixture(fixtureDef);
		// The fixture keeps its own copy of the shape, so the shape can be freed here.
		shape.dispose();
	}
	
	public float getCenterX() {
		return offsetX + 30f;
	}
	
	public void addHits(int hit) {
		hits += hit;
	}
	
	public float getCenterY() {
		return offsetY + 30f;
	}
	
	public float getBodyX() {
		return getCenterX() / GameWorld.PIXELS_PER_METER;
	}
	
	public float getBodyY() {
		return getCenterY() / GameWorld.PIXELS_PER_METER;
	}
	
	public float getHalfSize() {
		return 30f / GameWorld.PIXELS_PER_METER;
	}

	public int getHits() {
		return hits;
	}
	
	public void registerHit() {
		addHits(-1);
	}
	
	/**
	 * Half-extents of 30 pixels give a 60-pixel square; subclasses may return other shapes.
	 */
	protected Shape createShape() {
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(30f / GameWorld.PIXELS_PER_METER, 30f / GameWorld.PIXELS_PER_METER);
		return shape;
	}
	
	public void shiftDown() {
		float x = this.body.getPosition().x;
		float y = this.body.getPosition().y - 67f / GameWorld.PIXELS_PER_METER;
		// The x position stays the same, and the rotation is reset to 0.
		this.body.setTransform(x, y, 0);
	}
}
