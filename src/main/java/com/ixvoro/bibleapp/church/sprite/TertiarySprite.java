/*
 * Places the church_tertiary strip in slot 2, bottom left of the scene, at the given level.
 */
package com.ixvoro.bibleapp.church.sprite;

import android.content.res.Resources;

import com.ixvoro.bibleapp.R;

public final class TertiarySprite extends LevelSprite {

    public TertiarySprite(Resources resources, int level) {
        super(resources, R.drawable.church_tertiary, 2, level);
    }
}
