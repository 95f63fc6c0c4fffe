/*
 * Base class of what a LayerHost draws; subclasses draw themselves and ask their host for redraws.
 */
package app.common.base.widget.layer;

import android.graphics.Canvas;
import android.graphics.Rect;

import app.common.base.widget.LayerHost;

/** Something drawn on a LayerHost; the host is set when the layer is added to it. */
public abstract class Layer {

    /**
     * Null before the layer is added to a host, and again after release.
     */
    public LayerHost host;

    /** Draws the layer; dirty is the part being redrawn, null for all of it. */
    public abstract void draw(Canvas canvas, Rect dirty);

    /** Frees what the layer holds once its host is gone. */
    public void release() {
        host = null;
    }
}
