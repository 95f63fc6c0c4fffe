/*
 * Holds the top bar's views: the root, the close and menu images, a play control typed only as
 * View, and the timer text.
 */
package com.ixvoro.bibleapp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvoro.bibleapp.common.view.TypefaceTextView;

public final class ChurchTopBarBinding {

    public final ConstraintLayout root;
    public final ImageView closeButton;
    public final View playButton;
    public final ImageView menuButton;
    public final TypefaceTextView timerText;

    public ChurchTopBarBinding(ConstraintLayout root, ImageView closeButton, View playButton, ImageView menuButton,
                               TypefaceTextView timerText) {
        this.root = root;
        this.closeButton = closeButton;
        this.playButton = playButton;
        this.menuButton = menuButton;
        this.timerText = timerText;
    }
}
