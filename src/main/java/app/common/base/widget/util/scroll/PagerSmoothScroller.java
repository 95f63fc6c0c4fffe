/*
 * Replaces LinearSmoothScroller's snap to the found target with one decelerating scroll along the
 * layout manager's scroll vector.
 */
package app.common.base.widget.util.scroll;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/** Scrolls by the layout manager's scroll vector to the target's page and stops there. */
public class PagerSmoothScroller extends LinearSmoothScroller {

    public PagerSmoothScroller(RecyclerView recyclerView) {
        super(recyclerView.getContext());
    }

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
        PointF vector = computeScrollVectorForPosition(getTargetPosition());
        // Without a vector the action is left unchanged.
        if (vector == null) {
            return;
        }
        int dx = Math.round(vector.x);
        int dy = Math.round(vector.y);
        // The duration follows the longer axis; a vector (0.4, 0) rounds to (0, 0), gives time 0
        // and leaves the action unchanged.
        int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
        if (time > 0) {
            action.update(dx, dy, time, mDecelerateInterpolator);
        }
    }
}
