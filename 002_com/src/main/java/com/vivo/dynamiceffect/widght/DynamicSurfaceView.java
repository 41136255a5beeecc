/*
 * Renders a video gift effect on a translucent OpenGL ES 2 surface drawn above other windows. A
 * VideoGiftRenderer is supplied through setListener. When it reports a new Surface, this view
 * keeps it, marks itself ready and hands it to the PlayController set earlier. Layout changes are
 * forwarded to the renderer on the GL thread as a quad sized from the measured view and the stored
 * video size.
 */
package com.vivo.dynamiceffect.widght;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.ViewGroup;

import com.vivo.dynamiceffect.playcontroller.PlayController;

import live.effect.DynamicEffectView;

import video.render.VideoGiftRenderer;
import video.render.VideoRenderer;

public class DynamicSurfaceView extends GLSurfaceView implements DynamicEffectView {
    private int renderMode;
    private float viewWidth;
    private float viewHeight;
    private Surface surface;
    private boolean surfaceReady;
    private PlayController playController;
    private VideoGiftRenderer renderer;

    public DynamicSurfaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Initial value returned by getState until setState is called.
        renderMode = 2;
        setEGLContextClientVersion(2);
        // RGBA with 8 bits per channel, a 16-bit depth buffer and no stencil. The alpha channel,
        // together with the translucent holder format, lets content below show through.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        if (renderer != null) {
            renderer.setSurfaceListener(surfaceCallback);
        }
        setZOrderOnTop(true);
        // Keeps the EGL context across pause so GL resources need not be rebuilt.
        setPreserveEGLContextOnPause(true);
    }

    @Override
    public final boolean isReady() {
        return surfaceReady;
    }

    @Override
    public final void prepare() {
        if (renderer != null)
        {
            renderer.resume();
        }
    }

    @Override
    public final void setListener(VideoGiftRenderer videoGiftRenderer) {
        renderer = videoGiftRenderer;
        // GLSurfaceView allows setRenderer only once per view and requires it before
        // setRenderMode, so this method is meant for a single call and the order must be kept.
        setRenderer(renderer);
        if (renderer != null) {
            renderer.setSurfaceListener(surfaceCallback);
        }
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public final void setPosition(float viewWidth, float viewHeight) {
        // Non-positive sizes keep the previously stored values, which lets onMeasure resend them.
        if (viewWidth > 0 && viewHeight > 0) {
            this.viewWidth = viewWidth;
            this.viewHeight = viewHeight;
        }
        if (renderer != null) {
            // Measured size is captured here on the calling thread. The stored video size is read
            // when the queued task runs on the GL thread.
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            queueEvent(() -> renderer.setQuad(width, height, this.viewWidth, this.viewHeight));
        }
    }

    @Override
    public final void setState(int state) {
        renderMode = state;
        if (renderer != null) {
            renderer.setGeometryType(state);
        }
    }

    @Override
    public final void attachTo(ViewGroup parent) {
        // Only removes this view from parent; it adds nothing.
        parent.removeView(this);
    }

    @Override
    public final void detach() {
        if (renderer != null) {
            renderer.pause();
        }
    }

    @Override
    public final void addTo(ViewGroup parent) {
        // Skips the add if this view is already in parent. Otherwise it detaches from any old
        // parent first, since Android refuses to add a view that still has one.
        if (-1 == parent.indexOfChild(this)) {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            parent.addView(this);
        }
    }

    @Override
    public final void setPlayController(PlayController playController) {
        this.playController = playController;
    }

    @Override
    public final int getState() {
        return renderMode;
    }

    private final VideoRenderer.SurfaceListener surfaceCallback = surface -> {
        // The previous Surface is released before being replaced, and the controller is told only
        // if one has been set.
        if (this.surface != null) {
            this.surface.release();
        }
        this.surface = surface;
        surfaceReady = true;
        if (playController != null) {
            playController.setSurface(surface);
            playController.onSurfaceAvailable();
        }
    };

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setPosition(viewWidth, viewHeight);
    }

    @Override
    public final void release() {
        // Drops the Surface and readiness but leaves the renderer as is; detach is what pauses it.
        if (surface != null) {
            surface.release();
        }
        surface = null;
        surfaceReady = false;
    }
}
