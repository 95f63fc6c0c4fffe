/*
 * Holds references to the church controls layout's views, all set once in the constructor: three
 * buttons, each with a text, plus a frame, an icon, a label and an inner layout.
 */
package com.ixvoro.bibleapp.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvoro.bibleapp.common.view.TypefaceTextView;

public final class ChurchControlsBinding {

    public final LinearLayout root;
    public final LinearLayout firstButton;
    public final LinearLayout secondButton;
    public final LinearLayout thirdButton;
    public final FrameLayout contentFrame;
    public final ImageView iconView;
    /**
     * root and rootLayout are separate constructor arguments, so they need not be the same view.
     */
    public final LinearLayout rootLayout;
    public final TextView labelView;
    /**
     * The three button texts are TypefaceTextView, while labelView is a plain TextView.
     */
    public final TypefaceTextView firstText;
    public final TypefaceTextView secondText;
    public final TypefaceTextView thirdText;

    public ChurchControlsBinding(LinearLayout root, LinearLayout firstButton, LinearLayout secondButton,
                                 LinearLayout thirdButton, FrameLayout contentFrame, ImageView iconView,
                                 LinearLayout rootLayout, TextView labelView, TypefaceTextView firstText,
                                 TypefaceTextView secondText, TypefaceTextView thirdText) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.contentFrame = contentFrame;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.labelView = labelView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
