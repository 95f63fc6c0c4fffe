/*
 * Holds a content layout's root and its body and title texts.
 */
package core.app.main.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContentBinding {

    public final ConstraintLayout root;
    public final TextView bodyText;
    public final TextView titleText;

    public ContentBinding(ConstraintLayout root, TextView bodyText, TextView titleText) {
        this.root = root;
        this.bodyText = bodyText;
        this.titleText = titleText;
    }
}
