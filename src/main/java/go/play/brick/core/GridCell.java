package go.play.brick.core;

/**
 * A cell of the board. The first value is the row (the board's first index, counted up the
 * screen), the second the column; getX and getY read the same two values.
 */
public class GridCell {
	private int row;
	private int column;

	public GridCell(int x, int y) {
		this.row = x;
		this.column = y;
	}

	public int getX() {
		return row;
	}

	public int getY() {
		return column;
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public void setColumn(int column) {
		this.column = column;
	}
}
