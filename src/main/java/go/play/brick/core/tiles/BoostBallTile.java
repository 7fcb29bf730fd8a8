/*
 * A boost tile in a grid cell, built with number 1 and type Boost_Ball.
 */
package go.play.brick.core.tiles;

import go.play.brick.core.GridCell;
import go.play.brick.core.Tile;

public class BoostBallTile extends Tile {
  public BoostBallTile(final GridCell cell) {
    super(cell, 1);
    type = Type.Boost_Ball;
  }
}
