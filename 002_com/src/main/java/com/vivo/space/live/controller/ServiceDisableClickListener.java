/*
 * Negative-button handler that looks up the ISpaceLiveService instance and calls
 * setLiveEnabled(false) on it, whatever button index is passed.
 */
package com.vivo.space.live.controller;

import android.content.DialogInterface;

import com.vivo.space.component.arouter.ISpaceLiveService;

public final class ServiceDisableClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object serviceObj = androidx.constraintlayout.motion.widget.a_2.a(ISpaceLiveService.class);
        ((ISpaceLiveService) serviceObj).setLiveEnabled(false);

    }
}
