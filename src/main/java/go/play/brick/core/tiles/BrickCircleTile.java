/*
 * A brick tile built from a cell's coordinates and a number, whose physics shape is a circle sized
 * from the tile.
 */
package go.play.brick.core.tiles;

import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Shape;

import go.play.brick.core.GridCell;
import go.play.brick.core.Tile;

public class BrickCircleTile extends Tile {
  public BrickCircleTile(final GridCell cell, final int number) {
    super(cell.getX(), cell.getY(), number);
    type = Type.Brick_Circle;
  }

  @Override
  protected Shape createShape() {
    CircleShape shape = new CircleShape();
    // The radius is half the tile size, so the circle's diameter equals the tile size.
    shape.setRadius(getHalfSize());
    return shape;
  }
}
