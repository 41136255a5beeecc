/*
 * Launches a mini program named by the page through SdkShareUtils.jumpToWeChatMiniProgram, passing
 * "userName", "path" and "miniprogramType" from the bridge data. The only feedback to the page is
 * a JavaScript call made when the launch returns 0.
 */
package app.web.jsbridge;

import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.component.share.SdkShareUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.widget.HtmlWebView;

import org.json.JSONObject;

import app.json.JsonParserUtil2;

public final class WxMiniProgramJsHandler implements CallBack{
    public final FragmentActivity activity;
    public final HtmlWebView webView;

    public WxMiniProgramJsHandler(FragmentActivity activity, HtmlWebView htmlWebView) {
        this.activity = activity;
        this.webView = htmlWebView;
    }

    @Override
    public void onCallBack(String data, String callBackID) {
        FragmentActivity activity = this.activity;
        int result;
        try {
            LogUtils.debug("SDKShareUtils", "jumpToWXMiniProgram : " + data);
            JSONObject jsonObject = new JSONObject(data);
            result = SdkShareUtils.jumpToWeChatMiniProgram(activity, JsonParserUtil2.getStringOrDefault("userName", jsonObject, null),
                    JsonParserUtil2.getStringOrDefault("path", jsonObject, null),
                    JsonParserUtil2.getStringOrDefault("miniprogramType", jsonObject, null));
        } catch (Exception e) {
            LogUtils.errorWithThrowable("SDKShareUtils", "jumpToWXMiniProgram ex", e);
            // A parse or launch failure is mapped to 2, so it does not trigger the not-installed
            // call below. Only a returned 0 does.
            result = 2;
        }
        // 0 means WeChat is not installed
        if (result == 0) {
            // This is sent with loadUrl as a javascript: URL rather than through callJs, so it
            // calls a global page function instead of answering the callback id.
            webView.loadUrl("javascript:spaceJumpWXMiniProgramNotInstall()");
        }
    }
}
