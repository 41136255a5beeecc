package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.ResultCallback;

import shop.FlagPair;
import app.json.JsonParserUtil2;

import org.json.JSONObject;

public final class DividerLineHandler implements CallBack {

    public final ResultCallback webView;

    public DividerLineHandler(ResultCallback webView) {
        this.webView = webView;
    }

    @Override
    public final void onCallBack(String param, String response) {
        ResultCallback activity = webView;
        try {
            JSONObject object = new JSONObject(param);
            int isShowDividerLine = JsonParserUtil2.getIntOrDefault("showDividerLine", object, 0);
            int dividerScrollSwitch = JsonParserUtil2.getIntOrDefault("showLineSwitch", object, 0);
            LogUtils.debug("JavaHandler", "adapterScrollDividerLine dividerScrollSwitch = "
                    + dividerScrollSwitch + " isShowDividerLine = " + isShowDividerLine);
            activity.onDividerLineChanged(new FlagPair(isShowDividerLine == 1, dividerScrollSwitch == 1));
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "adapterScrollDividerLine error! ", e);
        }
    }

}
