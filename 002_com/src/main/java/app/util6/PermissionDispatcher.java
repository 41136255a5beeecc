/*
 * Routes an activity's permission-request result to the callback stored under its request code in
 * a static SparseArray, then drops that entry so each callback fires at most once. A
 * single-permission request calls onPermissionsFinished; a request with several permissions calls
 * onPermissionResult.
 */
package app.util6;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.vivo.livebasesdk.LiveStreamActivity;

public final class PermissionDispatcher {
    private static SparseArray<PermissionCallback> callbacks;

    static {
        PermissionDispatcher.callbacks = new SparseArray<>();
    }

    public static void dispatchPermissionResult(LiveStreamActivity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Empty arrays, as when a request is interrupted, return before the lookup and leave any
        // callback registered.
        if(permissions.length == 0 || grantResults.length == 0) {
            return;
        }

        int index = 0;
        for(int i = 0; i < permissions.length; i++) {
            if(grantResults[i] != 0 && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                activity.getApplicationContext();
                String permission = permissions[i];
            }
        }

        SparseArray<PermissionCallback> callbacks = PermissionDispatcher.callbacks;
        PermissionCallback callback = callbacks.get(requestCode);
        // With no callback for this request code, nothing is called or removed.
        if(callback == null) {
            return;
        }

        // The loop stops at the first denial (a non-zero result; 0 is PERMISSION_GRANTED) or at
        // the end of the array. Both exits make one onPermissionResult call. For example, {0, -1}
        // stops at index 1 and calls it once.
        if(permissions.length != 1) {
            int length = grantResults.length;
            while(true) {
                if(index >= length) {
                    callback.onPermissionResult();
                    break;
                }
                if(grantResults[index] != 0) {
                    callback.onPermissionResult();
                    break;
                }
                index++;
            }
        }
        else {
            int grantResult = grantResults[0];
            String permission = permissions[0];
            callback.onPermissionsFinished();
        }

        // Removing the entry means a later result with the same code finds no callback unless one
        // is registered again.
        callbacks.remove(requestCode);
    }

    public interface PermissionCallback {
        void onPermissionResult();

        void onPermissionsFinished();
    }
}
