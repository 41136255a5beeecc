/*
 * Host hooks, called when the description link is tapped and when the dialog button is pressed.
 */
package permission3;

/**
 * 权限说明文字的点击回调
 */
public interface PermissionStringCallback {
    void onPermissionStringShow();

    void onPermissionStringDismiss();
}
