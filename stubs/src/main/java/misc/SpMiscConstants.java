package misc;

import android.os.IBinder;

/**
 * Stand-in for the phone system's super-process observer constants (part of the system image):
 * value is the observer's first binder transaction code.
 */
public final class SpMiscConstants {
    public static final int value = IBinder.FIRST_CALL_TRANSACTION;

    private SpMiscConstants() {
    }
}
