/*
 * Holds the countdown screen's views: the root, an inner container, the illustration's picture,
 * text and button, and the view that counts down, each fixed at construction.
 */
package app.core.base.databinding;

import android.widget.FrameLayout;

import com.ixvoro.bibleapp.audio.download.view.QuizCountdownView;

public final class CountdownBinding {

    public final FrameLayout root;
    public final FrameLayout container;
    public final IllustrationBinding illustration;
    public final QuizCountdownView countdownView;

    public CountdownBinding(FrameLayout root, FrameLayout container, IllustrationBinding illustration,
                            QuizCountdownView countdownView) {
        this.root = root;
        this.container = container;
        this.illustration = illustration;
        this.countdownView = countdownView;
    }
}
