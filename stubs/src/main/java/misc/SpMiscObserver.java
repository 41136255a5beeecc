package misc;

import android.os.IInterface;

/**
 * Stand-in for the phone system's super-process observer interface (binder descriptor
 * "com.vivo.common.SpMiscObserver"; part of the system image, no registry serves it). A speed-up
 * request carries one across processes.
 */
public interface SpMiscObserver extends IInterface {
    String DESCRIPTOR = "com.vivo.common.SpMiscObserver";
}
