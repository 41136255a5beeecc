/*
 * Starts a device share when the card's share layout is tapped. It marks the held share data as
 * the local device, hands it to the device-share helper obtained from the router, and then records
 * a click with ServiceReporter. The share data object is changed in place, so any other holder of
 * the same instance also sees the local-device flag.
 */
package app.centerpage;

import android.view.View;

import com.vivo.space.component.arouter.BranotroRouterService;
import com.vivo.space.component.share.deviceshare.EwDeviceShareData;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.centerpage.delegate.ServiceCenterTopCardDelegate;

import app.exposure.ServiceReporter;
import route.RouterHelper;

public final class DeviceShareClickListener implements View.OnClickListener {
    public final EwDeviceShareData shareData;
    public final ServiceCenterTopCardDelegate delegate;
    public final ServiceCenterTopCardDelegate.ViewHolder holder;

    public DeviceShareClickListener(
            EwDeviceShareData ewDeviceShareData,
            ServiceCenterTopCardDelegate serviceCenterTopCardDelegate,
            ServiceCenterTopCardDelegate.ViewHolder viewHolder
    ) {
        this.shareData = ewDeviceShareData;
        this.delegate = serviceCenterTopCardDelegate;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        LogUtils.debug("ServiceCenterTopCardDelegate", "dealShareData deviceShareLayout setOnClickListener");
        EwDeviceShareData ewDeviceShareData = this.shareData;
        // Set before sharing so the helper is given data already flagged as local; the flag stays
        // set on the shared instance afterward.
        ewDeviceShareData.setLocalDevice(true);
        this.delegate.getClass();
        LogUtils.debug("ServiceCenterTopCardDelegate", "getBranotroShareHelper");
        // The router result at this path is cast to BranotroRouterService. A different service
        // registered there fails with ClassCastException.
        RouterHelper.getInstance().getClass();
        ((BranotroRouterService) RouterHelper.build("/branotro/branotro_manager").navigation())
                .getDeviceShareHelper(this.holder.itemView.getContext())
                .share(ewDeviceShareData, "4", 0);
        // The report runs only after the share call returns, so an exception thrown by the share
        // skips it.
        ServiceReporter instance = ServiceReporter.getInstance();
        instance.getClass();
        ServiceReporter.reportMyPhoneClick(true, true);
    }
}
