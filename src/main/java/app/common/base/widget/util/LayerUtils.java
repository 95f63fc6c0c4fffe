/*
 * Static helper for releasing a whole list of layers at once.
 */
package app.common.base.widget.util;

import java.util.List;

import app.common.base.widget.layer.Layer;

public final class LayerUtils {

    private LayerUtils() {
    }

    /** Releases every layer and empties the list. */
    public static void releaseAll(List<? extends Layer> layers) {
        for (Layer layer : layers) {
            layer.release();
        }
        // Cleared after the loop, not inside it, where removing would break the iteration.
        layers.clear();
    }
}
