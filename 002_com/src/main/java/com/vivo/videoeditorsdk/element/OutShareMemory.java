/*
 * Creates an Android SharedMemory region named movieOutShare with usSize bytes; a failed creation
 * is reported as ErrnoException.
 */
package com.vivo.videoeditorsdk.element;

import android.os.SharedMemory;
import android.system.ErrnoException;

public final class OutShareMemory {

    public static SharedMemory allocate(int usSize) throws ErrnoException {

        return SharedMemory.create("movieOutShare", usSize);
    }

}
