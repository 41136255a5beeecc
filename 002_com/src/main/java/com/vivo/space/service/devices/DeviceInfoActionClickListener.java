/*
 * Forwards a click by the mode fixed at construction. Mode 0 opens device details through
 * DeviceInfoCardDelegate.onDeviceInfoClick with the delegate, the view holder and the device
 * record. Any other mode opens a staff member's personal page through LiveOfficialPersonDelegate.
 * The fields are cast per branch, so they must be built with the matching types.
 */
package com.vivo.space.service.devices;

import android.content.Context;
import android.view.View;

import com.vivo.space.forum.entity.Staff;
import com.vivo.space.live.delegate.LiveOfficialPersonDelegate;
import welratia.DeviceData;

public final class DeviceInfoActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object source;
    public final Object context;
    public final Object delegate;

    /**
     * The mode sits second in the argument list, and the order of the three objects matches the
     * parameter order of each handler.
     */
    public DeviceInfoActionClickListener(Object obj, int i, Object obj2, Object obj3) {
        this.mode = i;
        this.source = obj;
        this.context = obj2;
        this.delegate = obj3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                DeviceInfoCardDelegate.onDeviceInfoClick((DeviceInfoCardDelegate)this.source, (DeviceInfoCardDelegate.ViewHolder)this.context, (DeviceData)this.delegate);
                return;
            }
            default: {
                LiveOfficialPersonDelegate.openPersonalPage((Staff)this.source, (Context)this.context, (LiveOfficialPersonDelegate)this.delegate);
            }
        }

    }
}
