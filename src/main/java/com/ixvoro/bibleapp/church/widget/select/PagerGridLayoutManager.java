/*
 * Lays out RecyclerView items as pages of a rows-by-columns grid, each page one viewport (view
 * size minus padding) wide or tall, scrolling along one axis picked by orientation. Scroll
 * position is held in offsetX and offsetY in content coordinates, where page p starts at p times
 * the viewport size, and getItemRect maps an adapter position into that space and caches it. Each
 * layout or scroll clamps the offset, then fillItems scraps the attached views and lays out a
 * window of pages around the current page, keeping only items near the viewport. Page jumps go
 * through scrollBy, while smooth scrolls use PagerSmoothScroller steered by
 * computeScrollVectorForPosition.
 */
package com.ixvoro.bibleapp.church.widget.select;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.base.widget.util.scroll.PagerSmoothScroller;

public final class PagerGridLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider  {
    /**
     * Items per page, rows times columns; every page, index and offset calculation divides by it.
     */
    public final int pageSize;
    public final int rows;
    public final int columns;
    /**
     * Content-space rect of each adapter position, without padding or margins; cleared whenever
     * the item size changes, because every rect depends on it.
     */
    public final SparseArray<Rect> itemRects;
    /**
     * Largest scroll offset, (pages - 1) times the viewport size on the scrolling axis and 0 on
     * the other; scrolling clamps the offsets to between 0 and these.
     */
    public int maxOffsetX;
    public int maxOffsetY;
    public int offsetX;
    public int offsetY;
    public int itemWidth;
    /**
     * Space passed to measureChildWithMargins as already used, so each child is measured to one
     * cell: with a 1080 wide viewport and 4 columns, itemWidth is 270, extraWidth 810, and
     * children get 270 minus their margins.
     */
    public int extraWidth;
    public int itemHeight;
    public int extraHeight;
    /**
     * When false, scroll steps do not move currentPage; it then changes only through calls with
     * isScrolling false, such as idle, layout completion and page jumps.
     */
    public boolean alwaysUpdatePage = true;
    public boolean settleEnabled = true;
    /**
     * 0 scrolls vertically and 1 horizontally.
     */
    public int orientation;
    /**
     * -1 until the first completed layout; smoothScrollToPage and smoothScrollToPosition accept
     * only pages below this value.
     */
    public int pageCount = -1;
    public int currentPage = -1;
    public RecyclerView recyclerView;

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        this.recyclerView = view;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler,
                                 RecyclerView.State state) {
        try {
            // Only real layouts after a data-set or structure change rebuild the grid; other
            // layout passes keep the current views.
            if (!state.isPreLayout() && state.didStructureChange()) {
                int itemCount = this.getItemCount();
                if (itemCount == 0) {
                    this.removeAndRecycleAllViews(recycler);
                    this.pageCount = 0;
                    this.setCurrentPage(0, false);
                    return;
                }

                // Page count is the item count divided by pageSize, rounded up: 10 items with
                // pageSize 6 give 2 pages.
                itemCount = this.getPageCount();
                if (itemCount >= 0) {
                    this.pageCount = itemCount;
                }

                this.setCurrentPage(this.getCurrentPage(), false);
                int maxIndex = this.getItemCount() / this.pageSize;
                itemCount = maxIndex;
                if (this.getItemCount() % this.pageSize != 0) {
                    itemCount = maxIndex + 1;
                }

                if (this.canScrollHorizontally()) {
                    // With 2 pages and a 1080 wide viewport, maxOffsetX is 1080; an offset past
                    // the new maximum, for example after items were removed, is pulled back to it.
                    maxIndex = (itemCount - 1) * this.getAvailableWidth();
                    this.maxOffsetX = maxIndex;
                    this.maxOffsetY = 0;
                    if (this.offsetX > maxIndex) {
                        this.offsetX = maxIndex;
                    }
                } else {
                    this.maxOffsetX = 0;
                    maxIndex = (itemCount - 1) * this.getAvailableHeight();
                    this.maxOffsetY = maxIndex;
                    if (this.offsetY > maxIndex) {
                        this.offsetY = maxIndex;
                    }
                }

                // Item sizes follow the available size; the cached rects of an older size are dropped
                if (this.itemWidth != this.getAvailableWidth() / this.columns) {
                    this.itemWidth = this.getAvailableWidth() / this.columns;
                    this.itemRects.clear();
                }

                if (this.itemHeight != this.getAvailableHeight() / this.rows) {
                    this.itemHeight = this.getAvailableHeight() / this.rows;
                    this.itemRects.clear();
                }

                this.extraWidth = this.getAvailableWidth() - this.itemWidth;
                this.extraHeight = this.getAvailableHeight() - this.itemHeight;

                // Pre-compute the rects of the first two pages
                for (int position = 0; position < this.pageSize * 2; ++position) {
                    this.getItemRect(position);
                }
                int firstPageSize = this.pageSize;
                // At the starting offset the first page's views are fetched, added and measured
                // here; fillItems then scraps and lays them out again.
                if (this.offsetX == 0 && this.offsetY == 0 && firstPageSize > 0) {
                    maxIndex = 0;
                    while(true) {
                        if (maxIndex >= this.getItemCount() || maxIndex >= firstPageSize) {
                            break;
                        }

                        View view = recycler.getViewForPosition(maxIndex);
                        ++maxIndex;
                        this.addView(view);
                        this.measureChildWithMargins(view, this.extraWidth, this.extraHeight);
                    }
                }

                this.fillItems(recycler, state, true);
            } else {
                return;
            }
        } catch (Throwable ignored) {
            // layout errors are ignored
        }

    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Wrap content is only a default; the real size comes from measureChildWithMargins with
        // the extra space above.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            try {
                // Passing false settles currentPage on the page nearest the resting offset even
                // when alwaysUpdatePage is false.
                this.setCurrentPage(this.getCurrentPage(), false);
            } catch (Throwable ignored) {
            }
        }

    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        try {
            if (!state.isPreLayout()) {
                int count = this.getPageCount();
                if (count >= 0) {
                    this.pageCount = count;
                }

                this.setCurrentPage(this.getCurrentPage(), false);
            }
        } catch (Throwable ignored) {
        }

    }

    @Override
    public void scrollToPosition(int position) {
        // Goes to the page holding the position, at once through scrollBy: position 13 with
        // pageSize 6 goes to page 2.
        this.smoothScrollToPage(position / this.pageSize);
    }

    /**
     * The rect is cached and the same instance is returned on each call, so callers must not
     * change it. Example: pageSize 6, 3 columns, cells 360 by 400, horizontal with a 1080
     * viewport; position 10 is page 1, index 4 in the page, row 1, column 1, giving
     * (1440,400,1800,800).
     */
    public final Rect getItemRect(int position) {
        Rect rect = this.itemRects.get(position);
        if (rect == null) {
            rect = new Rect();
            int page = position / this.pageSize;
            int pageLeft = 0;
            int pageTop;
            if (this.canScrollHorizontally()) {
                pageLeft = page * this.getAvailableWidth();
                pageTop = 0;
            } else {
                pageTop = page * this.getAvailableHeight();
            }

            int indexInPage = position % this.pageSize;
            int row = indexInPage / this.columns;
            int left = (indexInPage - row * this.columns) * this.itemWidth + pageLeft;
            int top = row * this.itemHeight + pageTop;
            rect.left = left;
            rect.top = top;
            rect.right = left + this.itemWidth;
            rect.bottom = top + this.itemHeight;
            this.itemRects.put(position, rect);
        }

        return rect;
    }

    /**
     * Gives the distance from the current scroll offset to the start of the page holding position;
     * positive values mean forward. Horizontally with a 1080 viewport and offsetX 500, position 7
     * with pageSize 6 gives (580, 0).
     */
    public final int[] getOffsetsForPosition(int position) {
        int[] offsets = new int[2];
        int[] pageOffsets = new int[2];

        try {
            int page = position / this.pageSize;
            if (this.canScrollHorizontally()) {
                pageOffsets[0] = page * this.getAvailableWidth();
                pageOffsets[1] = 0;
            } else {
                pageOffsets[0] = 0;
                pageOffsets[1] = page * this.getAvailableHeight();
            }
        } catch (Throwable ignored) {
        }

        offsets[0] = pageOffsets[0] - this.offsetX;

        offsets[1] = pageOffsets[1] - this.offsetY;
        return offsets;
    }

    public final void smoothScrollToPage(int page) {
        try {
            // Pages outside 0 to pageCount - 1 are ignored, including every page before the first
            // layout sets pageCount.
            if (page >= 0 && page < this.pageCount) {
                if (this.recyclerView == null) {
                    return;
                }
                int dx;
                int dy;
                if (this.canScrollVertically()) {
                    dy = page * this.getAvailableHeight() - this.offsetY;
                    dx = 0;
                } else {
                    dx = page * this.getAvailableWidth() - this.offsetX;
                    dy = 0;
                }

                // scrollBy goes through scrollHorizontallyBy or scrollVerticallyBy, which clamp
                // the move and refill the views at once, without animation.
                this.recyclerView.scrollBy(dx, dy);
                this.setCurrentPage(page, false);
            }
        } catch (Throwable ignored) {
        }

    }

    /**
     * Returns the first adapter position of the page after currentPage, capped at the last page:
     * with 2 pages, pageSize 6 and currentPage 1, it returns 6.
     */
    public final int getNextPageOffset() {
        int nextPage = this.currentPage + 1;
        int page;
        if (nextPage >= this.getPageCount()) {
            page = this.getPageCount() - 1;
        } else {
            page = nextPage;
        }

        return page * this.pageSize;
    }

    @Override
    public boolean canScrollVertically() {
        return this.orientation == 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler,
                                  RecyclerView.State state) {
        // dy is clamped so offsetY stays between 0 and maxOffsetY, and the clamped value is
        // returned so RecyclerView sees the edge: offsetY 1800, maxOffsetY 1920 and dy 300 consume
        // only 120.
        int newOffset = this.offsetY + dy;

        try {
            if (newOffset > this.maxOffsetY) {
                dy = this.maxOffsetY - this.offsetY;
            } else if (newOffset < 0) {
                dy = 0 - this.offsetY;
            }

            this.offsetY += dy;
            this.setCurrentPage(this.getCurrentPage(), true);
            // Attached children move by the consumed amount, then fillItems rebuilds the window
            // for the new offset; the scroll direction only chooses the order in which views are
            // added.
            this.offsetChildrenVertical(-dy);
            if (dy > 0) {
                this.fillItems(recycler, state, true);
            } else {
                this.fillItems(recycler, state, false);
            }
        } catch (Throwable ignored) {
        }

        return dy;
    }

    @Override
    public boolean canScrollHorizontally() {
        return this.orientation == 1;
    }

    @Override
    public int scrollHorizontallyBy( int dx,
                                     RecyclerView.Recycler recycler,  RecyclerView.State state) {
        // Same clamping as vertical scrolling, applied to offsetX and maxOffsetX.
        int newOffset = this.offsetX + dx;

        try {
            if (newOffset > this.maxOffsetX) {
                dx = this.maxOffsetX - this.offsetX;
            } else if (newOffset < 0) {
                dx = 0 - this.offsetX;
            }

            this.offsetX += dx;
            this.setCurrentPage(this.getCurrentPage(), true);
            this.offsetChildrenHorizontal(-dx);
            if (dx > 0) {
                this.fillItems(recycler, state, true);
            } else {
                this.fillItems(recycler, state, false);
            }
        } catch (Throwable ignored) {
        }

        return dx;
    }

    @Override
    public void onMeasure( RecyclerView.Recycler recycler, RecyclerView.State state,
                           int widthSpec, int heightSpec) {
        try {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            int width = View.MeasureSpec.getSize(widthSpec);
            int widthMode = View.MeasureSpec.getMode(widthSpec);
            int height = View.MeasureSpec.getSize(heightSpec);
            int heightMode = View.MeasureSpec.getMode(heightSpec);
            // A known size is always measured exactly
            if (heightMode != View.MeasureSpec.EXACTLY && height > 0) {
                heightMode = View.MeasureSpec.EXACTLY;
            }

            if (widthMode != View.MeasureSpec.EXACTLY && width > 0) {
                widthMode = View.MeasureSpec.EXACTLY;
            }

            widthSpec = View.MeasureSpec.makeMeasureSpec(width, widthMode);
            heightSpec = View.MeasureSpec.makeMeasureSpec(height, heightMode);
            this.setMeasuredDimension(widthSpec, heightSpec);
        } catch (Throwable ignored) {
        }

    }

    @Override
    public void smoothScrollToPosition( RecyclerView view,
                                        RecyclerView.State state, int position) {
        // The target is the first position of the page holding position.
        int page = position / this.pageSize;
        if (page >= 0) {
            try {
                if (page < this.pageCount && this.recyclerView != null) {
                    int current = this.getCurrentPage();
                    // Jump close to far pages first so the smooth scroll stays short
                    if (Math.abs(page - current) > 3) {
                        if (page > current) {
                            this.smoothScrollToPage(page - 3);
                        } else if (page < current) {
                            this.smoothScrollToPage(page + 3);
                        }
                    }

                    RecyclerView.SmoothScroller scroller = new PagerSmoothScroller(this.recyclerView);
                    scroller.setTargetPosition(page * this.pageSize);
                    this.startSmoothScroll(scroller);
                }
            } catch (Throwable ignored) {
            }

        }
    }

    @Override
    public  PointF computeScrollVectorForPosition(int position) {
        PointF vector = new PointF();

        try {
            int[] offsets = this.getOffsetsForPosition(position);
            vector.x = offsets[0];
            vector.y = offsets[1];
        } catch (Throwable ignored) {
        }

        return vector;
    }

    /**
     * A call with the current page changes nothing; otherwise alwaysUpdatePage decides whether
     * calls made during scrolling may change currentPage.
     */
    public final void setCurrentPage(int page, boolean isScrolling) {
        if (page != this.currentPage) {
            if (this.alwaysUpdatePage) {
                this.currentPage = page;
            } else if (!isScrolling) {
                this.currentPage = page;
            }
        }
    }

    /**
     * Rounds the offset to the nearest page, moving to the next one only when more than half past
     * a page start: a 1000 tall viewport at offsetY 2600 is 600 into page 2, so it returns 3.
     * Offsets or sizes of zero or less give page 0.
     */
    public final int getCurrentPage() {
        int page = 0;
        int offset;
        if (this.canScrollVertically()) {
            int height = this.getAvailableHeight();
            offset = this.offsetY;
            if (offset <= 0 || height <= 0) {
                return page;
            }

            page = offset / height;
            if (offset % height <= height / 2) {
                return page;
            }
        } else {
            int width = this.getAvailableWidth();
            offset = this.offsetX;
            if (offset <= 0 || width <= 0) {
                return page;
            }

            page = offset / width;
            if (offset % width <= width / 2) {
                return page;
            }
        }

        return page + 1;
    }

    public final int getPageCount() {
        if (this.getItemCount() <= 0) {
            return 0;
        } else {
            int count = this.getItemCount() / this.pageSize;
            return this.getItemCount() % this.pageSize == 0 ? count : count + 1;
        }
    }

    public final int getAvailableHeight() {
        return this.getHeight()
                - this.getPaddingTop()
                - this.getPaddingBottom();
    }

    public final int getAvailableWidth() {
        return this.getWidth()
                - this.getPaddingLeft()
                - this.getPaddingRight();
    }

    /**
     * The view is always fetched first; it is added and laid out only when its cell meets
     * visibleRect, and otherwise recycled at once. Content coordinates become child coordinates by
     * subtracting the scroll offset, adding padding and insetting by margins: a cell at left 1440
     * with offsetX 1080, padding 0 and margin 8 is placed from 368 to 712 when 360 wide.
     */
    public final void layoutItem(RecyclerView.Recycler recycler, Rect visibleRect, int position) {
        try {
            View itemView = recycler.getViewForPosition(position);

            Rect itemRect = this.getItemRect(position);
            if (Rect.intersects(visibleRect, itemRect)) {
                this.addView(itemView);
                this.measureChildWithMargins(itemView, this.extraWidth, this.extraHeight);

                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layoutParams;
                int left = itemRect.left - this.offsetX + params.leftMargin + this.getPaddingLeft();
                int top = itemRect.top - this.offsetY + params.topMargin + this.getPaddingTop();
                int right = itemRect.right - this.offsetX - params.rightMargin + this.getPaddingLeft();
                int bottom = itemRect.bottom - this.offsetY - params.bottomMargin + this.getPaddingTop();
                this.layoutDecorated(itemView, left, top, right, bottom);
            } else {
                this.removeAndRecycleView(itemView, recycler);
            }
        }  catch (Throwable ignored) {
        }

    }

    @SuppressLint("CheckResult")
    public final void fillItems(RecyclerView.Recycler recycler, RecyclerView.State state, boolean layoutForward) {
        try {
            if (state.isPreLayout())
                return;
            // Viewport in content coordinates, widened by one cell on every side and clipped to
            // the content bounds, so views just off screen are already in place when scrolling
            // starts.
            Rect visibleRect = new Rect(this.offsetX - this.itemWidth, this.offsetY - this.itemHeight, this.getAvailableWidth() + this.offsetX + this.itemWidth, this.getAvailableHeight() + this.offsetY + this.itemHeight);
            visibleRect.intersect(0, 0, this.maxOffsetX + this.getAvailableWidth(), this.maxOffsetY + this.getAvailableHeight());
            // Lay out two pages before and after the current one
            int startIndex = Math.max(this.getCurrentPage() * this.pageSize - this.pageSize * 2, 0), endIndex = startIndex + this.pageSize * 4;
            if (endIndex > this.getItemCount())
                endIndex = this.getItemCount();
            // Every attached view is scrapped first, so each pass re-fetches from scrap the views
            // it still shows; scrapped views left unused are recycled at the end of the layout or
            // scroll pass.
            this.detachAndScrapAttachedViews(recycler);
            if (layoutForward) {
                for (int position = startIndex; position < endIndex; position++) {
                    this.layoutItem(recycler, visibleRect, position);
                }
            } else {
                for (int position = endIndex - 1; position >= startIndex; position--) {
                    this.layoutItem(recycler, visibleRect, position);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Page size is fixed when the manager is built; orientation follows the meaning described for
     * its field.
     */
    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.itemRects = new SparseArray<>();
        this.orientation = orientation;
        this.rows = rows;
        this.columns = columns;
        this.pageSize = this.rows * this.columns;
    }
}
