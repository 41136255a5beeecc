/*
 * Answers the page's request for recommendation model input. It checks the shared
 * ShopDetailRecommendAIHelper for a usable model and builds a feature vector. When the vector
 * length matches the model's expected input length, it hands the work to a low-priority worker
 * thread. Every other outcome replies at once with a code -1 output. Page sizes for phones and
 * parts come from the request JSON.
 */
package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.widget.HtmlWebView;

import app.connection2.Connection2;
import app.json.JsonParserUtil2;
import app.recommend2.ShopDetailRecommendAIHelper;
import app.threading.WorkThread;

import org.json.JSONObject;

public final class ModelInputCallback implements CallBack {
    public final HtmlWebView webView;

    public ModelInputCallback(HtmlWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onCallBack(String json, String methodName) {
        try {
            LogUtils.debug("JavaHandler", "modelInPutdata = " + json);
            if (ShopDetailRecommendAIHelper.getInstance().isModelInvalid()) {
                LogUtils.debug("JavaHandler", "model closed");
                // Every early exit answers the page with code -1, as does the catch path, so the
                // JS callback is always called.
                webView.callJs(methodName, null, ShopDetailRecommendAIHelper.getInstance().buildOutputJson(-1, "", ""));
                return;
            }

            JSONObject jsonObj = new JSONObject(json);
            // Missing "phoneNum" or "partNum" keys fall back to 20 items each.
            int phonePageNum = JsonParserUtil2.getIntOrDefault("phoneNum", jsonObj, 20);
            int partsPageNum = JsonParserUtil2.getIntOrDefault("partNum", jsonObj, 20);
            float[] inputData = ShopDetailRecommendAIHelper.getInstance().buildInputData();
            Connection2 currentAIInfo = ShopDetailRecommendAIHelper.getInstance().getModel();

            if (currentAIInfo == null) {
                LogUtils.debug("JavaHandler", "currentAIInfo null");
                webView.callJs(methodName, null, ShopDetailRecommendAIHelper.getInstance().buildOutputJson(-1, "", ""));
                return;
            }

            // Example: if getInputLength() is 12, a 12-float input goes ahead, while null or an
            // array of any other length takes the else branch.
            int len = ShopDetailRecommendAIHelper.getInstance().getInputLength();
            if (inputData != null && inputData.length == len) {
                // The vector is copied into a 1×len batch, and the same batch is used twice,
                // giving an input shaped 2×1×len.
                float[][] featureVec = new float[1][len];
                for (int i = 0; i < inputData.length; i++) {
                    featureVec[0][i] = inputData[i];
                }
                float[][][] input = new float[][][] {featureVec, featureVec};
                // No reply is sent from this path; the web view and method name go to the runnable
                // along with the model, the page sizes and the raw input.
                WorkThread.runLowPriority(new AiRecommendInferRunnable(webView, methodName, input, phonePageNum, partsPageNum, currentAIInfo, inputData));
            } else {
                LogUtils.error("JavaHandler", "len not equal");
                ShopDetailRecommendAIHelper.getInstance().markModelInvalid();
                webView.callJs(methodName, null, ShopDetailRecommendAIHelper.getInstance().buildOutputJson(-1, "", ""));
            }
        } catch (Exception e) {
            // An exception here answers the page with code -1.
            LogUtils.errorWithThrowable("JavaHandler", "modelInPutdata error! ", e);
            webView.callJs(methodName, null, ShopDetailRecommendAIHelper.getInstance().buildOutputJson(-1, "", ""));
        }
    }

}
