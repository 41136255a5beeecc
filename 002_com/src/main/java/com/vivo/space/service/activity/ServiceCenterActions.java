/*
 * Holds two action handlers for the service center page. Back logs, runs the activity's title-back
 * handling, then closes every activity in ActivityStack when the page was entered from an ads
 * detail. Show-dialog logs and starts the manual shortcut flow.
 */
package com.vivo.space.service.activity;

import com.vivo.space.lib.utils.LogUtils;

import app.lifecycle.ActivityStack;

public final class ServiceCenterActions {
    final ServiceCenterPageActivity activity;

    ServiceCenterActions(ServiceCenterPageActivity serviceCenterPageActivity) {
        this.activity = serviceCenterPageActivity;
    }

    public final void onBack() {
        ServiceCenterPageActivity serviceCenterPageActivity = activity;
        LogUtils.debug(
                "ServiceCenterPageActivity",
                "onBack isAdsDetailEnter = " + ServiceCenterPageActivity.isAdsDetailEnter(serviceCenterPageActivity)
        );

        // 处理返回按钮的标题点击逻辑
        ServiceCenterPageActivity.onTitleBackClicked(serviceCenterPageActivity);

        // Checked after onTitleBackClicked, so the title handler always runs first and finishAll
        // only adds to it for ads-detail entries.
        if (ServiceCenterPageActivity.isAdsDetailEnter(serviceCenterPageActivity)) {
            ActivityStack.getInstance().finishAll();
        }
    }

    public final void onShowDialog() {
        LogUtils.debug("ServiceCenterPageActivity", "onShowDialog source = manual");

        // 手动触发的快捷方式点击处理
        ServiceCenterPageActivity.onManualShortcutClick(activity);
    }
}
