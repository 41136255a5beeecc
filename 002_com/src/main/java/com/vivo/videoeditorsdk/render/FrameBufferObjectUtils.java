/*
 * An off-screen render target that creates its framebuffer and colour texture lazily, on the first
 * enableFramBuffer, clearBuffer or getColorTextureID call, on whatever GL context is current then.
 * While frameBufferId is 0, the next of these calls builds both objects again, so it also runs
 * after releaseFrameBuffer or release. Width and height are final, so isSizeChanged tells a caller
 * when a new instance is needed. clearBuffer leaves this buffer bound. disalbeFrameBuffer binds
 * framebuffer 0, not the binding that was current before enable.
 */
package com.vivo.videoeditorsdk.render;

import android.opengl.GLES20;

/**
 * An off-screen render target: a framebuffer with one RGBA colour texture of a given size.
 * enableFramBuffer directs drawing into it and disalbeFrameBuffer back to the screen.
 */
public class FrameBufferObjectUtils {
    private final int width;
    private final int height;
    private int frameBufferId;
    private int colorTextureId;

    public FrameBufferObjectUtils(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Passing null data to glTexImage2D allocates width x height RGBA storage without filling it.
     * The framebuffer binding is saved and restored around the attach, so creating the buffer
     * never changes the caller's render target.
     */
    private void create() {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        colorTextureId = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, colorTextureId);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glGenFramebuffers(1, ids, 0);
        frameBufferId = ids[0];
        int[] previousFrameBuffer = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, previousFrameBuffer, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D,
                colorTextureId, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previousFrameBuffer[0]);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /** Draws into this buffer from now on, creating it on first use. */
    public void enableFramBuffer() {
        if (frameBufferId == 0) {
            create();
        }
        // The viewport is set to the buffer size because GL keeps the viewport from the previous
        // target, which may have another size.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);
        GLES20.glViewport(0, 0, width, height);
    }

    public void disalbeFrameBuffer() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /**
     * Binds this buffer first, so the clear hits it and not the screen, and clears to transparent
     * black (alpha 0).
     */
    public void clearBuffer() {
        enableFramBuffer();
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    public int getColorTextureID() {
        if (frameBufferId == 0) {
            create();
        }
        return colorTextureId;
    }

    public int getBufferWidth() {
        return width;
    }

    public int getBufferHeight() {
        return height;
    }

    public boolean isSizeChanged(int newWidth, int newHeight) {
        return newWidth != width || newHeight != height;
    }

    /**
     * Deletes only the framebuffer; the colour texture id is kept until releaseTexture, so a read
     * of the last contents stays possible.
     */
    public void releaseFrameBuffer() {
        if (frameBufferId != 0) {
            GLES20.glDeleteFramebuffers(1, new int[] {frameBufferId}, 0);
            frameBufferId = 0;
        }
    }

    public void releaseTexture() {
        if (colorTextureId != 0) {
            GLES20.glDeleteTextures(1, new int[] {colorTextureId}, 0);
            colorTextureId = 0;
        }
    }

    public void release() {
        releaseFrameBuffer();
        releaseTexture();
    }
}
