/*
 * Subclasses TextView with only the two-argument constructor, so it can be inflated from XML but
 * adds no behaviour.
 */
package com.ixvoro.bibleapp.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView for layouts. */
public class TypefaceTextView extends TextView {

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
