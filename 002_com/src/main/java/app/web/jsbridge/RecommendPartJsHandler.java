/*
 * Starts the shared RunAIModeChain for the page, handing it the web view's context and an
 * AiModelResultCallBack built from the web view and callback id. This handler never calls callJs
 * itself; the callback id travels only inside that callback object.
 */
package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.ai.run.chain.RunAIModeChain;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.widget.HtmlWebView;

/**
 * @Desc modelInRecommendPartData method
 */
public final class RecommendPartJsHandler implements CallBack {
    public final HtmlWebView webView;

    public RecommendPartJsHandler(HtmlWebView htmlWebView) {
        this.webView  = htmlWebView;
    }

    @Override
    public void onCallBack(String data, String callBackID) {
        HtmlWebView htmlWebView = this.webView;
        try {
            LogUtils.debug("JavaHandler", "modelInRecommendPartData = " + data);

            // init must come before startHandle. Because the chain is one shared instance, each
            // call replaces the context and callback set by the call before it.
            RunAIModeChain.getInstance().init(htmlWebView.getContext(), new AiModelResultCallBack(htmlWebView, callBackID));
            RunAIModeChain.getInstance().startHandle();
            // The shared chain's index is reset right after startHandle, so each call starts it afresh.
            RunAIModeChain.getInstance().resetIndex();

        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "modelInRecommendPartData error! ", e);
        }
    }
}
