/*
 * Supplies an EGL config chooser and a window-surface factory that ask for a 16-bit-per-channel
 * floating-point RGBA config, and configureRenderView installs both on a render view. The chooser
 * picks the config that the factory then receives when it creates the window surface and logs the
 * colorspace the surface reports. The chooser only logs whether three colorspace and float-pixel
 * extensions are listed and never branches on them.
 */
package app.display2;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import com.vivo.fastrenderengine.glrender.GLRenderView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLDisplay;

import log.util.FreLog;

/**
 * 修改GLSurface兼容性代码
 */
public final class GLSurfaceUtils {

    public static void configureRenderView(GLRenderView renderView) {
        renderView.setEGLConfigChooser(configChooser);
        renderView.setEGLWindowSurfaceFactory(surfaceFactory);
    }

    /**
     * Shared by every view passed to configureRenderView, since both objects are static and keep
     * no per-view state.
     */
    private static GLSurfaceView.EGLConfigChooser configChooser = (sgl, display) -> {
        var extString = sgl.eglQueryString(display, EGL10.EGL_EXTENSIONS);
        if (extString != null && extString.contains("EGL_KHR_gl_colorspace")) {
            FreLog.logDebug("GLSurfaceUtils", "Device supports EGL_KHR_gl_colorspace");
        } else {
            FreLog.logError("GLSurfaceUtils", "Device does not support EGL_KHR_gl_colorspace");
        }

        if (extString != null && extString.contains("EGL_EXT_gl_colorspace_scrgb")) {
            FreLog.logDebug("GLSurfaceUtils", "Device supports EGL_EXT_gl_colorspace_scrgb");
        } else {
            FreLog.logError("GLSurfaceUtils", "Device does not support EGL_EXT_gl_colorspace_scrgb");
        }

        if (extString != null && extString.contains("EGL_EXT_pixel_format_float")) {
            FreLog.logDebug("GLSurfaceUtils", "Device supports EGL_EXT_pixel_format_float");
        } else {
            FreLog.logError("GLSurfaceUtils", "Device does not support EGL_EXT_pixel_format_float");
        }

        // Requests an OpenGL ES 2 renderable config usable for both window and pbuffer surfaces,
        // with 16 bits for each of red, green, blue and alpha; EGL_NONE must stay last to end the
        // list.
        int[] attribs = {
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_WINDOW_BIT | EGL14.EGL_PBUFFER_BIT,
                //透明Surface
                EGL14.EGL_RED_SIZE, 16,
                EGL14.EGL_GREEN_SIZE, 16,
                EGL14.EGL_BLUE_SIZE, 16,
                EGL14.EGL_ALPHA_SIZE, 16,
                // EGL_COLOR_COMPONENT_TYPE_EXT, EGL_COLOR_COMPONENT_TYPE_FLOAT_EXT
                13113, 13115,
                EGL14.EGL_NONE
        };
        var configs = new javax.microedition.khronos.egl.EGLConfig[1];
        var numConfigs = new int[1];
        // Asks for at most one match. If nothing matches, an IllegalArgumentException is thrown.
        var ok = sgl.eglChooseConfig(display, attribs, configs, 1, numConfigs);
        FreLog.logError("GLSurfaceUtils", ok + " " + configs[0]);
        // Checks the count and the slot as well as the return value, so a call that succeeds with
        // zero matches still throws.
        if (!ok || numConfigs[0] <= 0 || configs[0] == null) {
            throw new IllegalArgumentException("No EGL config matches 16-bit float RGBA attributes");
        }
        var redSize = new int[1];
        // Read back only to log the red channel size the chosen config really has.
        sgl.eglGetConfigAttrib(display, configs[0], EGL14.EGL_RED_SIZE, redSize);

        FreLog.logError("GLSurfaceUtils", ok + " " + redSize[0]);
        return configs[0];
    };

    private static GLSurfaceView.EGLWindowSurfaceFactory surfaceFactory = new GLSurfaceView.EGLWindowSurfaceFactory() {
        @Override
        public javax.microedition.khronos.egl.EGLSurface createWindowSurface(EGL10 sgl, EGLDisplay dpy, javax.microedition.khronos.egl.EGLConfig config, Object nativeWindow) {
            javax.microedition.khronos.egl.EGLSurface egl = null;
            try {
                var attr_list = new int[]{EGL14.EGL_NONE};
                // An attribute list holding only EGL_NONE sets no surface attributes, so no
                // colorspace is requested explicitly.
                egl = sgl.eglCreateWindowSurface(dpy, config, nativeWindow, attr_list);

                var re = new int[1];
                // EGL_GL_COLORSPACE_KHR
                var ok = sgl.eglQuerySurface(dpy, egl, 12445, re);
                FreLog.logDebug("GLSurfaceUtils", "eglCreateWindowSurface " + egl + " success " + ok + " re " + re[0] + " 13136");
            } catch (IllegalArgumentException e) {
                FreLog.logErrorWithThrowable("GLSurfaceUtils", "eglCreateWindowSurface", e);
            }
            return egl;
        }

        @Override
        public void destroySurface(EGL10 sgl, EGLDisplay dpy, javax.microedition.khronos.egl.EGLSurface surface) {
            sgl.eglDestroySurface(dpy, surface);
        }
    };
}
