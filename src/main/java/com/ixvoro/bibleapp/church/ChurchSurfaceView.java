/*
 * Draws a stack of layers onto a SurfaceView from its own render thread. Callers add layers or
 * report dirty rectangles, and each request becomes message 101 on the render thread's handler.
 * handleRenderMessage merges requests that are already queued, then draws every layer into the
 * locked canvas. The layers list is also the lock: adding layers, each frame and surface
 * destruction all synchronize on it, so a frame never runs while the surface is being torn down.
 * Frames are drawn only between surfaceCreated, which records the frame rect and sets
 * surfaceValid, and surfaceDestroyed; detaching releases the layers and stops the thread.
 */
package com.ixvoro.bibleapp.church;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ixvoro.bibleapp.StringCodec;
import com.ixvoro.bibleapp.common.track.Tracker;
import app.common.base.widget.LayerHost;
import app.common.base.widget.layer.Layer;
import app.common.base.widget.util.LayerUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChurchSurfaceView  extends SurfaceView  implements SurfaceHolder.Callback ,LayerHost {
    /**
     * Layers are drawn in list order, so later layers paint over earlier ones; the list is also
     * the monitor shared by the UI thread and the render thread.
     */
    public final ArrayList<Layer> layers = new ArrayList<>();
    /**
     * Stays null until surfaceCreated; invalidateRects does nothing while it is null, and
     * drawLayers locks this whole frame when it gets no dirty rect.
     */
    public Rect surfaceRect;
    public final HandlerThread renderThread;
    public final Handler renderHandler;
    /**
     * Volatile because the UI thread writes it and the render thread reads it; it is read again
     * under the layers lock before each frame.
     */
    public volatile boolean surfaceValid;

    /**
     * Layers already in the list, judged by contains, are skipped so none is drawn twice. Each new
     * layer gets this view as its host. A full redraw is queued only once the surface exists;
     * layers added earlier appear through the redraw that surfaceCreated queues.
     */
    public final void addLayers(List<? extends Layer> newLayers) {
        synchronized (this.layers) {
            Iterator<? extends Layer> iterator = newLayers.iterator();
            while (iterator.hasNext()) {
                Layer layer = iterator.next();
                if (!this.layers.contains(layer)) {
                    layer.host = this;
                    this.layers.add(layer);
                }
            }
        }
        if (this.surfaceValid) {
            Handler handler = this.renderHandler;
            if (handler != null) {
                handler.sendEmptyMessage(101);
            }
        }
    }

    /**
     * Runs on the render thread with the layers lock held. A null rect locks the whole surface
     * frame and is passed on to each layer as null; otherwise only that area is locked and
     * redrawn. Unlocking in finally posts the canvas even when a layer throws, so the surface is
     * not left locked.
     */
    public final void drawLayers(Rect rect) {
        Canvas canvas = getHolder().lockCanvas((rect == null) ?
                this.surfaceRect : rect);
        try {
            Iterator<Layer> iterator = this.layers.iterator();
            while (iterator.hasNext()) {
                iterator.next().draw(canvas, rect);
            }
        } finally {
            getHolder().unlockCanvasAndPost(canvas);
        }
    }

    /**
     * Returns the first layer whose class is layerClass or a subclass of it, in list order, or
     * null when nothing matches or layerClass is null.
     */
    public final <E extends Layer> E getLayer(Class<E> layerClass) {
        if (layerClass != null) {
            Iterator<Layer> iterator = this.layers.iterator();
            while (iterator.hasNext()) {
                Layer layer = iterator.next();
                if (layerClass.isAssignableFrom(layer.getClass()))
                    return (E) layer;
            }
            return null;
        }
        return null;
    }

    @Override
    public void invalidateRects(Rect... rects) {
        try {
            if (this.surfaceRect == null)
                return;
            // Stays null for an empty argument list, which asks for a full redraw.
            Rect dirty = null;
            if (!(rects.length == 0)) {
                // The union starts from the first rect and each rect widens it; for example
                // (10,10,100,100) and (50,200,300,400) give (10,10,300,400), which is sent as the
                // dirty area because its left edge is above zero.
                Rect rect = new Rect(rects[0]);
                for (Rect other : rects) {
                    rect.set(Math.min(rect.left, other.left), Math.min(
                            rect.top, other.top), Math.max(rect.right, other.right), Math
                            .max(rect.bottom, other.bottom));
                }
                // A union covering the whole surface is sent as null, which redraws everything
                if (rect.left <= 0 && rect.top <= 0) {
                    if (rect.width() == this.surfaceRect.width()) {
                        if (rect.height() != this.surfaceRect.height()) {
                            dirty = rect;
                        }
                    } else {
                        dirty = rect;
                    }
                } else {
                    dirty = rect;
                }
            }
            Handler handler = this.renderHandler;
            // Surface validity is not checked here; handleRenderMessage skips the frame when the
            // surface is gone.
            Message message = this.renderHandler.obtainMessage();
            message.what = 101;
            message.obj = dirty;
            handler.sendMessage(message);
        } catch (Throwable ignored) {
            // errors while invalidating are ignored
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The frame is recorded and a full redraw queued, so layers added before the surface
        // existed get drawn.
        Rect rect = holder.getSurfaceFrame();
        this.surfaceRect = rect;
        this.surfaceValid = true;
        Handler handler = this.renderHandler;
        if (handler != null)
            handler.sendEmptyMessage(101);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * The render thread must be started before getLooper is called, so the handler is built after
     * start. Its callback runs handleRenderMessage on that thread for every message.
     */
    public ChurchSurfaceView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        setKeepScreenOn(true);
        getHolder().addCallback( this);
        this.renderThread = new HandlerThread(StringCodec.decode(""));
        this.renderThread.start();
        this.renderHandler = new Handler(this.renderThread.getLooper(),
                message -> handleRenderMessage(this, message));
    }

    /**
     * Always returns true, so the Handler treats every message as handled; messages other than 101
     * are ignored. Any failure is reported through Tracker instead of being thrown, which keeps
     * the render thread's looper running.
     */
    public static final boolean handleRenderMessage(ChurchSurfaceView view, Message message) {
        try {
            if (message.what == 101) {
                // Pending redraws are merged into this one, which then redraws the whole surface
                boolean merged = message.getTarget().hasMessages(101);
                if (merged)
                    message.getTarget().removeMessages(101);
                synchronized (view.layers) {
                    // surfaceDestroyed clears the flag under this same lock, so a frame either
                    // finishes before destruction or is skipped.
                    if (!view.surfaceValid)
                        return true;
                    Object obj = message.obj;
                    // Only a single request that carries a Rect draws a partial area; merged
                    // requests and null areas redraw the full surface.
                    view.drawLayers((!merged && obj instanceof Rect) ? (Rect) obj : null);
                }
            }
        } catch (Throwable throwable) {
            Tracker.track(StringCodec.decode(""), null, null, null, throwable.getMessage(), null, null, 110);
        }
        return true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // waits for a frame being drawn to end
        synchronized (this.layers) {
            this.surfaceValid = false;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Layers are released under the lock so no frame draws them halfway through release; then
        // pending messages are removed and the thread's looper is quit.
        synchronized (this.layers) {
            LayerUtils.releaseAll(this.layers);
        }
        Handler handler = this.renderHandler;
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        HandlerThread handlerThread = this.renderThread;
        if (handlerThread != null)
            handlerThread.quit();
    }
}
