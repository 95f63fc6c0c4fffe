/*
 * Holds the quiz guide's choose layout: two frames, a nested content binding with its own title
 * and body, an illustration binding, and a separate title and subtitle.
 */
package core.app.main.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import app.core.base.databinding.IllustrationBinding;

public final class GuideChooseBinding {

    public final FrameLayout root;
    public final FrameLayout rootFrame;
    /**
     * content's titleText is a different view from this binding's title.
     */
    public final ContentBinding content;
    public final IllustrationBinding illustration;
    public final TextView title;
    public final TextView subtitle;

    public GuideChooseBinding(FrameLayout root, FrameLayout rootFrame, ContentBinding content,
                              IllustrationBinding illustration, TextView title, TextView subtitle) {
        this.root = root;
        this.rootFrame = rootFrame;
        this.content = content;
        this.illustration = illustration;
        this.title = title;
        this.subtitle = subtitle;
    }
}
