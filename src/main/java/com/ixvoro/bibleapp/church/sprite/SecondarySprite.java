/*
 * Places the church_secondary strip in slot 1, top right of the scene, at the given level.
 */
package com.ixvoro.bibleapp.church.sprite;

import android.content.res.Resources;

import com.ixvoro.bibleapp.R;

public final class SecondarySprite extends LevelSprite {

    public SecondarySprite(Resources resources, int level) {
        super(resources, R.drawable.church_secondary, 1, level);
    }
}
