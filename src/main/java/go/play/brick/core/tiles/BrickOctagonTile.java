/*
 * A polygon brick whose setTileType marks it Brick_Octagon, which PolygonTile turns into eight
 * sides.
 */
package go.play.brick.core.tiles;

import go.play.brick.core.GridCell;

public class BrickOctagonTile extends PolygonTile {
  public BrickOctagonTile(final GridCell cell, final int number) {
    super(cell, number);
  }

  @Override
  protected void setTileType() {
    type = Type.Brick_Octagon;
  }
}
