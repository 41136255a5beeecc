/*
 * Tells the page which bottom navigation tab is selected in the hosting VivoSpaceTabActivity,
 * replying through callJs with a small JSON object.
 */
package app.web.jsbridge;

import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.ui.VivoSpaceTabActivity;
import com.vivo.space.web.widget.HtmlWebView;

final class TabIndexJsHandler implements CallBack {
    final HtmlWebView webView;
    final FragmentActivity activity;

    TabIndexJsHandler(FragmentActivity activity, HtmlWebView htmlWebView) {
        this.webView  = htmlWebView;
        this.activity = activity;
    }

    @Override
    public void onCallBack(String data, String callBackID) {
        HtmlWebView htmlWebView = this.webView;
        if (htmlWebView == null) {
            return;
        }

        FragmentActivity activity   = this.activity;

        // -1 marks a host that is not a VivoSpaceTabActivity: any other or null activity yields
        // {"index":-1}, while a tab host reporting 2 yields {"index":2}.
        int index = -1;
        if (activity != null && activity instanceof VivoSpaceTabActivity) {
            index  = ((VivoSpaceTabActivity) activity).getBottomNavigationSelectedIndex();
        }
        htmlWebView.callJs(callBackID, null, String.format("{\"index\":%d}", index));
    }
}
