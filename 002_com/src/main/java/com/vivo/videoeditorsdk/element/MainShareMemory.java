/*
 * Creates an Android SharedMemory region named movieMainInShare with usize bytes; a failed
 * creation is reported as ErrnoException.
 */
package com.vivo.videoeditorsdk.element;

import android.os.SharedMemory;
import android.system.ErrnoException;

public final class MainShareMemory {

    public static SharedMemory allocate(int usize) throws ErrnoException {

        return SharedMemory.create("movieMainInShare", usize);

    }
}
