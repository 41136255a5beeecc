/*
 * Posted two seconds after the privacy page finishes, it compares the page's scaled content height
 * with the bottom edge of the visible area. When less than 306 remains below, it shows the bottom
 * layout and gives the web view a bottom margin of privacy_height. It then scrolls the content 306
 * pixels further.
 */
package com.vivo.space.ui.startpage;

import android.view.View;
import android.widget.FrameLayout;

import com.vivo.space.R;
import com.vivo.space.lib.utils.LogUtils;

/**
 *
 * 页面加载结束后,根据网页高度和当前高度给上自动留排移动
 */
public final class PrivacyScrollAdjustTask implements Runnable {
    public final PrivacyWebViewClient webViewClient;

    public PrivacyScrollAdjustTask(PrivacyWebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    @Override
    public void run() {
        PrivacyActivity activity = webViewClient.activity;
        // The content height is multiplied by the current scale before it is compared with the
        // scroll offset plus the view height.
        float webViewContentHeight = PrivacyActivity.getWebView(activity).getContentHeight() * PrivacyActivity.getWebView(activity).getScale();
        float webViewCurrentHeight = PrivacyActivity.getWebView(activity).getScrollYCompat() + PrivacyActivity.getWebView(activity).getHeight();
        LogUtils.debug("PrivacyDialogActivity", "onPageFinished webViewContentHeight: "
                + webViewContentHeight + " webViewCurrentHeight: " + webViewCurrentHeight +
                " scrollY: " + PrivacyActivity.getWebView(activity).getScrollYCompat());
        if (PrivacyActivity.getBottomLayout(activity) != null) {
            // Example: content 1000 at scale 2.0 gives 2000, and scrollY 1500 plus height 300
            // gives 1800. The gap of 200 is under 306, so the layout is shown; a gap of 400
            // changes nothing.
            if (webViewContentHeight - webViewCurrentHeight < 306.0F) {
                LogUtils.debug("PrivacyDialogActivity", "onPageFinished showCancelPrivateAgreeLayout");
                PrivacyActivity.getBottomLayout(activity).setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) PrivacyActivity.getWebView(activity).getLayoutParams();
                // Only the bottom margin gets a value here; the left, top and right margins become
                // 0.
                params.setMargins(0, 0, 0, activity.getResources().getDimensionPixelOffset(R.dimen.privacy_height));
                PrivacyActivity.getWebView(activity).setLayoutParams(params);
                PrivacyActivity.getWebView(activity).getWebView().scrollBy(0, 306);
            }
        }
    }
}
