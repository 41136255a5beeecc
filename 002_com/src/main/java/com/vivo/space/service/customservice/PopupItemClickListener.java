/*
 * Handles item clicks in the customer-service menu popup. It closes the popup first and then
 * compares the clicked position with the activity's phone and QQ indexes. Any other position only
 * closes the popup.
 */
package com.vivo.space.service.customservice;

import android.view.View;
import android.widget.AdapterView;

import app.dialog.CallUtil;
import com.vivo.common.widget.popup.VListPopupWindow;
import com.vivo.space.service.utils.ServiceCommonUtil;

/**
 * 列表悬浮窗的点击事件监听类
 *
 */
final class PopupItemClickListener implements AdapterView.OnItemClickListener
{
    final CustomServiceActivity activity;

    PopupItemClickListener(CustomServiceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (CustomServiceActivity.getMenuPopup(activity) != null) {
            ((VListPopupWindow) CustomServiceActivity.getMenuPopup(activity)).dismiss();
        }
        // The phone entry stores the dialog message as the page URL and passes that stored value
        // to CallUtil.makeCall.
        if (position == CustomServiceActivity.getPhoneIndex(activity)) {
            CustomServiceActivity.setPageUrl(activity, ServiceCommonUtil.getDialogMessage());
            // 拨打电话
            CallUtil.makeCall(activity, CustomServiceActivity.getPageUrl(activity));
        } else if (position == CustomServiceActivity.getQqIndex(activity)) {
            // While the user is connected by phone, the QQ entry connects to a live agent instead
            // and returns before callQq.
            if (CustomServiceActivity.isUserConnectPhone(activity)) {
                CustomServiceActivity.getActivity(activity).connectToPeople(null, "", true, false, false, "");
                return;
            }
            CustomServiceActivity.callQq(activity);

        }
    }
}
