/*
 * Lets a layer ask the view that draws it to redraw just the given rects.
 */
package app.common.base.widget;

import android.graphics.Rect;

/** A view that draws layers and redraws the rects that they invalidate. */
public interface LayerHost {

    void invalidateRects(Rect... rects);
}
