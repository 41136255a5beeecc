/*
 * Button listener for the description dialog that forwards the press to the owning
 * PermissionStringDialog's callback.
 */
package permission3;

import android.content.DialogInterface;

import com.vivo.space.lib.utils.LogUtils;

/**
 * 弹框按钮点击，回调给业务侧
 * */
final class ShowClickListener implements DialogInterface.OnClickListener {
    final PermissionStringDialog dialog;

    ShowClickListener(PermissionStringDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LogUtils.error("PermissionStringHandler", "7、mPermissionStringCallback.permissionStringClickShow()");
        // No null check, because the callback comes from PermissionStringDialog's @NonNull
        // constructor argument.
        this.dialog.callback.onPermissionStringShow();
    }
}
