/*
 * Tests TaoCanView, a grid of MemberProduct items. The first item spans the full width and later
 * items sit two to a row, so the height is the number of rows times the first child's height. A
 * tap or setCurFoucusItem changes which product getCurTaocan returns and which single child is
 * selected.
 */
package com.branovex.bigFinger.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.branovex.bigFinger.TestHost;
import com.branovex.bigFinger.models.MemberProduct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaoCanViewTest {

    /** A grid of that many products, measured and laid out away from its parent's corner on a screen. */
    private static TaoCanView grid(List<MemberProduct> products) {
        Activity screen = TestHost.screen();
        FrameLayout parent = new FrameLayout(screen);
        // The padding puts the grid at (10, 20) inside its parent, so child bounds starting at (0,
        // 0) show that they are measured relative to the grid.
        parent.setPadding(10, 20, 0, 0);
        TaoCanView grid = new TaoCanView(screen);
        grid.setList(products);
        parent.addView(grid, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        screen.setContentView(parent);
        // Runs the pending measure and layout passes on the main looper before any size is read.
        shadowOf(Looper.getMainLooper()).idle();
        return grid;
    }

    private static List<MemberProduct> products(int count) {
        List<MemberProduct> products = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            products.add(new MemberProduct());
        }
        return products;
    }

    private static Rect bounds(View view) {
        return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    @Test
    public void laysOutFirstFullWidthThenTwoPerRowAndSelectsTapped() {
        List<MemberProduct> products = products(4);
        TaoCanView grid = grid(products);
        assertEquals(4, grid.getChildCount());
        int w = grid.getWidth(), h = grid.getChildAt(0).getHeight();
        // Four products need three rows: item 0 alone, then items 1 and 2, then item 3.
        assertEquals(3 * h, grid.getHeight());
        assertEquals(new Rect(0, 0, w, h), bounds(grid.getChildAt(0)));
        // Each half row splits at w / 2 using integer division, so with w = 481 the halves span 0
        // to 240 and 240 to 481.
        assertEquals(new Rect(0, h, w / 2, 2 * h), bounds(grid.getChildAt(1)));
        assertEquals(new Rect(w / 2, h, w, 2 * h), bounds(grid.getChildAt(2)));
        assertEquals(new Rect(0, 2 * h, w / 2, 3 * h), bounds(grid.getChildAt(3)));

        // Before any tap, the first product is the current one.
        assertSame(products.get(0), grid.getCurTaocan());
        grid.getChildAt(2).performClick();
        assertSame(products.get(2), grid.getCurTaocan());
        grid.setCurFoucusItem(1);
        assertSame(products.get(1), grid.getCurTaocan());
        for (int i = 0; i < 4; i++) {
            // Only index 1 stays selected, so the earlier selection of index 2 has been cleared.
            assertEquals(i == 1, grid.getChildAt(i).isSelected());
        }
    }

    @Test
    public void heightIsRowsTimesFirstItemHeight() {
        TaoCanView one = grid(products(1));
        assertEquals(one.getChildAt(0).getHeight(), one.getHeight());
        TaoCanView three = grid(products(3));
        // Three products need 1 + 2 / 2 = 2 rows.
        assertEquals(2 * three.getChildAt(0).getHeight(), three.getHeight());

        // An empty list gives no children and zero height.
        TaoCanView empty = grid(Collections.emptyList());
        assertEquals(0, empty.getChildCount());
        assertEquals(0, empty.getHeight());
    }
}
