/*
 * Toolbar callbacks for the device-parameters screen. Share creates a share helper on first use,
 * stores it on the activity, and shares the activity's current share data. Back just finishes the
 * activity.
 */
package com.vivo.space.ewarranty.activity;

import com.vivo.space.component.share.deviceshare.EwDeviceShareData;
import com.vivo.space.branotro.data.uibean.BranotroHomeParamBean;
import com.vivo.space.branotro.data.uibean.BranotroHomeParamUIBean;
import com.vivo.space.branotro.ui.widget.BranotroHomeToolBar;
import com.vivo.space.branotro.utils.EwDeviceShareHelper;

public final class DeviceShareToolBarListener implements BranotroHomeToolBar.BranotroHomeToolBarListener {
    final EwDeviceParamsActivity mActivity;

    DeviceShareToolBarListener(EwDeviceParamsActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onShareClick() {
        // The helper is created on the first share and stored through the activity's static
        // setter, so later shares reuse the same instance.
        if (EwDeviceParamsActivity.getShareHelper(mActivity) == null) {
            EwDeviceParamsActivity.setShareHelper(mActivity, new EwDeviceShareHelper(mActivity));
        }

        EwDeviceShareHelper helper = EwDeviceParamsActivity.getShareHelper(mActivity);

        BranotroHomeParamUIBean paramUIBean = EwDeviceParamsActivity.getParamBean(mActivity);

        BranotroHomeParamBean paramBean = null;

        EwDeviceShareData shareData = null;

        // Either the UI bean or its param bean may be null; in that case shareData stays null and
        // is passed to share unchanged.
        if (paramUIBean != null) {
            paramBean = paramUIBean.getParamBean();
        }

        if (paramBean != null) {
            shareData = paramBean.getShareData();
        }

        helper.share(shareData, "3", 0);
    }

    @Override
    public void onBackClick() {
        mActivity.finish();
    }
}
