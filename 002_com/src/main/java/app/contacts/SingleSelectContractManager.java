/*
 * Lets an activity pick one contact and read back its display name and phone number. pickContact
 * takes one of two paths chosen by TorviRiaUtils.isDomesticStyle(). When it is true, the system
 * picker opens at once on phone data rows. Otherwise READ_CONTACTS is requested through a lazily
 * built PermissionManager that reports back to this object, and onPermissionGranted then opens the
 * picker on whole contacts. The host forwards its permission results to handlePermissionsResult
 * and its activity result to getContactFromResult, which reads the returned row the way the
 * current style check expects, so that check has to give the same answer when picking and when
 * reading.
 */
package app.contacts;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.core.app.ActivityCompat;

import com.vivo.space.component.contracts.ContractBean;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;

import permission3.PermissionManager;

import app.anim.TorviRiaUtils;

/**
 * Each instance is bound to one activity and one request code; the grant and deny handlers ignore
 * callbacks for any other code.
 */
public final class SingleSelectContractManager implements PermissionManager.PermissionResultListener {
    /**
     * Called just before a picker intent is started, on both the direct path and the
     * after-permission path.
     */
    public interface PickCallback {
        void onBeforePick();
    }

    private final Activity activity;
    private final int requestCode;
    private final PickCallback callback;
    /**
     * Created only by a pickContact call that takes the permission path and stays null on the
     * direct path, so the listener methods and handlePermissionsResult expect that path to have
     * run first.
     */
    private PermissionManager permissionHelper;

    public SingleSelectContractManager(Activity activity, int requestCode, PickCallback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    @Override
    public void onRequestHandled(int requestCode) {
        LogUtils.error("SingleSelectContractManager", "onCancel requestCode = " + requestCode);
        // Only closes the helper's settings dialog; the request code is logged but not checked.
        permissionHelper.dismissSettingDialog();
    }

    @Override
    public void onPermissionsDenied(ArrayList<String> notGrantedPermissions, int requestCode) {
        LogUtils.error("SingleSelectContractManager",
                "denySomePermission requestCode = " + requestCode);
        if (requestCode != this.requestCode) {
            return;
        }
        String[] permissions = new String[] {
                Manifest.permission.READ_CONTACTS };
        // Re-checks which of the requested permissions are still missing and offers the settings
        // dialog for just those.
        ArrayList<String> result = permissionHelper.getNotGrantedPermissions(permissions);
        permissionHelper.showSettingDialogMiddle(result, requestCode, false);
    }

    @Override
    public void onAllPermissionsGranted(int requestCode) {
        // Only logs; the picker is launched from onPermissionGranted instead.
        LogUtils.error("SingleSelectContractManager",
                "grantAllPermissions requestCode = " + requestCode);
    }

    public final void pickContact() {
        // With no activity nothing can be started, so the call only logs.
        if (activity == null) {
            LogUtils.error("SingleSelectContractManager", "execSingleSelectContract null");
            return;
        }
        // Direct path: no permission is requested here, and the picker lists phone data rows, so
        // the returned row already holds the number in data1.
        if (TorviRiaUtils.isDomesticStyle()) {
            LogUtils.debug("SingleSelectContractManager", "pickSingleContact");
            callback.onBeforePick();
            Uri uri =  ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            Intent intent = new SafeIntent(new Intent(Intent.ACTION_PICK));
            intent.setData(uri);
            // On devices that pass the AppInfoUtils check, the intent is pinned to the platform
            // contacts app.
            if (AppInfoUtils.isVivoPhone()) {
                intent.setPackage("com.android.contacts");
            }
            ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
            return;
        }

        // Built once with this object as its listener and reused, so later picks share the same
        // helper and its dialogs.
        if (permissionHelper == null) {
            permissionHelper = new PermissionManager(activity);
            permissionHelper.setListener(this);
        }
        String[] mPermissions = new String[]{Manifest.permission.READ_CONTACTS};
        // The picker is not opened here; it opens from onPermissionGranted once the manager
        // reports the grant.
        permissionHelper.requestPermissions(requestCode, mPermissions);
    }

    @Override
    public final void onPermissionGranted(int requestCode) {
        LogUtils.error("SingleSelectContractManager", "grantOnePermission requestCode = " + requestCode);
        if (requestCode != this.requestCode) {
            return;
        }
        if (activity == null) {
            LogUtils.error("SingleSelectContractManager",
                    "goToSingleContactAfterPermission mActivity is null");
            return;
        }
        callback.onBeforePick();
        // This path picks a whole contact rather than a phone row, so the number is looked up
        // later through the contact's _ID.
        Uri uri =  ContactsContract.Contacts.CONTENT_URI;
        Intent intent = new SafeIntent(new Intent(Intent.ACTION_PICK));
        intent.setData(uri);
        if (AppInfoUtils.isVivoPhone()) {
            intent.setPackage("com.android.contacts");
        }
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    public final ContractBean getContactFromResult(int requestCode, int resultCode, Intent data) {
        LogUtils.error("SingleSelectContractManager",
                "onActivityResult requestCode = " + requestCode
                        + " resultCode = " + resultCode);
        // -1 is Activity.RESULT_OK; any other code, such as a cancel, yields an empty bean rather
        // than null.
        if (resultCode == -1) {
            return getPhoneContactInfo(data);
        }
        return new ContractBean();
    }

    private ContractBean getPhoneContactInfo(Intent data) {
        // A missing activity, intent or result URI also gives an empty bean.
        if (activity == null || data == null || data.getData() == null) {
            LogUtils.error("SingleSelectContractManager", "getContactDataFromIntent mActivity is null");
            return new ContractBean();
        }
        ContractBean contractBean = new ContractBean();
        Cursor cursor = null;
        try {
            ContentResolver resolver = activity.getContentResolver();
            cursor = resolver.query(data.getData(), null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String name;
                    if (TorviRiaUtils.isDomesticStyle()) {
                        name = getContractDisplayName(cursor);
                    } else {
                        name = getContractDisplayName(cursor);
                    }
                    contractBean.setDisplayName(name);

                    String phoneNumber = getContractPhoneNumber(cursor);
                    contractBean.setPhoneNumber(phoneNumber);
                }
            }
        } catch (Exception ex) {
            // A failure is logged and the bean is returned as filled so far, so a caller can get a
            // name without a number.
            LogUtils.error("SingleSelectContractManager", "getContactDataFromIntent ex = " + ex.getMessage());
        } finally {
            // Closed in finally so the cursor is released on every path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return contractBean;
    }

    private String getContractDisplayName(Cursor cursor) {
        String name = "";
        try {
            // A missing DISPLAY_NAME column or any exception leaves the name as the empty string.
            int index = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            if (index >= 0) {
                name = cursor.getString(index);
            }
        } catch (Exception ex) {
            LogUtils.error("SingleSelectContractManager", "getContractDisplayName ex = "
                    + ex.getMessage());
        }
        return name;
    }

    private String getContractPhoneNumber(Cursor cursor) {
        // When the style check is true the number is read from the picked phone row; otherwise the
        // contact's phone rows are queried.
        return !TorviRiaUtils.isDomesticStyle() ? getContractPhoneNumberAsUsual(cursor) :
                getContractPhoneNumberFromPicker(cursor);
    }

    private String getContractPhoneNumberAsUsual(Cursor cursor) {
        String phoneNumber = "";
        Context context = activity;
        if (context != null) {
            try {
                // Only contacts whose HAS_PHONE_NUMBER reads "1" are looked up; others keep the
                // empty number.
                if (isHasPhoneNumber(cursor)) {
                    int index = cursor.getColumnIndex(ContactsContract.Contacts._ID);
                    String contractId = "";
                    if (index >= 0) {
                        contractId = cursor.getString(index);
                    }
                    ContentResolver resolver = context.getContentResolver();
                    // Selects this contact's phone rows; with several numbers, only the first row
                    // the provider returns is used.
                    Cursor cursorPhone = resolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            "contact_id = ?", new String[] {contractId}, null);
                    if (cursorPhone != null) {
                        if (cursorPhone.moveToFirst()) {
                            // data1 is the column that holds the number in phone data rows.
                            phoneNumber = cursorPhone.getString(cursorPhone.getColumnIndex("data1"));
                        }
                        cursorPhone.close();
                    }
                }
            } catch (Exception ex) {
                LogUtils.error("SingleSelectContractManager", "getContractPhoneNumberAsUsual ex = "
                        + ex.getMessage());
            }
        } else {
            LogUtils.error("SingleSelectContractManager", "getContractPhoneNumberAsUsual null");
        }
        return phoneNumber;
    }

    private String getContractPhoneNumberFromPicker(Cursor cursor) {
        String phoneNumber = "";
        try {
            if (isHasPhoneNumber(cursor)) {
                // The picked row is itself a phone data row, so the number comes straight from its
                // data1 column; any exception keeps the empty default.
                phoneNumber = cursor.getString(cursor.getColumnIndex("data1"));
            }
        } catch (Exception ex) {
            LogUtils.error("SingleSelectContractManager", "getContractPhoneNumberFromPicker ex = "
                    + ex.getMessage());
        }
        return phoneNumber;
    }

    private static boolean isHasPhoneNumber(Cursor cursor) {
        int index = cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
        String hasPhone = "";
        if (index >= 0) {
            hasPhone = cursor.getString(index);
        }
        LogUtils.debug("SingleSelectContractManager", "isHasPhoneNumber hasPhone = " + hasPhone);
        // Case-insensitive match on "1"; a missing column or any other value, such as "0", counts
        // as having no number.
        return "1".equalsIgnoreCase(hasPhone);
    }

    public final void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A null or empty permissions array is treated as an ended request and only closes the
        // settings dialog.
        if (permissions != null && permissions.length > 0) {
            if (requestCode == this.requestCode) {
                ArrayList<String> notGrantedPermissions = permissionHelper.getNotGrantedPermissions(permissions);
                // Once everything requested is granted, the settings dialog is no longer needed.
                if (notGrantedPermissions.isEmpty()) {
                    permissionHelper.dismissSettingDialog();
                }
                // Passes the still-missing list and the raw results to the manager, which has this
                // object set as its listener.
                permissionHelper.onRequestPermissionsResult(requestCode, notGrantedPermissions, grantResults);
            }
        } else {
            permissionHelper.dismissSettingDialog();
        }
    }
}
