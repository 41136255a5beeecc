/*
 * Routes taps on help entries in the detail screen to an action: event code 103 opens map
 * navigation to the nearby service center, and event code 101 picks phone, service chat or a web
 * page. A null bean and any other event code do nothing.
 */
package com.vivo.space.alsavex.ui;

import com.vivo.space.alsavex.R;
import com.vivo.space.alsavex.data.DetectHelpBean;
import com.vivo.space.alsavex.data.ServiceCenterList;

import app.dialog.CallUtil;
import events2.EventCallback;
import app.location2.MapNavigator;
import app.router.PageNavigator;
import app.url.UrlUtils;

final class HelpItemClickCallback implements EventCallback<DetectHelpBean> {

    final DetectDetailActivity activity;

    HelpItemClickCallback(DetectDetailActivity detectDetailActivity) {
        this.activity = detectDetailActivity;
    }

    @Override // events2.EventCallback
    public final void onEvent(int i, DetectHelpBean detectHelpBean) {
        DetectHelpBean detectHelpBean2 = detectHelpBean;
        if (detectHelpBean2 != null) {
            DetectDetailActivity detectDetailActivity = this.activity;
            if (i == 103) {
                ServiceCenterList.ServiceCenter nearServiceCenter = detectHelpBean2.getNearServiceCenter();
                // Without a nearby service center the tap is silently ignored.
                if (nearServiceCenter != null) {
                    MapNavigator.jumpToMap(detectDetailActivity, nearServiceCenter.getBusinessHours(), nearServiceCenter.getNavigationUrl(), nearServiceCenter.getName(), nearServiceCenter.getDistance(), false);
                    return;
                }
                return;
            }
            if (i == 101) {
                // Which action runs is chosen by the entry's icon resource id, so changing an
                // entry's drawable changes what the tap does.
                if (detectHelpBean2.getResId() == R.drawable.space_hardware_detect_detail_phone) {
                    CallUtil.makeCall(detectDetailActivity, null);
                } else if (detectHelpBean2.getResId() == R.drawable.space_hardware_detect_detail_service) {
                    DetectDetailActivity.openServiceChat(detectDetailActivity);
                } else {
                    // Any other icon opens the entry's link after UrlUtils.appendShowTitle adjusts
                    // the URL.
                    PageNavigator.openWeb(detectDetailActivity, UrlUtils.appendShowTitle(detectHelpBean2.getLinkUrl()));
                }
            }
        }
    }
}
