/*
 * Delivers a permission result to a wrapped callback on the main thread, after checking that the
 * requesting page is still alive. Results from any thread go through dispatch, and off the main
 * thread they are posted. The liveness check runs at delivery time, so a page closed in between
 * gets nothing.
 */
package permission2;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.permission2.PermissionCallback;
import app.permission2.PermissionResult;

import java.lang.ref.WeakReference;

/**
 * Hands a permission request's result to the caller's callback on the main thread, and only while
 * the page that asked (the fragment when one was given, else the activity) is still there.
 */
public final class PermissionResultDispatcher implements PermissionCallback {
    /**
     * Weak references keep a pending result from holding a closed page in memory.
     */
    private final WeakReference<FragmentActivity> activityRef;
    private final WeakReference<Fragment> fragmentRef;
    private final boolean fromFragment;
    private final PermissionCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PermissionResultDispatcher(FragmentActivity activity, Fragment fragment, PermissionCallback callback) {
        this.activityRef = new WeakReference<>(activity);
        this.fragmentRef = new WeakReference<>(fragment);
        // Fixed at construction, so a fragment that has since been collected still counts as a
        // fragment request and is treated as gone, not checked against the activity.
        this.fromFragment = fragment != null;
        this.callback = callback;
    }

    @Override
    public void onResult(PermissionResult permissionResult) {
        dispatch(permissionResult);
    }

    public void dispatch(final PermissionResult permissionResult) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(permissionResult);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(permissionResult);
                }
            });
        }
    }

    private void deliver(PermissionResult permissionResult) {
        if (callback != null && isHostAlive()) {
            callback.onResult(permissionResult);
        }
    }

    private boolean isHostAlive() {
        if (fromFragment) {
            Fragment fragment = fragmentRef.get();
            return fragment != null && fragment.isAdded() && !fragment.isDetached();
        }
        FragmentActivity activity = activityRef.get();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
