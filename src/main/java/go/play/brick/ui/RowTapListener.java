/*
 * Receives the index of each cell that a ScrollGrid tap lands on.
 */
package go.play.brick.ui;

public interface RowTapListener {
	public void onRowTap(int index);
}
