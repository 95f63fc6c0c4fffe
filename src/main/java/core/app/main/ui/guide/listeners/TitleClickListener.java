/*
 * One shared instance with an empty onClick; setting it on a view makes that view clickable, so
 * the view keeps its taps.
 */
package core.app.main.ui.guide.listeners;

import android.view.View;

/**
 * Takes a tap on a guide's title, text, countdown or header/footer view and does nothing with it,
 * so that it does not reach the root, whose click closes the guide.
 */
public final class TitleClickListener implements View.OnClickListener {

    public static final TitleClickListener INSTANCE = new TitleClickListener();

    private TitleClickListener() {
    }

    @Override
    public void onClick(View view) {
        // the tap is consumed here
    }
}
