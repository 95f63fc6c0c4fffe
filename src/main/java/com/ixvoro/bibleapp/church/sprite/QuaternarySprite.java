/*
 * Places the church_quaternary strip in slot 3, bottom right of the scene, at the given level.
 */
package com.ixvoro.bibleapp.church.sprite;

import android.content.res.Resources;

import com.ixvoro.bibleapp.R;

public final class QuaternarySprite extends LevelSprite {

    public QuaternarySprite(Resources resources, int level) {
        super(resources, R.drawable.church_quaternary, 3, level);
    }
}
