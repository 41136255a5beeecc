/*
 * Parses two flags from the page's JSON and passes them as a FlagPair to the ResultCallback
 * supplied at construction.
 */
package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;

import shop.FlagPair;
import app.json.JsonParserUtil2;

import org.json.JSONObject;

public final class DividerLineHandler implements CallBack {

    /**
     * Receives each parsed FlagPair; it is a ResultCallback, not a view.
     */
    public final JsHandlerRegistry.ResultCallback<FlagPair> webView;

    public DividerLineHandler(JsHandlerRegistry.ResultCallback<FlagPair> webView) {
        this.webView = webView;
    }

    @Override
    public final void onCallBack(String param, String response) {
        JsHandlerRegistry.ResultCallback<FlagPair> activity = webView;
        try {
            JSONObject object = new JSONObject(param);
            // Missing keys default to 0, and only the exact value 1 turns a flag on:
            // {"showDividerLine":1,"showLineSwitch":2} yields (true, false).
            int isShowDividerLine = JsonParserUtil2.getIntOrDefault("showDividerLine", object, 0);
            int dividerScrollSwitch = JsonParserUtil2.getIntOrDefault("showLineSwitch", object, 0);
            LogUtils.debug("JavaHandler", "adapterScrollDividerLine dividerScrollSwitch = "
                    + dividerScrollSwitch + " isShowDividerLine = " + isShowDividerLine);
            activity.accept(new FlagPair(isShowDividerLine == 1, dividerScrollSwitch == 1));
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "adapterScrollDividerLine error! ", e);
        }
    }

}
