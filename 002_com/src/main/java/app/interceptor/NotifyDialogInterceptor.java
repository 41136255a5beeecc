/*
 * Shows a one-time notice dialog about permissions the app already holds, then always passes the
 * context on through proceed. The dialog is only considered when the strict-authority system
 * property reads "0" and PermissionManager.isNetDialogSuppressed returns true. It collects granted
 * permissions whose SettingPreferences flag is still false, leaving out four listed ones. It
 * builds the message from a template, per-group special notes and an OS-version and system-app
 * dependent text, then flags each shown permission. mapPermission supplies the flag key and folds
 * related permissions onto one key, so showing one marks its partner as shown too.
 */
package app.interceptor;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.torviria.widget.dialog.u_2;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.forum.activity.DialogDismissListener;
import com.vivo.space.lib.R;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.vpermission.constant.VPermissionGroup;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

import app.annotation.RouteAnnotation;
import app.permission2.PermissionChain;
import app.permission2.VPermissionContext;
import app.ui.DialogUtils;

import app.device.SystemInfoUtils;

import filters.ItemFilter;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import permission3.PermissionManager;

import util.AnnotationUtils;
import util.Chain;

@RouteAnnotation("NotifyDialogInterceptor")
public final class NotifyDialogInterceptor implements ItemFilter, Chain {

    @Override
    public boolean accept(PermissionChain proxyChain) {
        VPermissionContext context = proxyChain.getContext();
        // "0" is passed as the fallback value, and only a reading equal to "0" lets the dialog
        // logic run.
        String vivoMode = SystemInfoUtils.getSystemProperty("vendor.vivo.strict.authority.mode", "0");
        if ("0".equals(vivoMode)) {
            boolean netApiLimitOpen = PermissionManager.isNetDialogSuppressed();
            if (netApiLimitOpen) {

                ArrayList<String> deniedPermissions = new ArrayList<>();

                for (String permission : CollectionsKt.distinct(context.getPermissions())) {
                    // Only permissions already granted qualify, so this list holds granted entries
                    // despite its name.
                    if (AnnotationUtils.checkPermissionGranted(context.getActivity(), permission)) {
                        // Permissions missing from mapPermission's table all get the same empty
                        // key, so they share a single shown flag.
                        String permissionKey = mapPermission(permission);
                        // Keys are shared, so if READ_MEDIA_IMAGES was flagged earlier through
                        // WRITE_EXTERNAL_STORAGE, it is treated as already shown here.
                        boolean alreadyPop = SettingPreferences.getInstance().getBoolean(permissionKey, false);
                        if (!alreadyPop) {
                            // These permissions get no notice dialog
                            switch (permission) {
                                case "android.permission.INTERNET":
                                case "android.permission.CALL_PHONE":
                                case "android.permission.GET_ACCOUNTS":
                                case "android.permission.ACCESS_WIFI_STATE":
                                    // continue moves to the next permission, so these four are
                                    // never shown or flagged even though mapPermission maps them.
                                    continue;
                                default:
                                    break;
                            }
                            deniedPermissions.add(permission);
                        }
                    }
                }
                // The dialog is only built when isListEmpty reports the collected list as
                // non-empty.
                if (!ArouterLogger.isListEmpty(deniedPermissions)) {
                    Context activity = context.getActivity();
                    String contentTemplate = activity.getResources().getString(R.string.space_lib_permission_request_content);
                    List<VPermissionGroup> permissionGroups = VPermissionGroup.PermissionGroupUtils.toGroups(deniedPermissions);
                    // With two or more groups each note ends in "；\n", otherwise in "，". The
                    // separator also follows the last note, so notes A and B give "A；\nB；\n".
                    String separator = permissionGroups.size() > 1 ? "；\n" : "，";
                    StringBuilder specialNote = new StringBuilder();

                    List<VPermissionGroup> notedGroups = new ArrayList<>();
                    for (VPermissionGroup group : permissionGroups) {
                        // -1 marks a group with no special note resource; such groups add nothing
                        // to the note text.
                        if (group.getSpecialNote() != -1) {
                            notedGroups.add(group);
                        }
                    }
                    for (VPermissionGroup it : notedGroups) {
                        String note = activity.getString(it.getSpecialNote());
                        specialNote.append(note);
                        specialNote.append(separator);
                    }

                    String specialNoteVal = specialNote.toString();
                    boolean isSystemApp;
                    try {
                        // FLAG_SYSTEM is tested on the app's own ApplicationInfo; any failure
                        // reading it counts as not a system app.
                        if ((activity.getPackageManager()
                                .getApplicationInfo(activity.getPackageName(), 0).flags
                                & ApplicationInfo.FLAG_SYSTEM) != 0) {
                            isSystemApp = true;
                        } else {
                            isSystemApp = false;
                        }
                    } catch (Exception e) {
                        isSystemApp = false;
                    }

                    // The template is filled with the notes first, then one of four texts. OS
                    // below 10 gives under_rom10. From 10 up, a non-system app gives
                    // rom10_up_third, a system app below 14 gives rom10_up_system, and otherwise
                    // rom13_up_system. For example, a system app on 13.0 gets rom10_up_system.
                    String msg = String.format(
                            contentTemplate,
                            specialNoteVal,
                            AppInfoUtils.getOsVersion() < 10.0F
                                    ? activity.getString(R.string.space_lib_permission_under_rom10)
                                    : !isSystemApp
                                    ? activity.getString(R.string.space_lib_permission_rom10_up_third)
                                    : AppInfoUtils.getOsVersion() < 14.0F
                                    ? activity.getString(R.string.space_lib_permission_rom10_up_system)
                                    : activity.getString(R.string.space_lib_permission_rom13_up_system)
                    );

                    SpaceVDialogBuilder dialog = new SpaceVDialogBuilder(activity, -1);

                    dialog.setTitle(R.string.space_lib_permission_request);
                    dialog.setMessage(msg);
                    dialog.setPositiveButton(
                            R.string.space_lib_permission_i_know,
                            new DialogDismissListener(1)
                    );
                    u_2 alertDialog = dialog.create();
                    // Both calls turn off outside touches and back-press cancel, so only the
                    // positive button closes the dialog.
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                    DialogUtils.setButtonColors(alertDialog, -3);

                    if (!deniedPermissions.isEmpty()) {

                        // Each shown permission's mapped key is set true, so later requests skip
                        // it and any other permission sharing that key.
                        for (String shownPermission : deniedPermissions) {
                            SettingPreferences pre = SettingPreferences.getInstance();
                            String key = mapPermission(shownPermission);
                            pre.putBoolean(key, true);
                        }
                    }
                }
            }
        }
        // show does not block, so the chain continues while the dialog is on screen, whether or
        // not it was shown.
        return proxyChain.proceed(context);
    }

    /**
     * Maps a permission name to its preference key by switching on hashCode and confirming with
     * equals. WRITE_CALENDAR maps to READ_CALENDAR and GET_ACCOUNTS to READ_CONTACTS.
     * READ_MEDIA_IMAGES and READ_MEDIA_VIDEO map to WRITE_EXTERNAL_STORAGE, and CALL_PHONE to
     * READ_PHONE_STATE. The other listed names map to themselves.
     */
    public static String mapPermission(String permission) {
        switch (permission.hashCode()) {
            case -1888586689:
                if (permission.equals("android.permission.ACCESS_FINE_LOCATION")) {
                    return "android.permission.ACCESS_FINE_LOCATION";
                }
                break;

            case -1928411001:
                if (permission.equals("android.permission.READ_CALENDAR")) {
                    return "android.permission.READ_CALENDAR";
                }
                break;

            case 463403621:
                if (permission.equals("android.permission.CAMERA")) {
                    return "android.permission.CAMERA";
                }
                break;

            case 603653886:
                if (permission.equals("android.permission.WRITE_CALENDAR")) {
                    return "android.permission.READ_CALENDAR";
                }
                break;

            case -5573545:
                if (permission.equals("android.permission.READ_PHONE_STATE")) {
                    return "android.permission.READ_PHONE_STATE";
                }
                break;

            case -625726847:
                if (permission.equals("android.permission.INTERNET")) {
                    return "android.permission.INTERNET";
                }
                break;

            case 1977429404:
                if (permission.equals("android.permission.READ_CONTACTS")) {
                    return "android.permission.READ_CONTACTS";
                }
                break;

            case 1271781903:
                if (permission.equals("android.permission.GET_ACCOUNTS")) {
                    return "android.permission.READ_CONTACTS";
                }
                break;

            case 1365911975:
                if (permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    return "android.permission.WRITE_EXTERNAL_STORAGE";
                }
                break;
            case 1675316546:
                if (permission.equals("android.permission.ACCESS_WIFI_STATE")) {
                    return "android.permission.ACCESS_WIFI_STATE";
                }
                break;

            case 175802396:
                if (permission.equals("android.permission.READ_MEDIA_IMAGES")) {
                    return "android.permission.WRITE_EXTERNAL_STORAGE";
                }
                break;

            case 710297143:
                if (permission.equals("android.permission.READ_MEDIA_VIDEO")) {
                    return "android.permission.WRITE_EXTERNAL_STORAGE";
                }
                break;

            case 112197485:
                if (permission.equals("android.permission.CALL_PHONE")) {
                    return "android.permission.READ_PHONE_STATE";
                }
                break;

            case 1831139720:
                if (permission.equals("android.permission.RECORD_AUDIO")) {
                    return "android.permission.RECORD_AUDIO";
                }
        }

        // Reached for any unlisted name, and for a name whose hash matches a case but fails the
        // equals check.
        return "";
    }
}
