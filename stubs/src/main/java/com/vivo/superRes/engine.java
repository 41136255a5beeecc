package com.vivo.superRes;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's native video super-resolution engine (com.vivo.superRes.engine, a
 * device engine that is not rebuilt): without it no frame is upscaled, so the output size is the
 * input size and a frame is left as it is. Sessions are still opened, checked and closed.
 */
public final class engine {
    private static final Map<Long, int[]> SESSIONS = new HashMap<>();
    private static long sNextHandle = 1;

    private engine() {
    }

    /** The size frames of width x height come out at: the same size here. */
    public static void getOutputSize(int width, int height, int[] outWidth, int[] outHeight) {
        outWidth[0] = width;
        outHeight[0] = height;
    }

    /** Opens a session for frames of the input size (width, height) into the output size; its handle. */
    public static synchronized long superResInit(int frameRate, int mode, int[] inSize, int[] outSize) {
        long handle = sNextHandle++;
        SESSIONS.put(handle, new int[]{inSize[0], inSize[1], outSize[0], outSize[1]});
        return handle;
    }

    /** Processes an NV21 frame in place; 0 when done, -1 for an unknown session or a short frame. */
    public static synchronized int superResExcute(long handle, byte[] nv21) {
        int[] session = SESSIONS.get(handle);
        if (session == null || nv21 == null || nv21.length < session[2] * session[3] * 3 / 2) {
            return -1;
        }
        return 0;
    }

    public static synchronized void superResRelease(long handle) {
        SESSIONS.remove(handle);
    }
}
