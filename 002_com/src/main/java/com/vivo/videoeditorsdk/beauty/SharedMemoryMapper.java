/*
 * Maps the first size bytes of a SharedMemory region into a ByteBuffer with the given protection
 * flags.
 */
package com.vivo.videoeditorsdk.beauty;

import android.os.SharedMemory;
import android.system.ErrnoException;

import java.nio.ByteBuffer;

public final class SharedMemoryMapper {

    public static ByteBuffer mapMemory(SharedMemory memory, int prot, int size) throws ErrnoException {
        return memory.map(prot, 0, size);
    }
}
