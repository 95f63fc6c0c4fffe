/*
 * Builds a church dialog on the hint layout; when bit 1 of mask (value 2) is set, it gets no
 * callback.
 */
package com.ixvoro.bibleapp.church.dialog.guide;

import android.content.Context;

import com.ixvoro.bibleapp.R;
import com.ixvoro.bibleapp.church.dialog.ChurchDialog;

public final class HintDialog extends ChurchDialog {

    /** mask bit 1: no callback. */
    public HintDialog(Context context, Callback callback, int mask) {
        super(context, R.layout.dialog_church_hint, (mask & 2) != 0 ? null : callback);
    }
}
