/*
 * Places the church_primary strip in slot 0, top left of the scene, at the given level.
 */
package com.ixvoro.bibleapp.church.sprite;

import android.content.res.Resources;

import com.ixvoro.bibleapp.R;

public final class PrimarySprite extends LevelSprite {

    public PrimarySprite(Resources resources, int level) {
        super(resources, R.drawable.church_primary, 0, level);
    }
}
