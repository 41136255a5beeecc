/*
 * Creates EGL contexts for OpenGL ES 3 and keeps one pbuffer and one window surface per holder.
 * Each context shares with the static share context. If none is set, the first live holder becomes
 * the share context, and release passes that role to the oldest holder still alive. Callers create
 * a holder, create a surface, make it current, draw and swap, then release. A null return from
 * createEGLHolder means no usable display, config or context.
 */
package com.vivo.videoeditorsdk.render;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

import com.vivo.videoeditorsdk.base.VE;

/**
 * One OpenGL ES 3 context of the editor, with an off-screen (pbuffer) surface and a surface on a
 * display or encoder. Every context shares its objects with the one set by setEGLContext, and
 * with each other when none is set.
 */
public class EGLHolder {
    /**
     * EGL_ANDROID_recordable attribute, which asks for a config whose window surfaces can feed an
     * encoder input surface.
     */
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;
    /**
     * Volatile because init reads it outside the lock on sLiveContexts.
     */
    private static volatile EGLContext sSharedContext = EGL14.EGL_NO_CONTEXT;
    /**
     * Contexts created and not yet released, in creation order; release picks a successor share
     * context from it.
     */
    private static final List<EGLContext> sLiveContexts = new ArrayList<>();

    private final VE.SurfaceConfig surfaceConfig;
    private EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    private EGLContext context = EGL14.EGL_NO_CONTEXT;
    private EGLConfig config;
    private EGLSurface pbufferSurface = EGL14.EGL_NO_SURFACE;
    private EGLSurface displaySurface = EGL14.EGL_NO_SURFACE;

    private EGLHolder(VE.SurfaceConfig surfaceConfig) {
        this.surfaceConfig = surfaceConfig;
    }

    /** The context that later contexts share objects with. */
    public static void setEGLContext(EGLContext context) {
        sSharedContext = context == null ? EGL14.EGL_NO_CONTEXT : context;
    }

    public static EGLHolder createEGLHolder() {
        return createEGLHolder(VE.SurfaceConfig.SURFACE_RGBA_8_BIT);
    }

    /** A new context, or null where the display gives none. */
    public static EGLHolder createEGLHolder(VE.SurfaceConfig surfaceConfig) {
        EGLHolder holder = new EGLHolder(surfaceConfig);
        return holder.init() ? holder : null;
    }

    private boolean init() {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (display == EGL14.EGL_NO_DISPLAY) {
            return false;
        }
        int[] version = new int[2];
        // The major and minor versions go into version[0] and version[1].
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            return false;
        }
        // 10-bit asks for RGBA 10/10/10/2 so the surface can carry HDR output; any other config
        // asks for RGBA 8888.
        boolean tenBit = surfaceConfig == VE.SurfaceConfig.SURFACE_RGBA_10_BIT;
        int[] attribs = {
                EGL14.EGL_RED_SIZE, tenBit ? 10 : 8,
                EGL14.EGL_GREEN_SIZE, tenBit ? 10 : 8,
                EGL14.EGL_BLUE_SIZE, tenBit ? 10 : 8,
                EGL14.EGL_ALPHA_SIZE, tenBit ? 2 : 8,
                EGL14.EGL_RENDERABLE_TYPE, EGLExt.EGL_OPENGL_ES3_BIT_KHR,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT | EGL14.EGL_WINDOW_BIT,
                EGL_RECORDABLE_ANDROID, 1,
                EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // Only the first matching config is requested; a count of 0 means nothing matched.
        if (!EGL14.eglChooseConfig(display, attribs, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            return false;
        }
        config = configs[0];
        int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 3, EGL14.EGL_NONE};
        // EGL_NO_CONTEXT as the share argument creates an unshared context.
        context = EGL14.eglCreateContext(display, config, sSharedContext, contextAttribs, 0);
        if (context == null || context == EGL14.EGL_NO_CONTEXT) {
            return false;
        }
        synchronized (sLiveContexts) {
            sLiveContexts.add(context);
            // With no share context set, this first live context becomes the one later contexts
            // share with.
            if (sSharedContext == EGL14.EGL_NO_CONTEXT) {
                sSharedContext = context;
            }
        }
        return true;
    }

    public VE.SurfaceConfig getSurfaceConfig() {
        return surfaceConfig;
    }

    public EGLContext getEGLContext() {
        return context;
    }

    public EGLSurface createPBufferSurface(int width, int height) {
        // Sizes below 1 are raised to 1, so 0 x 0 gives a 1 x 1 pbuffer.
        int[] attribs = {EGL14.EGL_WIDTH, Math.max(width, 1), EGL14.EGL_HEIGHT, Math.max(height, 1), EGL14.EGL_NONE};
        // Only one pbuffer is kept, so creating another destroys the earlier one.
        if (pbufferSurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(display, pbufferSurface);
        }
        pbufferSurface = EGL14.eglCreatePbufferSurface(display, config, attribs, 0);
        return pbufferSurface;
    }

    public EGLSurface createDisplaySurface(Surface surface) {
        return createDisplaySurface(surface, null);
    }

    /** colorSpaces: extra window attributes ending with EGL_NONE, or null. */
    public EGLSurface createDisplaySurface(Surface surface, int[] colorSpaces) {
        // A given array must end with EGL_NONE, because EGL reads attributes until it meets
        // EGL_NONE.
        int[] attribs = colorSpaces != null ? colorSpaces : new int[] {EGL14.EGL_NONE};
        if (displaySurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(display, displaySurface);
        }
        displaySurface = EGL14.eglCreateWindowSurface(display, config, surface, attribs, 0);
        return displaySurface;
    }

    public EGLSurface getPBufferSurface() {
        return pbufferSurface;
    }

    public EGLSurface getDisplaySurface() {
        return displaySurface;
    }

    public boolean makeCurrent(EGLSurface surface) {
        // The same surface is bound for drawing and reading.
        return EGL14.eglMakeCurrent(display, surface, surface, context);
    }

    public boolean swapBuffer(EGLSurface surface) {
        return EGL14.eglSwapBuffers(display, surface);
    }

    public boolean setPresentationTime(EGLSurface surface, long nanoseconds) {
        // The time applies to the frame sent by the next swapBuffer on this surface.
        return EGLExt.eglPresentationTimeANDROID(display, surface, nanoseconds);
    }

    public void release() {
        // After a release, or when eglGetDisplay failed, there is nothing to free.
        if (display == EGL14.EGL_NO_DISPLAY) {
            return;
        }
        // Unbinding first means the surfaces and context are destroyed now; EGL defers destroying
        // objects that are still current.
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        if (pbufferSurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(display, pbufferSurface);
        }
        if (displaySurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(display, displaySurface);
        }
        synchronized (sLiveContexts) {
            sLiveContexts.remove(context);
            // A context given through setEGLContext is never in the list, so it is only replaced
            // here if it is also this holder's context.
            if (context == sSharedContext) {
                sSharedContext = sLiveContexts.isEmpty() ? EGL14.EGL_NO_CONTEXT : sLiveContexts.get(0);
            }
        }
        EGL14.eglDestroyContext(display, context);
        // Resetting the fields makes a second release return at the display check.
        pbufferSurface = EGL14.EGL_NO_SURFACE;
        displaySurface = EGL14.EGL_NO_SURFACE;
        context = EGL14.EGL_NO_CONTEXT;
        display = EGL14.EGL_NO_DISPLAY;
    }
}
