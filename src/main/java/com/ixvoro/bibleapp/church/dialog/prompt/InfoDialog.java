/*
 * Builds a church dialog on the info layout; when bit 1 of mask (value 2) is set, it gets no
 * callback.
 */
package com.ixvoro.bibleapp.church.dialog.prompt;

import android.content.Context;

import com.ixvoro.bibleapp.R;
import com.ixvoro.bibleapp.church.dialog.ChurchDialog;

public final class InfoDialog extends ChurchDialog {

    /** mask bit 1: no callback. */
    public InfoDialog(Context context, Callback callback, int mask) {
        super(context, R.layout.dialog_church_info, (mask & 2) != 0 ? null : callback);
    }
}
