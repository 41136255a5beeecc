/*
 * Forwards page status flags from the web page to native code as a ShopInfo event on the default
 * EventBus. No reply goes to the page.
 */
package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

import app.json.JsonParserUtil2;

import shop.model.ShopInfo;

/**
 * 发送webView的状态做特殊化处理
 */
public final class PageStatusJsHandler implements CallBack {
    @Override
    public void onCallBack(String data, String callBackID) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            boolean isDisableScrollBack = JsonParserUtil2.getBoolean("isDisableScrollBack", jsonObject);
            // bizType falls back to "member", so {"isDisableScrollBack":true} posts
            // ShopInfo("member", true). Malformed data throws and is only logged.
            String bizType = JsonParserUtil2.getStringOrDefault("bizType", jsonObject, "member");
            LogUtils.debug("JavaHandler", "notifyPageStatus isDisableScrollBack = " + isDisableScrollBack + " bizType = " + bizType);
            EventBus.getDefault().post(new ShopInfo(bizType, isDisableScrollBack));
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "notifyPageStatus ", e);
        }
    }
}
