/*
 * Bridges permission-text events to BranotroManager. When the text shows, the manager's dialog is
 * resumed, and when the text goes away the dialog is hidden; both events are logged under the
 * manager's tag.
 */
package com.vivo.space.branotro.utils;

import com.vivo.space.lib.utils.LogUtils;

import permission3.PermissionStringCallback;

final class PermissionDialogListener implements PermissionStringCallback {

    final BranotroManager manager;

    PermissionDialogListener(BranotroManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onPermissionStringShow() {
        LogUtils.debug("BranotroManager", "permissionStringClickShow");
        this.manager.resumeDialog();
    }

    @Override
    public final void onPermissionStringDismiss() {
        LogUtils.debug("BranotroManager", "permissionStringClickDismiss");
        this.manager.hideDialog();
    }
}
