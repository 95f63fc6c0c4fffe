/*
 * Builds a church dialog on the settings layout; when bit 1 of mask (value 2) is set, the callback
 * is dropped.
 */
package com.ixvoro.bibleapp.church.dialog.guide;

import android.content.Context;

import com.ixvoro.bibleapp.R;
import com.ixvoro.bibleapp.church.dialog.ChurchDialog;

public final class SettingsDialog extends ChurchDialog {

    /** mask bit 1: no callback. */
    public SettingsDialog(Context context, Callback callback, int mask) {
        super(context, R.layout.dialog_church_settings, (mask & 2) != 0 ? null : callback);
    }
}
