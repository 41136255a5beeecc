/*
 * Routes a screen's runtime permission work through one PermissionManager. The constructor
 * registers a single manager listener, and each of its four results fans out, in a fixed order, to
 * every listener field that is set, calling every name that listener type uses for that result.
 * Request methods record lastRequestCode so that later dialog calls taking no code can reuse it.
 * Result handling and dialogs pass straight to the manager, and many public methods are aliases
 * that delegate unchanged, so screens written against different names can share this class.
 */
package permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;

import app.stats.DefaultReportBase;
import permission3.PermissionManager;

/**
 * A screen's handle on permission3.PermissionManager: requests, result handling and the settings
 * dialog go through the manager, and its four results (all granted for request code 100, granted,
 * denied with the still-denied list, settings dialog cancelled) reach whichever listener the
 * screen set, under the names that listener uses.
 */
public final class PermissionHelper {

    /** Listener of the image picker. */
    public interface PermissionResultListener {
        /**
         * Receives the granted result; the all-granted result goes to onPermissionRetry instead.
         */
        void onPermissionGranted(int requestCode);

        /**
         * Receives the denied result, with the still-denied list.
         */
        void onRationaleConfirmed(ArrayList<String> deniedPermissions, int requestCode);

        void onPermissionRetry(int requestCode);

        /**
         * Receives the settings-dialog-cancelled result, not the denied one.
         */
        void onPermissionDenied(int requestCode);
    }

    /**
     * Shared by several screens that each name the same results differently. Each screen overrides
     * the names it uses; every result is delivered under all of its names.
     */
    public interface PermissionCallback {
        // all granted
        default void onPermissionsAlreadyGranted(int requestCode) {}

        /**
         * Every method has an empty default, so any name a screen leaves alone does nothing when
         * its result is delivered.
         */
        default void onPermissionSettingsReturn(int requestCode) {}

        default void onPermissionsIgnored(int requestCode) {}

        // granted
        default void onPermissionGranted(int requestCode) {}

        default void onPermissionsGranted(int requestCode) {}

        // denied
        default void onPermissionsDenied(ArrayList<String> deniedPermissions, int requestCode) {}

        default void onPermissionDenied(ArrayList<String> deniedPermissions, int requestCode) {}

        default void onPermissionRationale(ArrayList<String> deniedPermissions, int requestCode) {}

        /**
         * Receives the denied result, with the still-denied list.
         */
        default void onPermissionsGranted(ArrayList<String> deniedPermissions, int requestCode) {}

        // settings dialog cancelled
        default void onPermissionDenied(int requestCode) {}

        default void onPermissionsHandled(int requestCode) {}

        default void onPermissionDialogCancel(int requestCode) {}

        default void onDialogDismissed(int requestCode) {}

        /**
         * Receives the denied result without the request code.
         */
        default void onPermissionDenied(ArrayList<String> deniedPermissions) {}

        /**
         * Fired on the settings-dialog-cancelled result, with no request code.
         */
        default void onPermissionRationaleCanceled() {}

        default boolean shouldShowPermissionRationale() {
            return false;
        }

        default void onPermissionSettingRequested() {}
    }

    /**
     * Has one method per result, except that the all-granted and granted results both arrive at
     * onPermissionsGranted.
     */
    public interface OnPermissionListener {
        void onPermissionsGranted(int requestCode);

        void onPermissionsDenied(ArrayList<String> deniedPermissions, int requestCode);

        void onPermissionDialogCancel(int requestCode);
    }

    /** Listener of the address form; each granted method filters on its own request code. */
    public interface Callback {
        void onPermissionAccepted(int requestCode);

        void onContactsPermissionResult(int requestCode);

        /**
         * Receives the denied result, with the still-denied list.
         */
        void onPermissionsGranted(ArrayList<String> deniedPermissions, int requestCode);

        /**
         * Receives the settings-dialog-cancelled result.
         */
        void onPermissionDenied(int requestCode);
    }

    /**
     * Created in the constructor and bound to this helper's listener for the helper's whole life.
     */
    private final PermissionManager manager;
    private PermissionResultListener resultListener;
    /**
     * Set by both setCallback(PermissionCallback) and setPermissionCallback, so whichever ran last
     * wins.
     */
    private PermissionCallback callback;
    private OnPermissionListener onPermissionListener;
    private OnPermissionSettingListener onPermissionSettingListener;
    private Callback addressCallback;
    private com.vivo.space.utils.PermissionListener permissionListener;
    /**
     * Code of the latest request made through this helper, 0 until one is made;
     * showDeniedDialog(list) and handleDeniedPermissions reuse it.
     */
    private int lastRequestCode;
    private final Context context;

    public PermissionHelper(Context context) {
        this.context = context;
        manager = new PermissionManager(context);
        // The listener reads the listener fields at each result, so setters called after
        // construction still take effect, and setting a field to null stops its deliveries.
        manager.setListener(new PermissionManager.PermissionResultListener() {
            @Override
            public void onAllPermissionsGranted(int requestCode) {
                // Listeners are told in the order below; an exception thrown by one stops delivery
                // to those after it.
                if (resultListener != null) {
                    resultListener.onPermissionRetry(requestCode);
                }
                if (callback != null) {
                    // All three PermissionCallback names for this result are called, in this
                    // order.
                    callback.onPermissionsAlreadyGranted(requestCode);
                    callback.onPermissionSettingsReturn(requestCode);
                    callback.onPermissionsIgnored(requestCode);
                }
                if (onPermissionListener != null) {
                    onPermissionListener.onPermissionsGranted(requestCode);
                }
                if (addressCallback != null) {
                    addressCallback.onPermissionAccepted(requestCode);
                    addressCallback.onContactsPermissionResult(requestCode);
                }
                // Both PermissionListener calls run on every all-granted result, and
                // showPhoneDialog is given the request code.
                if (permissionListener != null) {
                    permissionListener.onPermissionGranted();
                    permissionListener.showPhoneDialog(requestCode);
                }
            }

            @Override
            public void onPermissionGranted(int requestCode) {
                // The same listeners hear this as they hear the all-granted result, except that
                // resultListener gets onPermissionGranted and callback gets its two granted names.
                if (resultListener != null) {
                    resultListener.onPermissionGranted(requestCode);
                }
                if (callback != null) {
                    callback.onPermissionGranted(requestCode);
                    callback.onPermissionsGranted(requestCode);
                }
                if (onPermissionListener != null) {
                    onPermissionListener.onPermissionsGranted(requestCode);
                }
                if (addressCallback != null) {
                    addressCallback.onPermissionAccepted(requestCode);
                    addressCallback.onContactsPermissionResult(requestCode);
                }
                if (permissionListener != null) {
                    permissionListener.onPermissionGranted();
                    permissionListener.showPhoneDialog(requestCode);
                }
            }

            @Override
            public void onPermissionsDenied(ArrayList<String> deniedPermissions, int requestCode) {
                // The same list object goes to every listener, so a listener that changes it
                // changes what the listeners after it see.
                if (resultListener != null) {
                    resultListener.onRationaleConfirmed(deniedPermissions, requestCode);
                }
                if (callback != null) {
                    callback.onPermissionsDenied(deniedPermissions, requestCode);
                    callback.onPermissionDenied(deniedPermissions, requestCode);
                    callback.onPermissionRationale(deniedPermissions, requestCode);
                    callback.onPermissionsGranted(deniedPermissions, requestCode);
                    callback.onPermissionDenied(deniedPermissions);
                }
                if (onPermissionListener != null) {
                    onPermissionListener.onPermissionsDenied(deniedPermissions, requestCode);
                }
                if (addressCallback != null) {
                    // The address form hears the denied result through its two-argument
                    // onPermissionsGranted.
                    addressCallback.onPermissionsGranted(deniedPermissions, requestCode);
                }
                if (permissionListener != null) {
                    permissionListener.onPermissionsDenied(deniedPermissions);
                }
            }

            @Override
            public void onRequestHandled(int requestCode) {
                if (resultListener != null) {
                    resultListener.onPermissionDenied(requestCode);
                }
                if (callback != null) {
                    callback.onPermissionDenied(requestCode);
                    callback.onPermissionsHandled(requestCode);
                    callback.onPermissionDialogCancel(requestCode);
                    callback.onDialogDismissed(requestCode);
                    callback.onPermissionRationaleCanceled();
                }
                if (onPermissionListener != null) {
                    onPermissionListener.onPermissionDialogCancel(requestCode);
                }
                // onPermissionSettingListener is told only here, on the settings-dialog-cancelled
                // result.
                if (onPermissionSettingListener != null) {
                    onPermissionSettingListener.onSettingDialogCancel(requestCode);
                }
                if (addressCallback != null) {
                    addressCallback.onPermissionDenied(requestCode);
                }
                if (permissionListener != null) {
                    permissionListener.onPermissionDone();
                }
            }
        });
    }

    public static boolean hasPermission(Context context, String permission) {
        return PermissionManager.isPermissionGranted(context, permission);
    }

    /**
     * Same check as the overload above, with the arguments in the other order.
     */
    public static boolean hasPermission(String permission, Context context) {
        return PermissionManager.isPermissionGranted(context, permission);
    }

    /** Either coarse or fine location is enough, as the manager counts it. */
    public static boolean hasLocationPermission(Context context) {
        return PermissionManager.isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || PermissionManager.isPermissionGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Runtime permissions, and so the checks before them, exist from Android M on. */
    public static boolean isPermissionCheckEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public void setResultListener(PermissionResultListener listener) {
        resultListener = listener;
    }

    public void setCallback(PermissionCallback permissionCallback) {
        callback = permissionCallback;
    }

    public void setPermissionCallback(PermissionCallback permissionCallback) {
        callback = permissionCallback;
    }

    /**
     * Overload taking Callback. A bare null argument to setCallback does not compile because both
     * overloads match, so cast it to pick which field is cleared.
     */
    public void setCallback(Callback callback) {
        addressCallback = callback;
    }

    public void setListener(com.vivo.space.utils.PermissionListener listener) {
        permissionListener = listener;
    }

    public void setOnPermissionListener(OnPermissionListener listener) {
        onPermissionListener = listener;
    }

    public void setOnPermissionSettingListener(OnPermissionSettingListener listener) {
        onPermissionSettingListener = listener;
    }

    /**
     * The code is recorded before the manager is asked, so dialog calls made from this request's
     * results see its code.
     */
    public void requestPermissions(String[] permissions, int requestCode) {
        lastRequestCode = requestCode;
        manager.requestPermissions(requestCode, permissions);
    }

    /**
     * Same as requestPermissions, with the arguments in the other order.
     */
    public void request(int requestCode, String[] permissions) {
        lastRequestCode = requestCode;
        manager.requestPermissions(requestCode, permissions);
    }

    /**
     * Passes no report object to the manager; use the overload below to attach one.
     */
    public void requestPermission(String permission, int requestCode) {
        lastRequestCode = requestCode;
        manager.requestSinglePermission(permission, requestCode, null);
    }

    public void requestPermission(String permission, int requestCode, DefaultReportBase dataReport) {
        lastRequestCode = requestCode;
        manager.requestSinglePermission(permission, requestCode, dataReport);
    }

    /**
     * The given permissions that are still denied. Where the manager answers null (location asked
     * for in the vendor's browse mode, which may not use it), all of them count as denied.
     */
    public ArrayList<String> getDeniedPermissions(String[] permissions) {
        ArrayList<String> denied = manager.getNotGrantedPermissions(permissions);
        // Arrays.asList gives a fixed-size list, so the fallback copies it into an ArrayList the
        // caller can change. For {CAMERA, RECORD_AUDIO} and a null answer, both come back in that
        // order.
        return denied != null ? denied : new ArrayList<>(Arrays.asList(permissions));
    }

    /**
     * This method and the three below delegate unchanged to getDeniedPermissions.
     */
    public ArrayList<String> getUngrantedPermissions(String[] permissions) {
        return getDeniedPermissions(permissions);
    }

    public ArrayList<String> filterPermissions(String[] permissions) {
        return getDeniedPermissions(permissions);
    }

    public ArrayList<String> buildPermissionList(String[] permissions) {
        return getDeniedPermissions(permissions);
    }

    public ArrayList<String> getPermissions(String[] permissions) {
        return getDeniedPermissions(permissions);
    }

    /** A result handed on from the screen's onRequestPermissionsResult, with the still-denied list. */
    public void handlePermissionsResult(int requestCode, ArrayList<String> deniedPermissions, int[] grantResults) {
        // Listeners are not told anything here; this class notifies them only from the listener
        // registered in the constructor. The four methods below are aliases of this one.
        manager.onRequestPermissionsResult(requestCode, deniedPermissions, grantResults);
    }

    public void handlePermissionResult(int requestCode, ArrayList<String> deniedPermissions, int[] grantResults) {
        handlePermissionsResult(requestCode, deniedPermissions, grantResults);
    }

    public void handleRequestResult(int requestCode, ArrayList<String> deniedPermissions, int[] grantResults) {
        handlePermissionsResult(requestCode, deniedPermissions, grantResults);
    }

    public void handleResult(int requestCode, ArrayList<String> deniedPermissions, int[] grantResults) {
        handlePermissionsResult(requestCode, deniedPermissions, grantResults);
    }

    public void dispatchResult(int requestCode, ArrayList<String> deniedPermissions, int[] grantResults) {
        handlePermissionsResult(requestCode, deniedPermissions, grantResults);
    }

    /** Permissions already held: the manager shows its notice if due, then reports them granted. */
    public void notifyGranted(ArrayList<String> permissions, int requestCode) {
        manager.showSettingDialog(permissions, requestCode);
    }

    /**
     * The settings dialog for permissions the user keeps denying. False when the manager holds it
     * back because the system's own dialog has just been shown.
     */
    public boolean showPermissionDialog(ArrayList<String> permissions, boolean finishActivity, int requestCode) {
        // The manager's answer is returned unchanged.
        return manager.showSettingDialogMiddle(permissions, requestCode, finishActivity);
    }

    public boolean showPermissionDialog(ArrayList<String> permissions, boolean finishActivity, boolean killProcess,
                                        int requestCode) {
        // When killProcess is true the simple dialog is shown and finishActivity is ignored;
        // otherwise this matches the three-argument form.
        if (killProcess) {
            return manager.showSettingDialogSimple(permissions, requestCode);
        }
        return manager.showSettingDialogMiddle(permissions, requestCode, finishActivity);
    }

    /**
     * This method, both showDeniedDialog forms, handleDeniedPermissions and showRationaleDialog
     * all end in showPermissionDialog.
     */
    public boolean showSettingDialog(ArrayList<String> permissions, boolean finishActivity, int requestCode) {
        return showPermissionDialog(permissions, finishActivity, requestCode);
    }

    public boolean showDeniedDialog(ArrayList<String> permissions, boolean finishActivity, int requestCode) {
        return showPermissionDialog(permissions, finishActivity, requestCode);
    }

    public boolean showDeniedDialog(ArrayList<String> permissions) {
        // Never finishes the activity and reuses lastRequestCode, so call it after a request;
        // before any request the code is 0.
        return showPermissionDialog(permissions, false, lastRequestCode);
    }

    /** Opens the system settings page of this app, where its permissions are granted. */
    public void openSettings() {
        // The package URI names this app, so the page opened is this app's own details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Permissions the user denied for the last request: the settings dialog offers to grant them. */
    public boolean handleDeniedPermissions(ArrayList<String> permissions) {
        // Same call as showDeniedDialog(list).
        return showPermissionDialog(permissions, false, lastRequestCode);
    }

    public boolean showRationaleDialog(ArrayList<String> permissions, int requestCode, boolean finishActivity) {
        return showPermissionDialog(permissions, finishActivity, requestCode);
    }

    /** Ends the current request: the settings dialog closes and what the request counted is dropped. */
    public void dismissDialog() {
        // Both steps run on each call. finishRequest, reset and notifyPermissionsGranted below do
        // exactly this.
        manager.dismissSettingDialog();
        manager.cancelRequest();
    }

    public void finishRequest() {
        dismissDialog();
    }

    public void reset() {
        dismissDialog();
    }

    public void notifyPermissionsGranted() {
        dismissDialog();
    }
}
