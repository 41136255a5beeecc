package com.bumptech.glide.load.resource.bitmap;

import android.os.SharedMemory;
import android.system.ErrnoException;

// Outlined SharedMemory calls of the app.
public final class e0 {
    private e0() {
    }

    /** A new anonymous shared memory region of the given size in bytes. */
    public static SharedMemory b(int size) throws ErrnoException {
        return SharedMemory.create(null, size);
    }
}
