/*
 * A polygon brick whose setTileType marks it Brick_Hexagon, which PolygonTile turns into six
 * sides.
 */
package go.play.brick.core.tiles;

import go.play.brick.core.GridCell;

public class BrickHexagonTile extends PolygonTile {
  public BrickHexagonTile(final GridCell cell, final int number) {
    super(cell, number);
  }

  @Override
  protected void setTileType() {
    type = Type.Brick_Hexagon;
  }
}
