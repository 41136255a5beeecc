/*
 * Creates an Android SharedMemory region named movieDepthInShare of the requested byte size; a
 * failed creation surfaces as ErrnoException.
 */
package com.vivo.videoeditorsdk.element;

import android.os.SharedMemory;
import android.system.ErrnoException;

public final class DepthShareMemory {

    public static SharedMemory allocate(int size) throws ErrnoException {

        return SharedMemory.create("movieDepthInShare", size);
    }
}
