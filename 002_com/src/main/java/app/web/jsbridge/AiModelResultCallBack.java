/*
 * Sends a model run's output back to a web page. When the chain passes a two-dimensional int array
 * to onError, its first row is joined into a comma-terminated list and sent to the page's callback
 * id. The reply also carries the current connection's name and offset. Values of any other type
 * are ignored.
 */
package app.web.jsbridge;

import androidx.annotation.Nullable;

import com.vivo.space.ai.run.chain.ResultCallback;
import com.vivo.space.ai.run.chain.RunAIModeChain;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.widget.HtmlWebView;

final class AiModelResultCallBack implements ResultCallback {
    final HtmlWebView webView;
    final String callbackId;

    AiModelResultCallBack(HtmlWebView webView, String callbackId) {
        this.webView = webView;
        this.callbackId = callbackId;
    }

    @Override
    public final void onResult(@Nullable Object o) {

    }

    @Override
    public final void onError(@Nullable Object o) {
        // Only an int[][] payload produces a reply, and result[0] is read unguarded, so an empty
        // outer array raises an exception out of this method.
        if (o instanceof int[][]) {
            LogUtils.debug("JavaHandler", "modelInRecommendPartData runAIModelFinish result = " + o);
            int[][] result = (int[][]) o;
            StringBuilder skuIdsSb = new StringBuilder();
            // the first output row holds the sku ids, joined with a trailing comma each
            for (int i = 0; i < result[0].length; i++) {
                skuIdsSb.append(result[0][i]).append(",");
            }
            // For a first row {101, 202} the reply ends with "101,202,". The name and offset come
            // from the shared RunAIModeChain connection as it is at send time.
            String response = "模型名称：" + RunAIModeChain.getInstance().getConnection().getName() +
                    "-----------模型版本号：" + RunAIModeChain.getInstance().getConnection().getOffset() +
                    "-----------模型直出skuIds：" + skuIdsSb;
            webView.callJs(callbackId, null, response);
        }
    }
}
