package com.vivo.vivo3rdalgoservice.datastruct;

import android.os.SharedMemory;

/**
 * Stand-in for the phone's camera algorithm service image (com.vivo.vivo3rdalgoservice.datastruct.VImage):
 * a frame in shared memory with its format, size and plane layout (plane sizes and row strides in bytes).
 */
public class VImage {
    public String mFormat;
    public SharedMemory mMemory;
    public int mWidth;
    public int mHeight;
    public int[] mPlaneSizes;
    public int[] mRowStrides;

    /** One plane covering the whole memory, rows as wide as the image. */
    public VImage(String format, SharedMemory memory, int width, int height) {
        this(format, memory, new int[]{memory != null ? memory.getSize() : 0}, width, height, new int[]{width});
    }

    public VImage(String format, SharedMemory memory, int[] planeSizes, int width, int height, int[] rowStrides) {
        mFormat = format;
        mMemory = memory;
        mPlaneSizes = planeSizes;
        mWidth = width;
        mHeight = height;
        mRowStrides = rowStrides;
    }
}
