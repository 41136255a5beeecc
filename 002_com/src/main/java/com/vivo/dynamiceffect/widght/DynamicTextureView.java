/*
 * Texture-view counterpart of the surface-based gift view, with the same readiness, state and
 * parent handling, but built on GLTextureView and set non-opaque. setListener installs the
 * VideoGiftRenderer, whose surface callback stores each new Surface and passes it to the
 * PlayController. Size changes reach the renderer through a SizeNotifier queued on the GL thread.
 */
package com.vivo.dynamiceffect.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.ViewGroup;

import com.vivo.dynamiceffect.playcontroller.PlayController;

import live.effect.DynamicEffectView;
import effect.SizeNotifier;

import video.render.VideoGiftRenderer;
import video.render.VideoRenderer;

public class DynamicTextureView extends GLTextureView implements DynamicEffectView {
    private VideoGiftRenderer renderer;
    private int renderMode;
    private float viewWidth;
    private float viewHeight;
    private Surface surface;
    private boolean surfaceReady;
    private PlayController playController;

    public DynamicTextureView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Initial value returned by getState until setState is called.
        renderMode = 2;
        configureEgl();
        configureHolder();
        if (renderer != null) {
            renderer.setSurfaceListener(surfaceCallback);
        }
        configureOpacity();
        setOpaque(false);
    }

    @Override
    public final boolean isReady() {
        return surfaceReady;
    }

    @Override
    public final void prepare() {
        if (renderer != null) {
            renderer.resume();
        }
    }

    @Override
    public final void setListener(VideoGiftRenderer videoGiftRenderer) {
        renderer = videoGiftRenderer;
        // The renderer is installed before the render mode is applied.
        applyRenderer(renderer);
        if (renderer != null) {
            renderer.setSurfaceListener(surfaceCallback);
        }
        applyRenderMode();
    }

    @Override
    public final void setPosition(float viewWidth, float viewHeight) {
        // Non-positive sizes keep the stored values, and onMeasure relies on this to resend them.
        if (viewWidth > 0 && viewHeight > 0) {
            this.viewWidth = viewWidth;
            this.viewHeight = viewHeight;
        }
        if (renderer != null) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            // Measured width and height are fixed here, on the calling thread.
            queueEvent(new SizeNotifier(this, width, height));
        }
    }

    /**
     * Requires a renderer to have been set, because it is dereferenced without a check. The view's
     * stored video size is read at call time.
     */
    public static void notifySize(DynamicTextureView view, int width, int height) {
        view.renderer.setQuad(width, height, view.viewWidth, view.viewHeight);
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
        // Adds only if this view is not already a child, detaching from any other parent first
        // because Android rejects a child that still has a parent.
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
        // Releases the old Surface before taking the new one, and marks the view ready even when
        // no controller is set yet.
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
        // Clears the surface and readiness; detach pauses the renderer separately.
        if (surface != null) {
            surface.release();
        }
        surface = null;
        surfaceReady = false;
    }
}
