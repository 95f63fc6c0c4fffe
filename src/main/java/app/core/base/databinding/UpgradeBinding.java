/*
 * Holds the upgrade screen's views: the root, an inner container, the illustration's views and one
 * text view, all fixed at construction.
 */
package app.core.base.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

public final class UpgradeBinding {

    public final FrameLayout root;
    public final FrameLayout container;
    public final IllustrationBinding illustration;
    public final TextView textView;

    public UpgradeBinding(FrameLayout root, FrameLayout container, IllustrationBinding illustration,
                          TextView textView) {
        this.root = root;
        this.container = container;
        this.illustration = illustration;
        this.textView = textView;
    }
}
