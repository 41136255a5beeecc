/*
 * Continues a face verification once the SDK reports a successful login. It starts the SDK step
 * with the stored activity and a result listener. That listener reports the outcome, turns it into
 * a success or failure reply for the page callback named by callbackId, and then makes one more
 * SDK call. The activity, web view and callback id are fixed at construction and are read later
 * from inside the listener.
 */
package app.web.jsbridge;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.widget.HtmlWebView;

import faceresult.FaceVerifyResult;
import faceverify.FaceVerifyLoginListener;
import faceverify.FaceVerifyResultListener;

import org.json.JSONObject;

final class FaceVerifyHandler implements FaceVerifyLoginListener {
    final FragmentActivity activity;
    final HtmlWebView webView;
    final String callbackId;

    FaceVerifyHandler(FragmentActivity activity, HtmlWebView webView, String callbackId) {
        this.activity = activity;
        this.webView = webView;
        this.callbackId = callbackId;
    }

    @Override
    public void onLoginSuccess() {
        LogUtils.error("CashierJavaHandler", "tencent WbCloudFaceVerifySdk login success!");
        FragmentActivity activity = this.activity;
        // Without an activity the SDK step is not started, and the page receives no callback.
        if (activity == null) {
            return;
        }
        WbCloudFaceVerifySdk.a().d(activity, new FaceVerifyResultListener() {
            @Override
            public void onFinish(FaceVerifyResult result) {
                LogUtils.error("CashierJavaHandler", "tencent WbCloudFaceVerifySdk verify get finish result!");
                try {
                    boolean isSuccess = false;
                    if (result.getError() != null) {
                        // Each error domain is reported before the success decision, so a
                        // compare-server error is reported here and again, as a JSON string, at
                        // the end.
                        TencentFaceJsHandler.reportFaceResult(result.getError().getDomain());
                    }
                    // No error, or an error from the compare server, is passed on as a successful result
                    if (result.getError() == null || "DrareZoErrorDomainCompareServer".equals(result.getError().getDomain())) {
                        isSuccess = true;
                    }
                    String resultForJsonStr;
                    if (isSuccess) {
                        // On success the whole result object is serialized with Gson and passed
                        // unchanged to the page.
                        resultForJsonStr = new Gson().toJson(result);
                        TencentFaceJsHandler.forwardJsCallback(true, resultForJsonStr, webView, callbackId);
                    } else {
                        String errorDomain = result.getError().getDomain();
                        String errorNo = result.getError().getCode();
                        // On failure the user sees a toast built from the error domain and code.
                        // The page gets {"code", "msg"}, where msg joins the description and the
                        // reason with a space.
                        TencentFaceJsHandler.showFaceErrorToast(activity, errorDomain, errorNo);
                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put("code", result.getError().getCode());
                        jsonObj.put("msg", result.getError().getDescription() + " " + result.getError().getReason());
                        TencentFaceJsHandler.forwardJsCallback(false, jsonObj.toString(), webView, callbackId);
                        resultForJsonStr = jsonObj.toString();
                    }
                    TencentFaceJsHandler.reportFaceResult(resultForJsonStr);
                } catch (Exception e) {
                    LogUtils.error("CashierJavaHandler", "tencent jumpToResultActivity err ");
                }
                // This SDK call sits outside the try, so it runs even when building the reply
                // throws.
                WbCloudFaceVerifySdk.a().c();
            }
        });
    }

}
