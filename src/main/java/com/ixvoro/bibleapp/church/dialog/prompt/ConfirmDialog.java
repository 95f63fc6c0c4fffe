/*
 * Builds a church dialog on the confirm layout and passes the callback on as given, with no mask.
 */
package com.ixvoro.bibleapp.church.dialog.prompt;

import com.ixvoro.bibleapp.R;
import com.ixvoro.bibleapp.church.ChurchActivity;
import com.ixvoro.bibleapp.church.dialog.ChurchDialog;

/** Asks before leaving the screen: its confirm button leaves, its close button stays. */
public final class ConfirmDialog extends ChurchDialog {

    public ConfirmDialog(ChurchActivity activity, Callback callback) {
        super(activity, R.layout.dialog_church_confirm, callback);
        // The confirm button finishes the hosting activity directly rather than going through the
        // callback.
        findViewById(R.id.dialog_confirm).setOnClickListener(view -> activity.finish());
    }
}
