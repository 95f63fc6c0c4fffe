/*
 * Tests the surface view that draws its layers on a separate render thread. A shadow swaps in a
 * holder that hands out plain canvases and counts the ones not yet given back, and a proxy holder
 * reports a 200 x 100 frame when the surface is created. Recording layers put each draw's dirty
 * rect, drawing thread and layer into a queue, and the tests read that queue on the main thread. A
 * blocking layer holds the render thread inside a frame, so the tests can add layers or invalidate
 * rects mid-frame and check what the following frame draws.
 */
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
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

import app.common.base.widget.layer.Layer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChurchSurfaceViewTest.CountingSurfaceView.class)
public class ChurchSurfaceViewTest {

    /** Records the rect of each draw, the thread that drew it and the layer. */
    static class RecordingLayer extends Layer {
        /**
         * Each entry holds the dirty rect at index 0, the drawing thread at index 1 and the layer
         * at index 2. Layers that share one queue show the order of draws across layers.
         */
        final LinkedBlockingQueue<Object[]> draws;

        RecordingLayer() {
            this(new LinkedBlockingQueue<>());
        }

        RecordingLayer(LinkedBlockingQueue<Object[]> draws) {
            this.draws = draws;
        }

        @Override
        public void draw(Canvas canvas, Rect dirty) {
            draws.add(new Object[] {dirty, Thread.currentThread(), this});
        }
    }

    /** Holds the render thread in its first draw until the gate opens. */
    static final class BlockingLayer extends RecordingLayer {
        final CountDownLatch drawing = new CountDownLatch(1);
        final CountDownLatch gate = new CountDownLatch(1);

        BlockingLayer(LinkedBlockingQueue<Object[]> draws) {
            super(draws);
        }

        @Override
        public void draw(Canvas canvas, Rect dirty) {
            // The draw is recorded and signalled before waiting, so a test that wakes on drawing
            // already finds the record in the queue.
            super.draw(canvas, dirty);
            drawing.countDown();
            try {
                // The wait is bounded at 5 s, so a test that never opens the gate still ends.
                // After the first countdown the gate stays open, so later frames pass straight
                // through.
                gate.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }

        /** Opens the gate from another thread after a while. */
        void openLater() {
            new Thread(() -> {
                SystemClock.sleep(300);
                gate.countDown();
            }).start();
        }
    }

    /** The surface's holder: hands out a canvas and counts those not yet given back. */
    @Implements(SurfaceView.class)
    public static class CountingSurfaceView extends ShadowSurfaceView {
        final AtomicInteger locked = new AtomicInteger();
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas(Rect dirty) {
                // Each lock adds one and each unlock takes one away, so a nonzero count after a
                // frame means a canvas was never given back.
                locked.incrementAndGet();
                return new Canvas();
            }

            @Override
            public void unlockCanvasAndPost(Canvas canvas) {
                locked.decrementAndGet();
            }
        };

        @Override
        @Implementation
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }

    /**
     * Every method called on this proxy returns the same 200 x 100 rect, which gives the view a
     * 200 x 100 surface frame.
     */
    private static final SurfaceHolder CREATED = (SurfaceHolder) Proxy.newProxyInstance(
            ChurchSurfaceViewTest.class.getClassLoader(), new Class<?>[] {SurfaceHolder.class},
            (proxy, method, args) -> new Rect(0, 0, 200, 100));

    private static ChurchSurfaceView surfaceWith(Layer... layers) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChurchSurfaceView view = new ChurchSurfaceView(activity, null);
        activity.setContentView(view);
        view.addLayers(Arrays.asList(layers));
        return view;
    }

    private static Object[] nextDraw(RecordingLayer layer) throws InterruptedException {
        Object[] draw = layer.draws.poll(5, TimeUnit.SECONDS);
        assertTrue("the layer was drawn", draw != null);
        // Fails if the layer was drawn on the main thread rather than the render thread.
        assertNotSame(Looper.getMainLooper().getThread(), draw[1]);
        return draw;
    }

    @Test
    public void drawsItsLayersOnTheRenderThreadAndMergesTheirRects() throws Exception {
        RecordingLayer first = new RecordingLayer();
        RecordingLayer second = new RecordingLayer();
        ChurchSurfaceView view = surfaceWith(first, second, first);
        Activity activity = (Activity) view.getContext();
        // The second add of first is dropped, so each layer appears once, in the order it was
        // first added.
        assertEquals(Arrays.asList(first, second), view.layers);
        assertSame(view, first.host);
        assertSame(first, view.getLayer(RecordingLayer.class));

        // no surface yet: nothing is drawn
        first.host.invalidateRects(new Rect(0, 0, 10, 10));
        view.surfaceCreated(CREATED);
        // The first frame after the surface is created has a null dirty rect, meaning the whole
        // surface; the invalidate made before the surface existed drew nothing of its own.
        assertNull(nextDraw(first)[0]);
        assertNull(nextDraw(second)[0]);

        first.host.invalidateRects(new Rect(10, 10, 20, 20), new Rect(50, 5, 60, 15));
        // The two rects merge into their union: left min(10, 50) = 10, top min(10, 5) = 5, right
        // max(20, 60) = 60, bottom max(20, 15) = 20.
        assertEquals(new Rect(10, 5, 60, 20), nextDraw(first)[0]);
        assertEquals(new Rect(10, 5, 60, 20), nextDraw(second)[0]);

        first.host.invalidateRects(new Rect(0, 0, 200, 50), new Rect(0, 50, 200, 100));
        // Two halves whose union covers the whole 200 x 100 frame come through as null, a full
        // redraw; a single half is passed on unchanged.
        assertNull(nextDraw(first)[0]);
        first.host.invalidateRects(new Rect(0, 0, 200, 50));
        assertEquals(new Rect(0, 0, 200, 50), nextDraw(first)[0]);

        // Taking the view out of the window detaches its layers and ends the render thread.
        activity.setContentView(new android.widget.FrameLayout(activity));
        assertNull(first.host);
        assertTrue(view.layers.isEmpty());
        view.renderThread.join(5000);
        assertFalse(view.renderThread.isAlive());
    }

    @Test
    public void layersAddedWhileAFrameIsDrawnWaitForItsEnd() throws Exception {
        LinkedBlockingQueue<Object[]> draws = new LinkedBlockingQueue<>();
        BlockingLayer blocking = new BlockingLayer(draws);
        RecordingLayer second = new RecordingLayer(draws);
        ChurchSurfaceView view = surfaceWith(blocking, second);
        view.surfaceCreated(CREATED);
        assertTrue(blocking.drawing.await(5, TimeUnit.SECONDS));
        // The gate opens 300 ms later from another thread. Meanwhile the main thread adds third
        // while the frame is still held.
        blocking.openLater();
        RecordingLayer third = new RecordingLayer(draws);
        view.addLayers(Arrays.asList(third));
        // the held frame ends whole, then the next one draws the added layer too
        for (Layer expected : Arrays.asList(blocking, second, blocking, second, third)) {
            // The held frame finishes with only the layers it began with; third first appears in
            // the next frame.
            assertSame(expected, draws.poll(5, TimeUnit.SECONDS)[2]);
        }
    }

    @Test
    public void rectsInvalidatedWhileAFrameIsDrawnAreAllRedrawn() throws Exception {
        LinkedBlockingQueue<Object[]> draws = new LinkedBlockingQueue<>();
        BlockingLayer blocking = new BlockingLayer(draws);
        ChurchSurfaceView view = surfaceWith(blocking);
        view.surfaceCreated(CREATED);
        assertTrue(blocking.drawing.await(5, TimeUnit.SECONDS));
        // The records of the held frame are dropped, so the next poll returns the frame drawn
        // after the gate opens.
        draws.clear();
        Rect left = new Rect(0, 0, 10, 10);
        Rect right = new Rect(150, 50, 160, 60);
        view.invalidateRects(left);
        view.invalidateRects(right);
        blocking.gate.countDown();
        Rect dirty = (Rect) draws.poll(5, TimeUnit.SECONDS)[0];
        // Both rects, invalidated while the frame was held, must reach the next frame: either
        // through a full redraw or through a dirty rect that contains each of them.
        assertTrue(dirty == null || dirty.contains(left) && dirty.contains(right));
    }

    @Test
    public void aLayerThatFailsStillGivesTheCanvasBack() throws Exception {
        Layer failing = new Layer() {
            @Override
            public void draw(Canvas canvas, Rect dirty) {
                throw new IllegalStateException("cannot draw");
            }
        };
        ChurchSurfaceView view = surfaceWith(failing);
        view.surfaceCreated(CREATED);
        FutureTask<Void> frameDone = new FutureTask<>(() -> { }, null);
        // Once this empty task has run on the render handler, the work queued ahead of it there
        // has finished.
        view.renderHandler.post(frameDone);
        frameDone.get(5, TimeUnit.SECONDS);
        CountingSurfaceView surface = Shadow.extract(view);
        // A count of 0 shows that the canvas was unlocked even though the layer's draw threw.
        assertEquals(0, surface.locked.get());
    }
}
