package misc;

import android.os.IBinder;

/**
 * Stand-in for the phone system's proxy of a remote SpMiscObserver (part of the system image):
 * it holds the remote binder and hands it back through asBinder.
 */
public final class SpMiscObserverProxy implements SpMiscObserver {
    private final IBinder remote;

    public SpMiscObserverProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
