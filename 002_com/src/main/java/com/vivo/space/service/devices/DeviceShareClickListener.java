/*
 * Captures online and shared flags, share data and the card delegate at construction. On click it
 * passes all four, unchanged, to DeviceInfoCardDelegate.shareEwDeviceWithFlags.
 */
package com.vivo.space.service.devices;

import android.view.View;

import com.vivo.space.component.share.deviceshare.EwDeviceShareData;

public final class DeviceShareClickListener implements View.OnClickListener {
    public final boolean isOnline;
    public final EwDeviceShareData shareData;
    public final boolean isShared;
    public final DeviceInfoCardDelegate delegate;

    /**
     * The fields are final, so a later change in the device's state never reaches this listener,
     * and a new listener must be attached to reflect it.
     */
    public DeviceShareClickListener(
            boolean z,
            EwDeviceShareData ewDeviceShareData,
            boolean z2,
            DeviceInfoCardDelegate deviceInfoCardDelegate
    ) {
        this.isOnline = z;
        this.shareData = ewDeviceShareData;
        this.isShared = z2;
        this.delegate = deviceInfoCardDelegate;
    }

    @Override
    public final void onClick(View view) {
        DeviceInfoCardDelegate.shareEwDeviceWithFlags(this.isOnline, this.shareData, this.isShared, this.delegate);
    }
}
