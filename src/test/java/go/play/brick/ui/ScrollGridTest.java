/*
 * Tests ScrollGrid on its own, without Robolectric: which cell index a tap reaches, how drags move
 * scrollY, and how clampScroll brings it back within its limits. The listener collects every index
 * hit, so taps that miss add nothing.
 */
package go.play.brick.ui;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Rectangle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ScrollGridTest {

    @Test
    public void hitTestFindsTheCellUnderTheTap() {
        // the shop's colour grid: 12 cells in rows of 3 hanging down from y 560, a row every 130
        List<Integer> hits = new ArrayList<>();
        ScrollGrid grid = new ScrollGrid(new Rectangle(40, 560, 400, 120), 12, 3);
        grid.listener = hits::add;
        // The centre of row 1 gives index 4 and the bottom-right cell gives 11, while x 171 falls
        // between columns, y 425 between rows and y 600 above the grid.
        grid.onTap(240, 360, 1, 0);
        grid.onTap(376, 100, 1, 0);
        grid.onTap(171, 360, 1, 0);
        grid.onTap(240, 425, 1, 0);
        grid.onTap(240, 600, 1, 0);
        assertEquals(List.of(4, 11), hits);
    }

    @Test
    public void dragScrollsWithinItsLimits() {
        // 8 rows of 90 every 100 from y 500; 4 rows are visible
        List<Integer> hits = new ArrayList<>();
        ScrollGrid grid = new ScrollGrid(new Rectangle(0, 500, 100, 90), 8);
        grid.listener = hits::add;
        grid.touchDown(50, 600);
        grid.drag(50, 300);
        assertEquals(500, grid.scrollY, 0);

        grid.touchDown(50, 100);
        // A drag can carry scrollY past its limits, to 1000 here and to 440 further down, and
        // clampScroll pulls it back to 940 and 500.
        grid.drag(50, 900);
        assertEquals(1000, grid.scrollY, 0);
        grid.drag(50, 900);
        grid.clampScroll(50, 900);
        assertEquals(940, grid.scrollY, 0);
        // The tap is read against the scrolled position, so at scrollY 940 a tap at y 585 lands on
        // index 3.
        grid.onTap(50, 585, 1, 0);
        assertEquals(List.of(3), hits);

        grid.touchDown(50, 400);
        grid.drag(50, -1000);
        assertEquals(440, grid.scrollY, 0);
        grid.clampScroll(50, -1000);
        assertEquals(500, grid.scrollY, 0);

        // two rows fit, so the grid stays at the top
        ScrollGrid small = new ScrollGrid(new Rectangle(0, 500, 100, 90), 2);
        small.clampScroll(50, 500);
        assertEquals(500, small.scrollY, 0);
    }
}
