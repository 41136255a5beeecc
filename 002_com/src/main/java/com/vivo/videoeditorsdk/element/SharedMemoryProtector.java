/*
 * Passes usSize to SharedMemory.setProtect as the protection mask for the given region.
 */
package com.vivo.videoeditorsdk.element;

import android.os.SharedMemory;

public final class SharedMemoryProtector {

    public static void setProtection(SharedMemory sharedMemory, int usSize) {

        sharedMemory.setProtect(usSize);
    }
}
