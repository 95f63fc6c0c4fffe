/*
 * Builds a church dialog on the help layout; when bit 1 of mask (value 2) is set, it gets no
 * callback.
 */
package com.ixvoro.bibleapp.church.dialog.guide;

import android.content.Context;

import com.ixvoro.bibleapp.R;
import com.ixvoro.bibleapp.church.dialog.ChurchDialog;

public final class HelpDialog extends ChurchDialog {

    /** mask bit 1: no callback. */
    public HelpDialog(Context context, Callback callback, int mask) {
        super(context, R.layout.dialog_church_help, (mask & 2) != 0 ? null : callback);
    }
}
