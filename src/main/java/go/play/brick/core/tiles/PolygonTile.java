/*
 * A base class for tiles whose physics shape is a regular polygon. Each subclass sets the tile
 * type, and sideCount reads that type to choose the number of sides.
 */
package go.play.brick.core.tiles;

import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

import go.play.brick.core.GridCell;
import go.play.brick.core.Tile;
import go.play.brick.helper.ShapeDrawer;

/**
 * Subclasses set type in setTileType(), which runs inside this constructor before their own
 * fields are initialised.
 */
public abstract class PolygonTile extends Tile {
  protected abstract void setTileType();

  public PolygonTile(final GridCell cell, final int number) {
    super(cell.getX(), cell.getY(), number);

    // abstract, sets the tile type
    setTileType();
  }

  private float[] vertices() {
    // The vertices are centred on the body's origin, with a radius of half the tile size.
    return ShapeDrawer.offsetPolygon(0f, 0.f, getHalfSize(), sideCount());
  }

  @Override
  protected Shape createShape() {
    PolygonShape shape = new PolygonShape();
    shape.set(vertices());
    return shape;
  }

  protected int sideCount() {
    int n;
    // This relies on type having been set by setTileType. Any type other than the three listed
    // falls back to a triangle.
    switch (type) {
        case Brick_Diamond:
            n = 4;
            break;
        case Brick_Hexagon:
            n = 6;
            break;
        case Brick_Octagon:
            n = 8;
            break;
        default:
            n = 3;
            break;
    }
    return n;
  }
}
