/*
 * Creates HtmlWebView instances for the engine from a MutableContextWrapper, whose base context
 * can later be switched. Each view gets the library's force-dark setting and an
 * enableCookie(false) call before it is returned.
 */
package web.turbo;

import android.content.MutableContextWrapper;

import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.web.widget.HtmlWebView;


final class WebViewFactory implements pelvazo.WebViewFactory {
    @Override
    public HtmlWebView create(MutableContextWrapper contextWrapper) {
        HtmlWebView webView = new HtmlWebView(contextWrapper);
        LibExtendHelper.setWebViewForceDark(webView);
        webView.enableCookie(false);
        return webView;
    }
}
