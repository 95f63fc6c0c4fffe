/*
 * Tests the paged grid layout manager on a 300 x 200 px RecyclerView with 2 rows and 3 columns a
 * page, so every cell is 100 x 100 and a page holds 6 items. Orientation 1 puts pages side by side
 * along x and orientation 0 stacks them along y. The tests check item bounds, the scroll offsets,
 * the current page and the page count, after layout and after instant, smooth and raw scrolls.
 */
package com.ixvoro.bibleapp.church.widget.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.bibleapp.NumberAdapter;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PagerGridLayoutManagerTest {

    /** A 300 x 200 px list of count numbered items, 2 rows x 3 columns a page. */
    private static RecyclerView grid(int orientation, int count) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout host = new FrameLayout(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new PagerGridLayoutManager(2, 3, orientation));
        list.setAdapter(new NumberAdapter(count));
        // 300 x 200 split into 3 columns and 2 rows gives 100 x 100 cells.
        host.addView(list, new FrameLayout.LayoutParams(300, 200));
        activity.setContentView(host);
        ShadowLooper.idleMainLooper();
        return list;
    }

    private static Rect placeOf(RecyclerView list, int position) {
        View item = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("item " + position + " is laid out", item);
        // Adds back the adapter's 2 px margins, so the rect is the cell slot itself.
        return new Rect(item.getLeft() - 2, item.getTop() - 2, item.getRight() + 2, item.getBottom() + 2);
    }

    @Test
    public void laysOutPagesSideBySideAndScrollsToAnItemsPage() {
        RecyclerView list = grid(1, 14);
        PagerGridLayoutManager manager = (PagerGridLayoutManager) list.getLayoutManager();
        // 14 items at 6 a page need 3 pages, the last one holding only 2 items.
        assertEquals(3, manager.getPageCount());
        assertEquals(new Rect(0, 0, 100, 100), placeOf(list, 0));
        // Item 4 is row 1, column 1 of page 0. Item 6 opens page 1, which begins 300 px to the
        // right.
        assertEquals(new Rect(100, 100, 200, 200), placeOf(list, 4));
        assertEquals(new Rect(300, 0, 400, 100), placeOf(list, 6));

        list.scrollToPosition(9);
        ShadowLooper.idleMainLooper();
        assertEquals(300, manager.offsetX);
        assertEquals(1, manager.getCurrentPage());
        // Item 9 is index 3 on page 1, so row 1, column 0, shown on screen after an offset of 300.
        assertEquals(new Rect(0, 100, 100, 200), placeOf(list, 9));

        list.smoothScrollToPosition(13);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Item 13 is index 1 on page 2, so row 0, column 1, after an offset of 2 x 300 = 600.
        assertEquals(600, manager.offsetX);
        assertEquals(2, manager.currentPage);
        assertEquals(new Rect(100, 0, 200, 100), placeOf(list, 13));

        list.smoothScrollToPosition(0);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(0, manager.offsetX);
        assertEquals(0, manager.currentPage);
    }

    @Test
    public void stacksPagesInOrientationZero() {
        RecyclerView list = grid(0, 14);
        PagerGridLayoutManager manager = (PagerGridLayoutManager) list.getLayoutManager();
        // In this orientation page 1 begins 200 px down instead of 300 px across.
        assertEquals(new Rect(0, 200, 100, 300), placeOf(list, 6));
        list.scrollToPosition(12);
        ShadowLooper.idleMainLooper();
        assertEquals(0, manager.offsetX);
        // Item 12 opens page 2, which lies 2 x 200 = 400 px down.
        assertEquals(400, manager.offsetY);
        assertEquals(2, manager.currentPage);
        assertEquals(new Rect(0, 0, 100, 100), placeOf(list, 12));
    }

    @Test
    public void currentPageFollowsTheOffsetAndStopsAtTheLastPage() {
        RecyclerView list = grid(1, 14);
        PagerGridLayoutManager manager = (PagerGridLayoutManager) list.getLayoutManager();
        list.scrollBy(149, 0);
        assertEquals(0, manager.currentPage);
        list.scrollBy(2, 0);
        // The page changes once the offset passes half a page, 150 px: 149 stays on page 0 and 151
        // reaches page 1.
        assertEquals(1, manager.currentPage);
        list.scrollBy(5000, 0);
        // The offset stops at the start of the last page, (3 - 1) x 300 = 600, however far the
        // list is scrolled.
        assertEquals(600, manager.offsetX);
        assertEquals(2, manager.currentPage);
    }

    @Test
    public void emptyAdapterHasNoPages() {
        RecyclerView list = grid(1, 0);
        PagerGridLayoutManager manager = (PagerGridLayoutManager) list.getLayoutManager();
        assertEquals(0, manager.pageCount);
        assertEquals(0, list.getChildCount());
    }
}
