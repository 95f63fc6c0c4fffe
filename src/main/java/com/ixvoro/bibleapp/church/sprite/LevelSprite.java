/*
 * Decodes a horizontal strip bitmap and draws one slice of it, scaled into a fixed square. The
 * square's position comes from the slot and ChurchScreen's size, and the slice comes from frame. A
 * caller that changes level or frame calls refresh to have the rect redrawn.
 */
package com.ixvoro.bibleapp.church.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.ixvoro.bibleapp.church.ChurchScreen;
import com.ixvoro.bibleapp.church.logic.ChurchItem;

import app.common.base.widget.layer.Layer;

/** An item of the scene: draws the frame of its level from a strip of frames, one a level. */
public class LevelSprite extends Layer {

    public static final int FRAMES = ChurchItem.MAX_LEVEL + 1;

    public final Bitmap strip;
    public final Rect rect;
    public int level;
    public int frame;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    /** slot 0 to 3: the item's place in the scene, two by two. */
    public LevelSprite(Resources resources, int stripResource, int slot, int level) {
        strip = BitmapFactory.decodeResource(resources, stripResource);
        // The side is a third of the screen width: 240 px on a 720 px wide screen.
        int size = ChurchScreen.width / 3;
        // Even slots are centred at a quarter of the width and odd slots at three quarters; slots
        // 0 and 1 sit at 42 percent of the height and slots 2 and 3 at 64, so slot 3 on 720 by
        // 1280 is centred at 540, 819.
        int centerX = ChurchScreen.width * (slot % 2 == 0 ? 1 : 3) / 4;
        int centerY = ChurchScreen.height * (slot < 2 ? 42 : 64) / 100;
        // Both halves use size / 2 rounded down, so an odd size loses one pixel.
        rect = new Rect(centerX - size / 2, centerY - size / 2, centerX + size / 2, centerY + size / 2);
        this.level = level;
        this.frame = frameFor(level);
    }

    public int frameFor(int level) {
        // Clamps to 0 to 4, so a level out of range still picks an existing frame.
        return Math.max(0, Math.min(level, FRAMES - 1));
    }

    /** Redraws the sprite on its host. */
    public void refresh() {
        if (host != null) {
            host.invalidateRects(rect);
        }
    }

    @Override
    public void draw(Canvas canvas, Rect dirty) {
        // A null dirty rect means the sprite always draws.
        if (dirty != null && !Rect.intersects(dirty, rect)) {
            return;
        }
        // Integer division: a 1000 px strip gives 200 px frames, and any leftover pixels past the
        // fifth frame are never drawn.
        int frameWidth = strip.getWidth() / FRAMES;
        Rect source = new Rect(frame * frameWidth, 0, (frame + 1) * frameWidth, strip.getHeight());
        canvas.drawBitmap(strip, source, rect, paint);
    }

    @Override
    public void release() {
        super.release();
        // The bitmap is recycled here, so draw must not run after release.
        strip.recycle();
    }
}
