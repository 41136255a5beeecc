/*
 * Stores the shop's unpaid order count sent by the page in SettingPreferences, then posts a
 * LoadedFlag on the default EventBus. Because the store happens first, subscribers that read the
 * preference see the new value. The page gets no reply.
 */
package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;

import com.vivo.space.lib.sp.SettingPreferences;

import org.greenrobot.eventbus.EventBus;

import model.LoadedFlag;

import org.json.JSONObject;

import app.json.JsonParserUtil2;

/**
 * 保存商城未支付订单数量并发送通知
 */
final class PaidOrderCountJsHandler implements CallBack{
    @Override
    public void onCallBack(String data, String callBackID) {
        try {
            JSONObject jsonObject = new JSONObject(data);

            int notPaidOrderCount = JsonParserUtil2.getInt("count", jsonObject);
            LogUtils.debug("JavaHandler", "shopWaitingForPayNum not paid order count: " + notPaidOrderCount);
            // Negative counts are dropped without storing or posting. Example: {"count":3} stores
            // 3 and posts one LoadedFlag, while {"count":-1} changes nothing.
            if (notPaidOrderCount >= 0) {
                SettingPreferences.getInstance().putInt("com.vivo.space.ikey.SHOP_NOT_PAID_ORDER_COUNT", notPaidOrderCount);
                LoadedFlag loadedFlag = new LoadedFlag();
                EventBus.getDefault().post(loadedFlag);
            }

        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "ex", e);
        }
    }

    public PaidOrderCountJsHandler() {}
}
