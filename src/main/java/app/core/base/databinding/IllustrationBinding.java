/*
 * Groups the illustration's three views, found by id under one root, so that screens can reach
 * them as fields.
 */
package app.core.base.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.bibleapp.R;

/** The guide's illustration: a picture, a line of text and a button. */
public final class IllustrationBinding {

    public final View root;
    public final ImageView image;
    public final TextView text;
    public final Button actionButton;

    /**
     * Private, so instances come only from bind.
     */
    private IllustrationBinding(View root, ImageView image, TextView text, Button actionButton) {
        this.root = root;
        this.image = image;
        this.text = text;
        this.actionButton = actionButton;
    }

    /**
     * findViewById returns null for an id that is not under root, so a layout lacking one of these
     * ids leaves that field null.
     */
    public static IllustrationBinding bind(View root) {
        return new IllustrationBinding(root, root.findViewById(R.id.illustration_image),
                root.findViewById(R.id.illustration_text), root.findViewById(R.id.illustration_button));
    }
}
