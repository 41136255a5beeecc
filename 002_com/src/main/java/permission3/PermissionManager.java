/*
 * Runs runtime permission requests for one Context. It finds which permissions are missing and
 * asks the system for them, either directly or through a PermissionRequester. It then turns the
 * system's answer into PermissionResultListener calls. A rationale counter, shared by the two
 * request methods and onRequestPermissionsResult, sets settingsDialogAllowed, and that flag gates
 * the three showSettingDialog* variants. When nothing is missing, a request goes to
 * PermissionDialogHelper's notify dialog instead of the system. Call setListener, and setRequester
 * if needed, before requesting, and route the system result into onRequestPermissionsResult.
 */
package permission3;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.location2.LocationInfoHelper;
import app.stats.DefaultReportBase;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.EmptyConfig;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;

/**
 * 封装各种方法dialog逻辑，提供统一的内聚的api接口
 * */
public final class PermissionManager {

    /**
     * Receives results from onRequestPermissionsResult. Code 100 ends in onAllPermissionsGranted
     * or onPermissionsDenied; any other code ends in onPermissionGranted or onPermissionsDenied.
     */
    public interface PermissionResultListener {
        void onAllPermissionsGranted(int requestCode);
        /**
         * 单个权限申请回调
         * */
        void onPermissionGranted(int requestCode);
        void onPermissionsDenied(ArrayList<String> deniedPermissions, int requestCode);
        void onRequestHandled(int requestCode);
    }
    private final Context context;
    private final PermissionDialogHelper dialogHelper;
    /**
     * Set only when the Context is an Activity. Without it no rationale check runs, so the counter
     * stays at zero.
     */
    private Activity activity;
    private PermissionRequester requester;
    private PermissionResultListener listener;
    /**
     * Counts permissions for which the system would show a rationale, summed over the request and
     * its result. It is reset to zero each time a result is handled.
     */
    private int rationaleCount = 0;

    //是否允许弹出权限设置窗
    private boolean settingsDialogAllowed = true;

    // 标记接口
    public interface PermissionRequestMarker {}

    /**
     * A non-Activity Context works for checks. A request without a PermissionRequester, however,
     * casts the Context to Activity.
     */
    public PermissionManager(@NonNull Context context) {
        this.context = context;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        dialogHelper = new PermissionDialogHelper(context);
    }

    /**
     * 判断权限是否授权
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        return (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
    }

    /*
     *  是否屏蔽网络提醒
     */
    public static boolean isNetDialogSuppressed() {
        // True when the activated flag is set or the net-tips flag is not. Both default to false,
        // so when neither is stored: false || !false gives true.
        return SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.HAS_ACTIVATED", false)
                || !SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.USE_NET_DIALOG_TIPS", false);
    }

    /**
     * 原生系统requestPermissions 接口回调处理
     */
    public final void onRequestPermissionsResult(int requestCode, ArrayList<String> permissionsNotGranted,
                                                 @NonNull int[] grantResults) {
        LogUtils.debug("PermissionManager", "checkPermissionResult permissionsNotGrant:" + permissionsNotGranted);
        int permissionsNumber = 0;
        if (permissionsNotGranted != null) {
            permissionsNumber = permissionsNotGranted.size();
        }
        // Only denied results whose index also exists in permissionsNotGranted are checked, so
        // grantResults must follow that list's order. Each such permission that would still show a
        // rationale raises the counter.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED){//失败才判断
                if (activity != null && i < permissionsNumber) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionsNotGranted.get(i))) {//判断之前是否有询问过
                        rationaleCount++;
                    }
                }
            }
        }
        // Example: one denied permission with a rationale makes the count 1, so
        // settingsDialogAllowed turns false and the next showSettingDialog* call returns without
        // showing anything. The reset lets the next request start from zero.
        settingsDialogAllowed = rationaleCount <= 0;
        rationaleCount = 0;
        // 通过事件总线发出通知
        if (!AppInfoUtils.isBrandPhone() && !settingsDialogAllowed) {
            // Posted only on non-brand phones, and only when a rationale was seen.
            org.greenrobot.eventbus.EventBus.getDefault().post(new EmptyConfig());
        }
        // REQUEST_CODE_MULTIPLE
        if (requestCode == 100) {

            // Code 100 treats the request as a batch. The first denied result reports the whole
            // not-granted list and returns, so onAllPermissionsGranted fires only when every
            // result is granted. An empty grantResults therefore counts as all granted.
            int grantSize = grantResults.length;
            for (int i = 0; i < grantSize; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // A denial with a null or empty not-granted list reaches no callback.
                    if (listener != null && permissionsNumber > 0) {
                        listener.onPermissionsDenied(permissionsNotGranted, requestCode);
                    }
                    return;
                }
            }
            if (listener != null) {
                listener.onAllPermissionsGranted(requestCode);
            }
        } else {
            LogUtils.debug("PermissionManager", "requestCode not REQUEST_CODE_MULTIPLE");
            // Any other code looks only at the first result, and an empty array is treated as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.debug("PermissionManager", "grantResults[0] grantOnePermission");
                if (listener != null) {
                    listener.onPermissionGranted(requestCode);
                }
            } else {
                LogUtils.debug("PermissionManager", "grantResults[0] denySomePermission");
                if (listener != null && permissionsNumber > 0) {
                    listener.onPermissionsDenied(permissionsNotGranted, requestCode);
                }
            }
        }
    }


    /**
     * Returns the entries of views that are not granted, in input order. Fine location counts as
     * missing only when neither coarse nor fine is held. If fine location is in the array while
     * the vendor browse-style flag is on, null is returned instead of a list, so callers must
     * handle null.
     */
    public final ArrayList<String> getNotGrantedPermissions(String[] views) {
        ArrayList<String> permissionsNotGranted = new ArrayList<>();
        for (int i = 0; i < views.length; i++) {
            if (Manifest.permission.ACCESS_FINE_LOCATION.equals(views[i])) {
                if (LibPreferences.getInstance().isBrowseStyleEnabledForVendor()) {
                    return null;
                }
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED//粗／精定位未通过
                        && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    permissionsNotGranted.add(views[i]);
                }
            } else {
                if (ActivityCompat.checkSelfPermission(context, views[i]) != PackageManager.PERMISSION_GRANTED) {
                    permissionsNotGranted.add(views[i]);
                }
            }
        }
        // 通过事件总线发出通知
        if (!AppInfoUtils.isBrandPhone() && ArouterLogger.isListEmpty(permissionsNotGranted)) {
            // Posted on non-brand phones when ArouterLogger.isListEmpty reports the list empty.
            org.greenrobot.eventbus.EventBus.getDefault().post(new EmptyConfig());
        }
        return permissionsNotGranted;
    }

    /**
     * Drops a request whose result names none of the asked permissions: what it counted towards
     * the settings dialog is forgotten.
     */
    public final void cancelRequest() {
        rationaleCount = 0;
    }

    public final void dismissSettingDialog() {
        dialogHelper.dismissDialog();
    }

    public final boolean isDialogShowing() {
        // The same check the two request methods use to refuse a new request.
        return dialogHelper.getDialog() != null && dialogHelper.getDialog().isShowing();
    }

    /**
     * 是否允许弹出权限设置窗
     */
    public final boolean isSettingsDialogAllowed() {
        return settingsDialogAllowed;
    }

    /**
     * 显示权限设置弹窗
     */
    public final void showSettingDialog(ArrayList<String> permissions,
                                        int requestCode) {
        // Unlike the three showSettingDialog* variants, this does not check settingsDialogAllowed.
        dialogHelper.showNotifyDialogIfNeeded(permissions, requestCode);
    }

    /**
     * 添加权限 requestCode 码
     */
    public final void requestPermissions(int requestCode, String[] permissions) {

        //是否显示通知提示信息框
        if (dialogHelper.getDialog() != null && dialogHelper.getDialog().isShowing()) {
            // A visible helper dialog drops the request silently, and no listener is called.
            return;
        }
        if (context == null || permissions == null) {
            return;
        }
        // True when either location permission is held; fine location is then not requested again.
        boolean locationPermit = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        ArrayList<String> permissionsNotGranted = new ArrayList<>();
        ArrayList<String> permissionsDialog = new ArrayList<>();
        for (String permission : permissions) {
            //已有定位权限时，精准定位不再申请
            if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION) && locationPermit) {
                permissionsDialog.add(permission);
                continue;
            }
            // Missing permissions go into the system request. Each one that would show a rationale
            // raises the counter, which onRequestPermissionsResult adds to later.
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsNotGranted.add(permission);
                if (activity != null) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {//判断之前是否有询问过
                        rationaleCount++;
                    }
                }
            }
            // Every permission, granted or not, is added to permissionsDialog. That list is used
            // only when nothing is missing.
            permissionsDialog.add(permission);
        }
        // Example: with coarse location held, asking for camera (missing) and fine location
        // requests only camera. Asking for two already granted permissions skips the system and
        // passes both to showSettingDialog.
        if (permissionsNotGranted.size() > 0) {
            String[] permissionsArray = permissionsNotGranted.toArray(new String[permissionsNotGranted.size()]);
            if (requester != null) {
                requester.requestPermissions(permissionsArray, requestCode);
            } else {
                // Without a requester the Context must be an Activity, or this cast throws
                // ClassCastException.
                ActivityCompat.requestPermissions((Activity) context, permissionsArray, requestCode);
            }
            // Only the permissions actually sent to the system are passed on to be marked.
            PermissionDialogHelper.markPermissionRequested(permissionsNotGranted);
        } else {
            showSettingDialog(permissionsDialog, requestCode);
        }
    }

    /**
     * 去申请一个单权限
     * 参数
     * permission 申请的单个权限
     * requestCode 申请结果标识
     * DefaultReportBase 数据上报对象
     *
     * */
    public final void requestSinglePermission(String permission, int requestCode, DefaultReportBase dataReport) {
        //是否显示通知提示信息框
        if (dialogHelper.getDialog() != null && dialogHelper.getDialog().isShowing()) {
            // A visible helper dialog drops the request silently.
            return;
        }
        if (context == null) {
            return;
        }
        boolean locationPermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        ArrayList<String> permissionDialog = new ArrayList<>();
        // With either location permission held, a fine-location request skips the system and goes
        // straight to the settings flow.
        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION) && locationPermission) {
            //已有定位权限时，直接走设置弹窗流程
            permissionDialog.add(permission);
            showSettingDialog(permissionDialog, requestCode);
            return;
        }
        if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // Rationale case: code 16 also stores true under the notify-allow-time key, the
                // counter rises, and a non-null dataReport is posted on the EventBus. A first-time
                // ask does none of these, because the system returns no rationale then.
                if (activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {//判断之前是否有询问过
                    if (requestCode == 16) {
                        CachePreferences.getInstance().putBoolean("com.vivo.space.spkey.space_notify_allow_time", true);
                    }
                    rationaleCount++;
                    if (dataReport != null) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(dataReport);
                    }
                }
                // The system request is made whether or not a rationale applies.
                String[] permissionsArray = {permission};
                if (requester != null) {
                    requester.requestPermissions(permissionsArray, requestCode);
                } else {
                    ActivityCompat.requestPermissions((Activity) context, permissionsArray, requestCode);
                }
                permissionDialog.add(permission);
                PermissionDialogHelper.markPermissionRequested(permissionDialog);
        } else {
            // Already granted, so there is no system call and the settings flow takes over.
            permissionDialog.add(permission);
            showSettingDialog(permissionDialog, requestCode);
        }
    }

    public final void setDialogCallback(LocationInfoHelper callback) {
        dialogHelper.setRequestListener(callback);
    }

    public final void setRequester(PermissionRequester requester) {
        this.requester = requester;
    }

    /**
     * Reports every requested permission as held, as when the system hands back an interrupted
     * (empty) result or nothing is left denied.
     */
    public final void notifyGranted() {
        if (listener != null) {
            // Always reports code 100, the batch code, whatever code the request used.
            listener.onAllPermissionsGranted(100);
        }
    }

    public final void setListener(PermissionResultListener callback) {
        this.listener = callback;
        // The same listener is given to the dialog helper, so results from both paths reach one
        // object.
        dialogHelper.setPermissionListener(callback);
    }

    /**
     * 显示带有请求码的权限设置弹窗
     */
    public final void showSettingDialogWithCode(ArrayList permissions, int requestCode, int toServiceFlag) {
        // Skipped when the last handled result saw a rationale. The flag starts true, so before
        // any result is handled the dialog may show.
        if(!settingsDialogAllowed) {
            LogUtils.debug("PermissionManager","more params method: system permission dialog has already displayed, no longer display permission setting dialog");
            return;
        }
        // Passes false, false, true and the caller's request code. The simple and middle variants
        // pass -1 as the code.
        dialogHelper.showPermissionSettingDialog(permissions, false, false, true, requestCode,toServiceFlag);
    }

    /**
     * 显示简单的权限设置弹窗
     */
    public final boolean showSettingDialogSimple(ArrayList<String> permissions, int toServiceFlag) {
        if(!settingsDialogAllowed) {
            LogUtils.debug("PermissionManager","little params method: system permission dialog has already displayed, no longer display permission setting dialog");
            // Returns false so the caller knows nothing was shown.
            return false;
        }
        dialogHelper.showPermissionSettingDialog(permissions, true, true, false, -1,toServiceFlag);
        return true;
    }

    /**
     * 显示中等参数的权限设置弹窗
     */
    public final boolean showSettingDialogMiddle(ArrayList permissions, int toServiceFlag, boolean showToast) {
        if(!settingsDialogAllowed) {
            LogUtils.debug("PermissionManager","middle params method: system permission dialog has already displayed, no longer display permission setting dialog");
            return false;
        }
        // Passes showToast as the first flag and false as the second; the simple variant passes
        // true for both.
        dialogHelper.showPermissionSettingDialog(permissions, showToast, false, false, -1,toServiceFlag);
        return true;
    }
}
