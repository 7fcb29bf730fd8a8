/*
 * Holds a rows-by-columns grid of tiles and fills it row by row with random bricks and boosts;
 * each tile gets a pixel position and a Box2D body in the shared world. setWorld must be called
 * before any placement, because createTile attaches bodies to that world. The row index grows with
 * y, so shiftRowsDown moves each tile one cell lower, drops what was in row 0 and empties the top
 * row.
 */
package go.play.brick.core;

import com.badlogic.gdx.physics.box2d.World;

import go.play.brick.BrickGame;
import go.play.brick.core.tiles.BoostBallTile;
import go.play.brick.core.tiles.BoostCoinTile;
import go.play.brick.core.tiles.BrickCircleTile;
import go.play.brick.core.tiles.BrickDiamondTile;
import go.play.brick.core.tiles.BrickHexagonTile;
import go.play.brick.core.tiles.BrickOctagonTile;
import go.play.brick.helper.Constants;

import java.util.ArrayList;

public class BrickBoard {
	/**
	 * Candidate brick counts for one row; fillRow picks one of them at random.
	 */
	private static int[] hitsPerRow = new int[] { 1, 2, 3, 4, 3, 2 };
	public Tile[][] tiles;
	public World world;
	public float originX;
	public float originY;
	
	public BrickBoard(int rows, int columns, float originX, float originY) {
		tiles = new Tile[rows][columns];
		this.originX = originX;
		this.originY = originY;
	}
	
	private Tile.Type toTileType(String name) {
		// valueOf throws IllegalArgumentException for a name that is not a HighScoreItem constant,
		// and names other than Circle, Hexagon and Octagon give the plain brick type.
		switch (Constants.HighScoreItem.valueOf(name)) {
			case Circle:
				return Tile.Type.Brick_Circle;
			case Hexagon:
				return Tile.Type.Brick_Hexagon;
			case Octagon:
				return Tile.Type.Brick_Octagon;
			default:
				return Tile.Type.Brick;
		}
	}
	
	private Tile createTile(Tile.Type type, GridCell cell, int hits) {
		Tile tile;
		switch (type) {
			case Boost_Coin:
				tile = new BoostCoinTile(cell);
				break;
			case Boost_Ball:
				tile = new BoostBallTile(cell);
				break;
			case Brick_Octagon:
				tile = new BrickOctagonTile(cell, TileMath.randomDouble(hits));
				break;
			case Brick_Hexagon:
				tile = new BrickHexagonTile(cell, TileMath.randomDouble(hits));
				break;
			case Brick_Diamond:
				tile = new BrickDiamondTile(cell, TileMath.randomDouble(hits));
				break;
			case Brick_Circle:
				tile = new BrickCircleTile(cell, TileMath.randomDouble(hits));
				break;
			default:
				tile = new Tile(cell, TileMath.randomDouble(hits));
				break;
		}
		// The offsets must be set before attachBody, which derives the body position from them.
		tile.offsetX = getTileX(tile.getColumn());
		tile.offsetY = getTileY(tile.getRow());
		tile.attachBody(world);
		return tile;
	}
	
	private int countEmpty() {
		return countEmptyIn(-1);
	}
	
	/**
	 * A row of -1 counts the whole board. The column count comes from row 0, so the grid needs at
	 * least one row.
	 */
	private int countEmptyIn(int row) {
		int count = 0;
		for (int r = 0; r < tiles.length; r++) {
			if (row != -1 && row != r)
				continue;
			for (int c = 0; c < tiles[0].length; c++) {
				if (tiles[r][c] == null)
					++count;
			}
		}
		return count;
	}
	
	public void clearAll() {
		for (int r = 0; r < tiles.length; r++) {
			for (int c = 0; c < tiles[0].length; c++) {
				tiles[r][c] = null;
			}
		}
	}
	
	public void spawnBoosts(int hits) {
		spawnRow(8, hits);
	}
	
	public void spawnRow(int row, int hits) {
		fillRow(row, hits, true);
	}
	
	public void fillRow(int row, int hits, boolean allowBonus) {
		
		// Each row starts with one boost: a coin when hits is 1, and an extra-ball boost
		// otherwise.
		if (hits == 1)
			placeTile(Tile.Type.Boost_Coin, row, 1);
		else
			placeTile(Tile.Type.Boost_Ball, row, 1);
		
		if (TileMath.coinFlip() && allowBonus)
			placeTile(Tile.Type.Boost_Coin, row, 1);
		
		// The cap is counted after the boosts are placed, so picking 4 with 2 cells left places 2
		// bricks.
		int amount = TileMath.pickRandomElement(hitsPerRow);
		if (amount > countEmptyIn(row))
			amount = countEmptyIn(row);
		for (int i = 0; i < amount; i++) {
			placeTile(toTileType(BrickGame.selectedShape), row, hits);
		}
	}
	
	public void setWorld(World world) {
		this.world = world;
	}
	
	public void placeTile(Tile.Type type, int row, int hits) {
		if (hasEmpty()) {
			setTile(createTile(type, pickRandomEmpty(row), hits));
		}
	}

	public void setTile(Tile tile) {
		tiles[tile.getRow()][tile.getColumn()] = tile;
	}

	public Tile getTile(int row, int column) {
		return inBounds(row, column) ? tiles[row][column] : null;
	}
	
	public GridCell pickRandomEmpty(int row) {
		ArrayList<GridCell> empty = listEmpty(row);
		if (empty.size() < 1) 
			return null;
		// Math.random is below 1, so the index ranges from 0 to size minus 1.
		int index = (int)Math.floor(Math.random() * empty.size());
		return empty.get(index);
	}

	public void spawnBonusRow() {
		fillRow(7, 1, false);
	}
	
	public void removeTile(Tile tile) {
		tiles[tile.getRow()][tile.getColumn()] = null;
	}

	public ArrayList<GridCell> listEmpty(int row) {
		ArrayList<GridCell> cells = new ArrayList<GridCell>();
		for (int r = 0; r < tiles.length; r++) {
			if (row != -1 && row != r)
				continue;
			for (int c = 0; c < tiles[0].length; c++) {
				if (tiles[r][c] == null)
					cells.add(new GridCell(r, c));
			}
		}
		return cells;
	}
	
	public boolean hasEmpty() {
		return countEmpty() >= 1;
	}
	
	public boolean inBounds(int row, int column) {
		if (row < 0 || row >= tiles.length ||
		    column < 0 || column >= tiles[0].length)
			return false;
		return true;
	}
	
	public float getTileX(int col) {
		// Cells are 67 pixels apart with a 7-pixel margin, so column 2 starts at originX + 141.
		return this.originX + 7f + col * 67;
	}
	
	public void shiftRowsDown() {
		for (int r = 0; r < tiles.length; r++) {
			for (int c = 0; c < tiles[0].length; c++) {
				// Every row takes the contents of the row above it; the top row has nothing above
				// it, so it is emptied.
				if (r == tiles.length - 1) {
					tiles[r][c] = null;
				} else {
					tiles[r][c] = tiles[r + 1][c];
					if (tiles[r][c] != null) {
						tiles[r][c].setRow(r);
						tiles[r][c].setColumn(c);
						// Moves the existing Box2D body down to match the new row, because the
						// body is not rebuilt.
						tiles[r][c].shiftDown();
					}
				}
			}
		}
	}

	public float getTileY(int row) {
		return this.originY + 7f + row * 67;
	}

	public boolean isAlmostFull() {
		// True when row 0, the row tiles reach last after shifting, has fewer than 7 empty cells.
		return countEmptyIn(0) < 7;
	}
}
