/*
 * Draws a horizontal bar: a track rect plus a fill whose width is progress percent, or the full
 * width in the COMPLETE colour when state is 1. Each setter stores its value and then asks the
 * host to redraw the rect.
 */
package com.ixvoro.bibleapp.church.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.ixvoro.bibleapp.church.ChurchScreen;

import app.common.base.widget.layer.Layer;

/** A bar of the church's progress, 0 to 100; state 1 shows it complete. */
public class ProgressSprite extends Layer {

    public static final int TRACK = 0xFF546E7A;
    public static final int FILL = 0xFF42A5F5;
    public static final int COMPLETE = 0xFFFFC107;

    public final Rect rect;
    public int progress;
    public int state;
    private final Paint paint = new Paint();

    public ProgressSprite() {
        int width = ChurchScreen.width;
        int top = ChurchScreen.height * 22 / 100;
        // Spans 10 to 90 percent of the width and is one fortieth of the height tall, starting at
        // 22 percent down; on 720 by 1280 that is x 72 to 648 and y 281 to 313.
        rect = new Rect(width / 10, top, width * 9 / 10, top + ChurchScreen.height / 40);
    }

    public void setProgress(int progress) {
        // Clamped to 0 to 100, so 150 shows as full and -5 as empty.
        this.progress = Math.max(0, Math.min(progress, 100));
        refresh();
    }

    public void setState(int state) {
        this.state = state;
        refresh();
    }

    private void refresh() {
        if (host != null) {
            host.invalidateRects(rect);
        }
    }

    @Override
    public void draw(Canvas canvas, Rect dirty) {
        paint.setColor(TRACK);
        canvas.drawRect(rect, paint);
        paint.setColor(state == 1 ? COMPLETE : FILL);
        // State 1 draws the full width whatever progress holds.
        int shown = state == 1 ? 100 : progress;
        // Float division keeps partial pixels: 37 percent of a 576 px track is 213.12 px.
        canvas.drawRect(rect.left, rect.top, rect.left + rect.width() * shown / 100f, rect.bottom, paint);
    }
}
