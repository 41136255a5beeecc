package permission;

/**
 * Told by PermissionHelper when the user cancels the dialog that leads to the app's settings page.
 */
public interface OnPermissionSettingListener {
    void onSettingDialogCancel(int requestCode);
}
