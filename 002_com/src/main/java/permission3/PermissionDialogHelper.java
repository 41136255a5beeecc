/*
 * Shows two kinds of dialogs around runtime permission requests: a one-time notice naming the
 * permissions about to be requested, and a settings dialog that explains denied permissions and
 * can open the app's details page in system settings. The notice records each permission group it
 * has shown in SettingPreferences, keyed by toPermissionGroup, and filters those groups out on
 * later calls. Outcomes reach the PermissionResultListener set through setPermissionListener:
 * onPermissionGranted when the notice is skipped or acknowledged, and onRequestHandled with the
 * setting code when the settings dialog is cancelled. Both dialog texts end with a hint chosen by
 * getRomPermissionHint.
 */
package permission3;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.net.Uri;

import app.device.SystemInfoUtils;
import app.location2.LocationInfoHelper;
import app.ui.DialogUtils;
import com.torviria.widget.dialog.u_2;
import com.vivo.space.lib.R;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.EmptyConfig;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;
import net.welrolor.FlagHolder;
import net.welrolor.PermissionSettingEvent;

import java.util.ArrayList;

/**
 * Handles permission dialog display and management
 */
public final class PermissionDialogHelper {
    /**
     * Holds only the settings dialog, which is built on the first showPermissionSettingDialog call
     * and reused afterwards. The notice dialog lives in a local variable of the same name.
     */
    private u_2 dialog;
    /**
     * Receives the outcomes. When none is set, results are dropped.
     */
    private PermissionManager.PermissionResultListener permissionListener;
    /**
     * When set, the settings dialog's buttons post EventBus events before their own actions.
     */
    private LocationInfoHelper requestListener;
    private final Context context;
    private final Resources resources;

    public PermissionDialogHelper(Context context) {
        this.context = context;
        this.resources = context.getResources();
    }

    /**
     * Show permission notification dialog if needed
     */
    public void showNotifyDialogIfNeeded(ArrayList<String> permissions, int requestCode) {
        // The notice appears only when a strict-authority system property reads "0" (its default
        // when unset) and PermissionManager.isNetDialogSuppressed() is true. Otherwise the request
        // continues at once through notifyPermissionResult.
        if ("0".equals(SystemInfoUtils.getSystemProperty("vendor.vivo.strict.authority.mode", "0"))
                && PermissionManager.isNetDialogSuppressed()) {
            LogUtils.d("PermissionDialogHelper", "judgeNotifyDialog yes");
            // An empty list returns without calling the listener, so no result is reported for
            // this request code.
            if (permissions.isEmpty()) {
                return;
            }

            ArrayList<String> filteredPermissions = new ArrayList<>();
            for (String permission : permissions) {
                LogUtils.d("PermissionDialogHelper", "judgeNotifyDialog per = " + permission + " group = " + PermissionDialogHelper.toPermissionGroup(permission));
                
                // Check if we've already asked for this permission
                if (SettingPreferences.getInstance().getBoolean(PermissionDialogHelper.toPermissionGroup(permission), false)) {
                    continue; // Skip this one - already asked before
                }

                LogUtils.d("PermissionDialogHelper", "judgeNotifyDialog per = " + permission);
                
                // These four are skipped and left out of the notice. The scan goes on with the
                // permissions after them.
                if (permission.equals("android.permission.CALL_PHONE") ||
                    permission.equals("android.permission.GET_ACCOUNTS") ||
                    permission.equals("android.permission.INTERNET") ||
                    permission.equals("android.permission.ACCESS_WIFI_STATE")) {
                    continue;
                }
                
                filteredPermissions.add(permission);
            }

            // If every permission was already asked for, or skipped above, no notice is
            // shown. The request proceeds at once.
            if (filteredPermissions.isEmpty()) {
                notifyPermissionResult(requestCode);
                return;
            }

            // Show the permission request dialog
            String format = context.getResources().getString(R.string.space_lib_permission_request_content);
            StringBuilder permissionList = new StringBuilder();

            // Labels are joined with a full-width comma that is added only when the list already
            // has text, so there is never a leading separator. Permissions with no case here add
            // nothing in this pass, and neither do the account and storage ones, which are handled
            // after the loop.
            for (String permission : filteredPermissions) {
                if (permission.equals("android.permission.READ_PHONE_STATE")) {
                    if (permissionList.length() != 0) {
                        permissionList.append("，");
                    }
                    permissionList.append(resources.getString(R.string.space_lib_permission_dialog_phone));
                }
                if (permission.equals("android.permission.READ_MEDIA_IMAGES")) {
                    if (permissionList.length() != 0) {
                        permissionList.append("，");
                    }
                    permissionList.append(resources.getString(R.string.space_lib_permission_dialog_image));
                }
                if (permission.equals("android.permission.READ_MEDIA_VIDEO")) {
                    if (permissionList.length() != 0) {
                        permissionList.append("，");
                    }
                    permissionList.append(resources.getString(R.string.space_lib_permission_dialog_video));
                }
                if (permission.equals("android.permission.CAMERA")) {
                    if (permissionList.length() != 0) {
                        permissionList.append("，");
                    }
                    permissionList.append(resources.getString(R.string.space_lib_permission_dialog_camera));
                }
                if (permission.equals("android.permission.INTERNET")) {
                    if (permissionList.length() != 0) {
                        permissionList.append("，");
                    }
                    permissionList.append(resources.getString(R.string.space_lib_permission_dialog_net));
                }
                if (permission.equals("android.permission.ACCESS_WIFI_STATE")) {
                    if (permissionList.length() != 0) {
                        permissionList.append("，");
                    }
                    permissionList.append(resources.getString(R.string.space_lib_permission_dialog_wifi));
                }
                if (permission.equals("android.permission.WRITE_CALENDAR")) {
                    if (permissionList.length() != 0) {
                        permissionList.append("，");
                    }
                    permissionList.append(resources.getString(R.string.space_lib_permission_dialog_calendar));
                }
                if (permission.equals("android.permission.ACCESS_FINE_LOCATION")) {
                    if (permissionList.length() != 0) {
                        permissionList.append("，");
                    }
                    permissionList.append(resources.getString(R.string.space_lib_permission_dialog_location));
                }
                if (permission.equals("android.permission.RECORD_AUDIO")) {
                    if (permissionList.length() != 0) {
                        permissionList.append("，");
                    }
                    permissionList.append(resources.getString(R.string.space_lib_permission_dialog_record));
                }
                if (permission.equals("android.permission.CALL_PHONE")) {
                    if (permissionList.length() != 0) {
                        permissionList.append("，");
                    }
                    permissionList.append(resources.getString(R.string.space_lib_permission_dialog_phone));
                }
            }
            
            // The account and storage labels are each added once after the loop, however many of
            // their permissions are present. Example: CAMERA, READ_EXTERNAL_STORAGE and
            // WRITE_EXTERNAL_STORAGE give the camera label, a comma, then the storage label once.
            if (filteredPermissions.contains("android.permission.GET_ACCOUNTS") || 
                filteredPermissions.contains("android.permission.READ_CONTACTS")) {
                if (permissionList.length() != 0) {
                    permissionList.append("，");
                }
                permissionList.append(resources.getString(R.string.space_lib_permission_dialog_account));
            }
            
            if (filteredPermissions.contains("android.permission.WRITE_EXTERNAL_STORAGE") || 
                filteredPermissions.contains("android.permission.READ_EXTERNAL_STORAGE")) {
                if (permissionList.length() != 0) {
                    permissionList.append("，");
                }
                permissionList.append(resources.getString(R.string.space_lib_permission_dialog_storage));
            }

            String content = String.format(format, permissionList.toString(), getRomPermissionHint());
            SpaceVDialogBuilder builder = new SpaceVDialogBuilder(context, -1);
            builder.W(R.string.space_lib_permission_request);
            builder.L(content);
            builder.O(R.string.space_lib_permission_i_know, new PermissionDialogClickListener(this, requestCode));
            
            u_2 dialog = builder.G_2();
            // With outside-touch and back cancelling both turned off, the dialog closes only
            // through its button, and that button is what reports the result.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            DialogUtils.setButtonColors(dialog, -3);
            
            // Marking happens after the dialog is shown and covers every filtered permission,
            // including those that added no label, so their groups are filtered out next time.
            PermissionDialogHelper.markPermissionRequested(filteredPermissions);
        } else {
            LogUtils.d("PermissionDialogHelper", "judgeNotifyDialog no");
            notifyPermissionResult(requestCode);
        }
    }

    /**
     * Show settings dialog when permission denied
     */
    public void showPermissionSettingDialog(ArrayList<String> permissions, 
                                           boolean finishActivity, 
                                           boolean killProcess, 
                                           boolean startForResult, 
                                           int requestCode, 
                                           int settingCode) {
        StringBuilder rationale = new StringBuilder();
        // Tips are separated by "；" plus a newline when there are several permissions and none
        // from the phone or calendar groups, and by a full-width comma otherwise. Example: CAMERA
        // and RECORD_AUDIO put each tip on its own line, while CAMERA and CALL_PHONE keep them on
        // one line.
        String separator = "，";
        if (permissions != null && permissions.size() > 1 && 
            !permissions.contains("android.permission.READ_PHONE_STATE") && 
            !permissions.contains("android.permission.CALL_PHONE") && 
            !permissions.contains("android.permission.WRITE_CALENDAR") && 
            !permissions.contains("android.permission.READ_CALENDAR")) {
            separator = "；\n";
        }

        // With null permissions nothing is appended, the common tip is not added, and the dialog
        // shows an empty message.
        if (permissions != null) {
            
            for (String permission : permissions) {
                // READ_PHONE_STATE and CALL_PHONE share one tip, and the check for the phone label
                // string keeps it from being appended twice. The network tip (INTERNET,
                // ACCESS_WIFI_STATE) and the calendar tip use the same check.
                if (permission.equals("android.permission.READ_PHONE_STATE") && 
                    !rationale.toString().contains(context.getResources().getString(R.string.space_lib_permission_phone))) {
                    rationale.append(resources.getString(R.string.space_lib_permission_deny_tip_phone));
                    rationale.append(separator);
                }
                if (permission.equals("android.permission.READ_MEDIA_IMAGES")) {
                    rationale.append(resources.getString(R.string.space_lib_permission_deny_tip_photo));
                    rationale.append(separator);
                }
                if (permission.equals("android.permission.CAMERA")) {
                    rationale.append(resources.getString(R.string.space_lib_permission_deny_tip_camera));
                    rationale.append(separator);
                }
                if (permission.equals("android.permission.INTERNET") && 
                    !rationale.toString().contains(context.getResources().getString(R.string.space_lib_permission_net))) {
                    rationale.append(resources.getString(R.string.space_lib_permission_deny_tip_net));
                    rationale.append(separator);
                }
                if (permission.equals("android.permission.ACCESS_WIFI_STATE") && 
                    !rationale.toString().contains(context.getResources().getString(R.string.space_lib_permission_net))) {
                    rationale.append(resources.getString(R.string.space_lib_permission_deny_tip_net));
                    rationale.append(separator);
                }
                if ((permission.equals("android.permission.WRITE_CALENDAR") || 
                     permission.equals("android.permission.READ_CALENDAR")) && 
                    !rationale.toString().contains(context.getResources().getString(R.string.space_lib_permission_calendar))) {
                    rationale.append(resources.getString(R.string.space_lib_permission_deny_tip_calendar));
                    rationale.append(separator);
                }
                if (permission.equals("android.permission.ACCESS_FINE_LOCATION")) {
                    rationale.append(resources.getString(R.string.space_lib_permission_deny_tip_location));
                    rationale.append(separator);
                }
                if (permission.equals("android.permission.RECORD_AUDIO")) {
                    rationale.append(resources.getString(R.string.space_lib_permission_deny_tip_record));
                    rationale.append(separator);
                }
                if (permission.equals("android.permission.CALL_PHONE") && 
                    !rationale.toString().contains(context.getResources().getString(R.string.space_lib_permission_phone))) {
                    rationale.append(resources.getString(R.string.space_lib_permission_deny_tip_phone));
                    rationale.append(separator);
                }
                if (permission.equals("android.permission.BLUETOOTH_CONNECT")) {
                    rationale.append(resources.getString(R.string.space_lib_permission_deny_tip_bluetooth));
                    rationale.append(separator);
                }
            }
            
            // The account and storage tips are appended once after the loop, whatever the order of
            // the input.
            if (permissions.contains("android.permission.GET_ACCOUNTS") || 
                permissions.contains("android.permission.READ_CONTACTS")) {
                rationale.append(resources.getString(R.string.space_lib_permission_deny_tip_account));
                rationale.append(separator);
            }
            
            if (permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE") || 
                permissions.contains("android.permission.READ_EXTERNAL_STORAGE")) {
                rationale.append(resources.getString(R.string.space_lib_permission_deny_tip_storage));
                rationale.append(separator);
            }
        }
        
        // The common tip closes a non-empty rationale and comes after the last separator.
        if (rationale.length() != 0) {
            rationale.append(resources.getString(R.string.space_lib_permission_deny_tip_common));
        }

        // The whole rationale serves as the format pattern, with the ROM hint as its only
        // argument, so any format specifiers inside the tip strings are filled here.
        String finalMessage = String.format(rationale.toString(), getRomPermissionHint());
        LogUtils.d("PermissionDialogHelper", "showPermissionSettingDialog:" + finalMessage);
        
        // The dialog is built once per helper. The button listeners capture finishActivity,
        // killProcess, startForResult, requestCode and settingCode from the call that built it,
        // and later calls change only the message.
        if (dialog == null) {
            SpaceVDialogBuilder builder = new SpaceVDialogBuilder(context, -2);
            builder.W(R.string.space_lib_permission_dialog_title);
            builder.S(R.string.space_lib_permission_dialog_setting, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LogUtils.i("PermissionDialogHelper", "go to setting and grant permissions:");
                    // With a request listener set, a PermissionSettingEvent is posted and, on some
                    // devices, an EmptyConfig(0) event as well. The settings page opens either
                    // way.
                    if (PermissionDialogHelper.getRequestListener(PermissionDialogHelper.this) != null) {
                        PermissionDialogHelper.getRequestListener(PermissionDialogHelper.this).getClass();
                        org.greenrobot.eventbus.EventBus.getDefault().post(new PermissionSettingEvent());
                        if (!AppInfoUtils.isVivoPhone()) {
                            EmptyConfig msg = new EmptyConfig(0);
                            org.greenrobot.eventbus.EventBus.getDefault().post(msg);
                        }
                    }
                    PermissionDialogHelper.openAppSettings(PermissionDialogHelper.this, finishActivity, killProcess, startForResult, requestCode);
                }
            });
            builder.M(R.string.space_lib_permission_dialog_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LogUtils.i("PermissionDialogHelper", "cancel setting and grant permissions:");
                    if (PermissionDialogHelper.getRequestListener(PermissionDialogHelper.this) != null) {
                        PermissionDialogHelper.getRequestListener(PermissionDialogHelper.this).getClass();
                        // Cancelling posts FlagHolder(true) instead, then reports settingCode, not
                        // requestCode, to the result listener.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new FlagHolder(true));
                        if (!AppInfoUtils.isVivoPhone()) {
                            EmptyConfig msg = new EmptyConfig(0);
                            org.greenrobot.eventbus.EventBus.getDefault().post(msg);
                        }
                    }
                    if (PermissionDialogHelper.getPermissionListener(PermissionDialogHelper.this) != null) {
                        PermissionDialogHelper.getPermissionListener(PermissionDialogHelper.this).onRequestHandled(settingCode);
                    }
                }
            });
            builder.H(false);
            dialog = builder.G_2();
        }

        dialog.setCanceledOnTouchOutside(false);
        dialog.l(finalMessage);
        // A dialog already on screen is not shown again, so a repeat call while it is open only
        // swaps its message.
        if (!dialog.isShowing()) {
            DialogUtils.showDialogWithColors(dialog, true);
        }
    }

    /**
     * Dismiss currently shown dialog
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            DialogUtils.dismissDialog2(dialog);
        }
    }

    /**
     * Set permission result listener
     */
    public void setPermissionListener(PermissionManager.PermissionResultListener listener) {
        this.permissionListener = listener;
    }

    /**
     * Set request listener
     */
    public void setRequestListener(LocationInfoHelper listener) {
        this.requestListener = listener;
    }

    public u_2 getDialog() {
        return dialog;
    }

    /**
     * Get the Rom Permission hint, support rom 10 later / under 10
     *
     * @return result
     */
    public String getRomPermissionHint() {
        boolean isSystem = false;
        try {
            // Looks up this app's own flags. FLAG_SYSTEM is set for preinstalled apps.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            int sysFlag = SystemInfoUtils.DEFAULT_VALUE;
            isSystem = (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (Exception e) {
            LogUtils.e("PermissionDialogHelper", "ex", e);
        }
        // Example: OS version 9 gives the under-10 text for any app. Version 12 gives the system
        // text to a preinstalled app and the third-party text otherwise. Version 14 switches the
        // preinstalled text to the later one.
        if (AppInfoUtils.getOsVersion() < 10f) {
            return context.getResources().getString(R.string.space_lib_permission_under_rom10);
        } else if (!isSystem) {
            // rom10及以上的第三方应用
            return context.getResources().getString(R.string.space_lib_permission_rom10_up_third);
        } else {
            if (AppInfoUtils.getOsVersion() < 14f) {
                // rom10-13的预装应用
                return context.getResources().getString(R.string.space_lib_permission_rom10_up_system);
            }
            // rom14及以上预装应用
            return context.getResources().getString(R.string.space_lib_permission_rom13_up_system);
        }
    }

    /**
     * Writes true under each permission's group key, the same key that showNotifyDialogIfNeeded
     * reads. An empty list writes nothing.
     */
    public static void markPermissionRequested(ArrayList<String> permissions) {
        if (permissions.isEmpty()) {
            return;
        }
        for (String permission : permissions) {
            String group = toPermissionGroup(permission);
            SettingPreferences.getInstance().putBoolean(group, true);
        }
    }

    /**
     * Folds related permissions onto one key, so noticing one covers its siblings. Example:
     * READ_MEDIA_IMAGES, READ_MEDIA_VIDEO and both external-storage permissions all give
     * WRITE_EXTERNAL_STORAGE. Any permission not listed gets an empty string.
     */
    public static String toPermissionGroup(String permission) {
        switch (permission) {
            case "android.permission.READ_CALENDAR":
            case "android.permission.WRITE_CALENDAR":
                return "android.permission.READ_CALENDAR";
            case "android.permission.READ_CONTACTS":
            case "android.permission.GET_ACCOUNTS":
                return "android.permission.READ_CONTACTS";
            case "android.permission.ACCESS_FINE_LOCATION":
                return "android.permission.ACCESS_FINE_LOCATION";
            case "android.permission.CAMERA":
                return "android.permission.CAMERA";
            case "android.permission.READ_EXTERNAL_STORAGE":
            case "android.permission.WRITE_EXTERNAL_STORAGE":
            case "android.permission.READ_MEDIA_VIDEO":
                return "android.permission.WRITE_EXTERNAL_STORAGE";
            case "android.permission.READ_MEDIA_IMAGES":
                return "android.permission.WRITE_EXTERNAL_STORAGE";
            case "android.permission.RECORD_AUDIO":
                return "android.permission.RECORD_AUDIO";
            case "android.permission.INTERNET":
                return "android.permission.INTERNET";
            case "android.permission.CALL_PHONE":
            case "android.permission.READ_PHONE_STATE":
                return "android.permission.READ_PHONE_STATE";
            case "android.permission.ACCESS_WIFI_STATE":
                return "android.permission.ACCESS_WIFI_STATE";
            default:
                return "";
        }
    }

    /**
     * Reports a grant for requestCode, or does nothing when no listener is set. It is called when
     * the notice is skipped and when its button is tapped.
     */
    public final void notifyPermissionResult(int requestCode) {
        PermissionManager.PermissionResultListener listener = permissionListener;
        if (listener != null) {
            listener.onPermissionGranted(requestCode);
        }
    }

    static PermissionManager.PermissionResultListener getPermissionListener(PermissionDialogHelper helper) {
        return helper.permissionListener;
    }

    static PermissionManager.PermissionRequestMarker getRequestListener(PermissionDialogHelper helper) {
        return helper.requestListener;
    }

    static void openAppSettings(PermissionDialogHelper helper, boolean finishActivity, boolean killProcess, boolean startForResult, int requestCode) {
        Context context = helper.context;
        try {
            // Opens this package's details page in system settings, where the user can grant
            // permissions by hand.
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            // A result is requested only when startForResult is set and the context is an
            // Activity. Otherwise a plain start is used.
            if (startForResult && context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
            if (finishActivity) {
                Activity activity2 = (Activity) context;
                activity2.finish();
            }
            // Ends this app's own process right after settings is started.
            if (killProcess) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } catch (Exception e) {
            StringBuilder errorMsg = new StringBuilder("ex: ");
            errorMsg.append(e);
            LogUtils.e("PermissionDialogHelper", errorMsg.toString());
        }
    }
}
