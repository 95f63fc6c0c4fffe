package com.ixvoro.bibleapp.church;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.base.widget.layer.Layer;

@RunWith(RobolectricTestRunner.class)
public class ChurchSurfaceViewTest {

    /** Records the rect of each draw and the thread that drew it. */
    static final class RecordingLayer extends Layer {
        final LinkedBlockingQueue<Object[]> draws = new LinkedBlockingQueue<>();

        @Override
        public void draw(Canvas canvas, Rect dirty) {
            draws.add(new Object[] {dirty, Thread.currentThread()});
        }
    }

    private static Object[] nextDraw(RecordingLayer layer) throws InterruptedException {
        Object[] draw = layer.draws.poll(5, TimeUnit.SECONDS);
        assertTrue("the layer was drawn", draw != null);
        assertNotSame(Looper.getMainLooper().getThread(), draw[1]);
        return draw;
    }

    @Test
    public void drawsItsLayersOnTheRenderThreadAndMergesTheirRects() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChurchSurfaceView view = new ChurchSurfaceView(activity, null);
        activity.setContentView(view);
        RecordingLayer first = new RecordingLayer();
        RecordingLayer second = new RecordingLayer();
        view.addLayers(Arrays.asList(first, second, first));
        assertEquals(Arrays.asList(first, second), view.layers);
        assertSame(view, first.host);
        assertSame(first, view.getLayer(RecordingLayer.class));

        // no surface yet: nothing is drawn
        first.host.invalidateRects(new Rect(0, 0, 10, 10));
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> new Rect(0, 0, 200, 100));
        view.surfaceCreated(holder);
        assertNull(nextDraw(first)[0]);
        assertNull(nextDraw(second)[0]);

        first.host.invalidateRects(new Rect(10, 10, 20, 20), new Rect(50, 5, 60, 15));
        assertEquals(new Rect(10, 5, 60, 20), nextDraw(first)[0]);
        assertEquals(new Rect(10, 5, 60, 20), nextDraw(second)[0]);

        first.host.invalidateRects(new Rect(0, 0, 200, 50), new Rect(0, 50, 200, 100));
        assertNull(nextDraw(first)[0]);
        first.host.invalidateRects(new Rect(0, 0, 200, 50));
        assertEquals(new Rect(0, 0, 200, 50), nextDraw(first)[0]);

        activity.setContentView(new android.widget.FrameLayout(activity));
        assertNull(first.host);
        assertTrue(view.layers.isEmpty());
        view.renderThread.join(5000);
        assertFalse(view.renderThread.isAlive());
    }
}
