/*
 * Reads an optional path from the page's JSON and asks WeChatMiniProgramHelper to open the mini
 * program, passing the view and its context.
 */
package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.WeChatMiniProgramHelper;
import com.vivo.space.web.widget.HtmlWebView;

import app.json.JsonParserUtil2;

import org.json.JSONObject;

/**
 * 跳转vivo+的微信小程序
 */
public final class MiniProgramJumpHandler implements CallBack {

    public final HtmlWebView webView;

    public MiniProgramJumpHandler(HtmlWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onCallBack(String param, String response) {
        HtmlWebView webView = this.webView;
        try {
            LogUtils.debug("JavaHandler", "jumpVivoPlusWXMiniProgram : " + param);
            JSONObject jsonData = new JSONObject(param);
            // A missing path is passed on as null, so the helper decides what a jump without a
            // path does.
            String path = JsonParserUtil2.getStringOrDefault("path", jsonData, null);
            WeChatMiniProgramHelper.jumpToWeChatMiniProgram(webView, webView.getContext(), path);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "jumpVivoPlusWXMiniProgram   ex", e);
        }
    }

}
