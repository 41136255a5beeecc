/*
 * Permanent-denial handler for the microphone permission: it marks the MicroPhoneFragment as
 * denied, so onResume no longer starts the check, and returns false.
 */
package com.vivo.space.fenlalin.manualcheck;

import app.permission2.PermanentDenialHandler;
import app.permission2.VPermissionContext;
import com.vivo.space.lib.vpermission.core.fragment.VPermissionProxyFragment;

public final class PermissionDenyCallback implements PermanentDenialHandler {
    public final MicroPhoneFragment fragment;

    public PermissionDenyCallback(MicroPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean handle(VPermissionProxyFragment proxy, VPermissionContext context) {
        MicroPhoneFragment.setDenyPermission(this.fragment);
        return false;
    }
}
