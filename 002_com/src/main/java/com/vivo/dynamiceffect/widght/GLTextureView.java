/*
 * The view's SurfaceTexture callbacks and onDetachedFromWindow decide when the GL thread lives: it
 * starts once both a renderer and a texture exist, and it is stopped and dropped when the texture
 * is destroyed or the view leaves its window. Later texture callbacks may start a fresh thread.
 * The UI thread and the GL thread share state only through the GLThread object's monitor: setters
 * change flags and call notifyAll, and the draw loop copies them under the lock before it works.
 * The configure methods must run before the thread starts, because initEgl reads the EGL sizes and
 * client version only once, when the thread begins.
 */
package com.vivo.dynamiceffect.widght;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * A TextureView that draws with OpenGL ES like GLSurfaceView: a renderer draws on its own GL
 * thread into an EGL window surface over the view's SurfaceTexture, continuously or when a
 * render is requested. Events queued with queueEvent run on that thread before the next frame.
 * Subclasses set it up with configureEgl, configureHolder and configureOpacity, then hand in the
 * renderer (applyRenderer) and the render mode (applyRenderMode).
 */
public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = "GLTextureView";

    public static final int RENDERMODE_WHEN_DIRTY = 0;
    public static final int RENDERMODE_CONTINUOUSLY = 1;

    /** Draws the view's frames; called on the GL thread, as GLSurfaceView.Renderer. */
    public interface Renderer {
        void onSurfaceCreated(GL10 gl, javax.microedition.khronos.egl.EGLConfig config);

        void onSurfaceChanged(GL10 gl, int width, int height);

        void onDrawFrame(GL10 gl);
    }

    /**
     * The GL thread reads these EGL settings once, at start. By default it asks for ES 2, no alpha
     * and a 16-bit depth buffer, and it draws every pass.
     */
    private int nClientVersion = 2;
    private int nAlphaSize = 0;
    private int nDepthSize = 16;
    private int nRenderMode = RENDERMODE_CONTINUOUSLY;
    private Renderer mRenderer;
    private GLThread mGLThread;

    public GLTextureView(Context context) {
        super(context);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** OpenGL ES 2 with a 16-bit depth buffer. */
    protected void configureEgl() {
        nClientVersion = 2;
        nDepthSize = 16;
    }

    /** The view follows its own SurfaceTexture: the GL thread runs while the texture exists. */
    protected void configureHolder() {
        setSurfaceTextureListener(this);
    }

    /** Frames keep an alpha channel, so transparent pixels show the views behind. */
    protected void configureOpacity() {
        nAlphaSize = 8;
    }

    /** The renderer; once the view's texture is available its GL thread starts. */
    protected void applyRenderer(Renderer renderer) {
        mRenderer = renderer;
        SurfaceTexture texture = getSurfaceTexture();
        // If the texture is not there yet, onSurfaceTextureAvailable starts the thread later. The
        // null check on mGLThread keeps a second call from starting a second thread.
        if (renderer != null && texture != null && mGLThread == null) {
            startThread(texture, getWidth(), getHeight());
        }
    }

    /** Frames are drawn only when requested. */
    protected void applyRenderMode() {
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public void setRenderMode(int renderMode) {
        nRenderMode = renderMode;
        // Waking the thread lets a switch to continuous mode take effect at once. After a switch
        // to when-dirty mode, one more frame is drawn.
        if (mGLThread != null) {
            mGLThread.requestRender();
        }
    }

    public int getRenderMode() {
        return nRenderMode;
    }

    /** Asks for one frame (in RENDERMODE_WHEN_DIRTY). */
    public void requestRender() {
        if (mGLThread != null) {
            mGLThread.requestRender();
        }
    }

    /** Runs r on the GL thread before the next frame; dropped while no GL thread runs. */
    public void queueEvent(Runnable r) {
        if (mGLThread != null) {
            mGLThread.queueEvent(r);
        }
    }

    /** Stops drawing until onResume. */
    public void onPause() {
        if (mGLThread != null) {
            mGLThread.setPaused(true);
        }
    }

    public void onResume() {
        if (mGLThread != null) {
            mGLThread.setPaused(false);
        }
    }

    private void startThread(SurfaceTexture texture, int width, int height) {
        mGLThread = new GLThread(texture, width, height);
        mGLThread.start();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // With no renderer yet, no thread starts here; applyRenderer starts it once a renderer is
        // given.
        if (mRenderer != null && mGLThread == null) {
            startThread(surface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (mGLThread != null) {
            // The new size reaches the renderer through onSurfaceChanged just before the next
            // frame is drawn.
            mGLThread.onSizeChanged(width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mGLThread != null) {
            // The thread is stopped before returning true, which lets TextureView release the
            // texture. Clearing the field means a new texture starts a new thread.
            mGLThread.quitAndWait();
            mGLThread = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mGLThread != null) {
            mGLThread.quitAndWait();
            mGLThread = null;
        }
        super.onDetachedFromWindow();
    }

    /** The GL thread: owns the EGL context and surface and calls the renderer. */
    private final class GLThread extends Thread {
        private final SurfaceTexture mTexture;
        private final ArrayList<Runnable> mEvents = new ArrayList<>();
        private int nWidth;
        private int nHeight;
        /**
         * Both flags start true, so the first pass calls onSurfaceChanged and draws one frame,
         * even in when-dirty mode.
         */
        private boolean bSizeChanged = true;
        private boolean bRenderRequested = true;
        private boolean bPaused = false;
        private boolean bQuit = false;
        private EGLDisplay mDisplay = EGL14.EGL_NO_DISPLAY;
        private EGLContext mContext = EGL14.EGL_NO_CONTEXT;
        private EGLSurface mSurface = EGL14.EGL_NO_SURFACE;

        GLThread(SurfaceTexture texture, int width, int height) {
            super("GLTextureView");
            mTexture = texture;
            nWidth = width;
            nHeight = height;
        }

        synchronized void requestRender() {
            bRenderRequested = true;
            notifyAll();
        }

        synchronized void queueEvent(Runnable r) {
            mEvents.add(r);
            notifyAll();
        }

        synchronized void setPaused(boolean paused) {
            bPaused = paused;
            notifyAll();
        }

        synchronized void onSizeChanged(int width, int height) {
            nWidth = width;
            nHeight = height;
            bSizeChanged = true;
            bRenderRequested = true;
            notifyAll();
        }

        void quitAndWait() {
            // The flag is set under the lock so the loop sees it when notifyAll wakes it.
            synchronized (this) {
                bQuit = true;
                notifyAll();
            }
            try {
                // This waits at most one second for run to release EGL, then returns either way.
                join(1000);
            } catch (InterruptedException e) {
                // This puts back the caller's interrupt status; the caller stops waiting for the
                // thread.
                Thread.currentThread().interrupt();
            }
        }

        @Override
        public void run() {
            // On failure, the partly created EGL objects are released and the renderer is never
            // called.
            if (!initEgl()) {
                releaseEgl();
                return;
            }
            // The renderer is read once, so giving a new renderer later does not change a thread
            // that is already running.
            Renderer renderer = mRenderer;
            // The GL10 and EGLConfig arguments are always null here, so renderers must make their
            // GL calls without them.
            renderer.onSurfaceCreated(null, null);
            while (true) {
                ArrayList<Runnable> events;
                boolean draw;
                boolean sizeChanged;
                int width;
                int height;
                synchronized (this) {
                    // The loop sleeps only when there is no quit, no queued event, and nothing to
                    // draw, meaning it is paused or in when-dirty mode with no request. For
                    // example, if it is paused with one queued event, it wakes, runs the event,
                    // and draws nothing.
                    while (!bQuit && mEvents.isEmpty()
                            && (bPaused || (nRenderMode == RENDERMODE_WHEN_DIRTY && !bRenderRequested))) {
                        try {
                            wait();
                        } catch (InterruptedException e) {
                            // An interrupt is treated as a request to quit.
                            bQuit = true;
                        }
                    }
                    if (bQuit) {
                        break;
                    }
                    // The events are copied and cleared under the lock and run outside it, so
                    // other threads can queue events or request renders without blocking while the
                    // events run.
                    events = new ArrayList<>(mEvents);
                    mEvents.clear();
                    // A request is used up even when nothing is drawn. In continuous mode, each
                    // pass that is not paused draws a frame.
                    draw = !bPaused && (nRenderMode == RENDERMODE_CONTINUOUSLY || bRenderRequested);
                    bRenderRequested = false;
                    sizeChanged = bSizeChanged;
                    bSizeChanged = false;
                    width = nWidth;
                    height = nHeight;
                }
                for (Runnable event : events) {
                    event.run();
                }
                if (draw) {
                    if (sizeChanged) {
                        renderer.onSurfaceChanged(null, width, height);
                    }
                    renderer.onDrawFrame(null);
                    // This shows the frame just drawn on the view's texture.
                    EGL14.eglSwapBuffers(mDisplay, mSurface);
                }
            }
            releaseEgl();
        }

        private boolean initEgl() {
            // eglInitialize writes the major version into version[0] and the minor version into
            // version[1].
            mDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            if (mDisplay == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(mDisplay, version, 0, version, 1)) {
                Log.e(TAG, "no EGL display");
                return false;
            }
            // This asks for 8-bit red, green and blue channels. Alpha is 0 bits by default and 8
            // after configureOpacity; depth is nDepthSize. The config must be able to render ES 2.
            int[] attributes = {
                    EGL14.EGL_RED_SIZE, 8,
                    EGL14.EGL_GREEN_SIZE, 8,
                    EGL14.EGL_BLUE_SIZE, 8,
                    EGL14.EGL_ALPHA_SIZE, nAlphaSize,
                    EGL14.EGL_DEPTH_SIZE, nDepthSize,
                    EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL14.EGL_NONE
            };
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            // Only one config is asked for; a count of zero means no config matches the
            // attributes.
            if (!EGL14.eglChooseConfig(mDisplay, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0) {
                Log.e(TAG, "no EGL config");
                return false;
            }
            int[] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, nClientVersion, EGL14.EGL_NONE};
            mContext = EGL14.eglCreateContext(mDisplay, configs[0], EGL14.EGL_NO_CONTEXT, contextAttributes, 0);
            if (mContext == EGL14.EGL_NO_CONTEXT) {
                Log.e(TAG, "no EGL context");
                return false;
            }
            // The EGL window surface is built on the view's SurfaceTexture, so swapped frames
            // appear in this view.
            mSurface = EGL14.eglCreateWindowSurface(mDisplay, configs[0], mTexture, new int[]{EGL14.EGL_NONE}, 0);
            if (mSurface == EGL14.EGL_NO_SURFACE) {
                Log.e(TAG, "no EGL surface");
                return false;
            }
            // If the context cannot be made current, false is returned and run then releases what
            // was created.
            return EGL14.eglMakeCurrent(mDisplay, mSurface, mSurface, mContext);
        }

        private void releaseEgl() {
            // Unbinding comes before destroying the surface and context. Resetting the handles
            // afterwards makes a second call do nothing.
            if (mDisplay != EGL14.EGL_NO_DISPLAY) {
                EGL14.eglMakeCurrent(mDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                if (mSurface != EGL14.EGL_NO_SURFACE) {
                    EGL14.eglDestroySurface(mDisplay, mSurface);
                }
                if (mContext != EGL14.EGL_NO_CONTEXT) {
                    EGL14.eglDestroyContext(mDisplay, mContext);
                }
                EGL14.eglTerminate(mDisplay);
            }
            mDisplay = EGL14.EGL_NO_DISPLAY;
            mSurface = EGL14.EGL_NO_SURFACE;
            mContext = EGL14.EGL_NO_CONTEXT;
        }
    }
}
