/*
 * Binds a dialog to one item and prints that item's stored level against MAX_LEVEL when the dialog
 * is built, and again after each raise through the activity's view model.
 */
package com.ixvoro.bibleapp.church.dialog.prompt;

import android.widget.TextView;

import com.ixvoro.bibleapp.R;
import com.ixvoro.bibleapp.church.ChurchActivity;
import com.ixvoro.bibleapp.church.dialog.ChurchDialog;
import com.ixvoro.bibleapp.church.logic.ChurchItem;
import com.ixvoro.bibleapp.church.logic.ChurchState;

/** Shows an item and its level; its button raises the item a level. */
public final class ItemDialog extends ChurchDialog {

    public final ChurchItem item;
    private final TextView text;

    public ItemDialog(ChurchItem item, ChurchActivity activity, Callback callback) {
        super(activity, R.layout.dialog_church_item, callback);
        this.item = item;
        // The text view must be found before showLevel runs, since showLevel writes into it.
        text = findViewById(R.id.dialog_text);
        showLevel();
        findViewById(R.id.dialog_raise).setOnClickListener(view -> {
            activity.getViewModel().raise(item);
            // The level is read back from ChurchState, so the text shows whatever level raise
            // stored.
            showLevel();
        });
    }

    /**
     * Formats church_item_level with the item name, its stored level (0 if never stored) and
     * MAX_LEVEL, for example Primary, 2, 4.
     */
    private void showLevel() {
        text.setText(getContext().getString(R.string.church_item_level, item.name,
                ChurchState.INSTANCE.getLevel(item), ChurchItem.MAX_LEVEL));
    }
}
