/*
 * Scroll handler that shows the bottom bar of the privacy page once the page reaches its end, and
 * hides it again when the user scrolls well back up.
 */
package com.vivo.space.ui.startpage;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.widget.HtmlWebView;

final class PrivacyScrollListener implements HtmlWebView.ScrollListener {
    final PrivacyActivity activity;

    PrivacyScrollListener(PrivacyActivity privacyActivity) {
        this.activity = privacyActivity;
    }

    @Override // com.vivo.space.web.widget.HtmlWebView.ScrollListener
    public final void onScrolled(int i, int i2) {
        PrivacyActivity privacyActivity = this.activity;
        float contentHeight = PrivacyActivity.getWebView(privacyActivity).getContentHeight();
        // The page height in pixels is the content height times the web view scale; the visible
        // bottom edge is scrollY plus the view height.
        float scale = PrivacyActivity.getWebView(privacyActivity).getScale() * contentHeight;
        int height = PrivacyActivity.getWebView(privacyActivity).getHeight();
        float scrollYCompat = PrivacyActivity.getWebView(privacyActivity).getScrollYCompat() + height;
        LogUtils.debug("PrivacyDialogActivity",
                androidx.constraintlayout.widget.a_2.d("onScroll webViewContentHeight: ", scale, " webViewCurrentHeight: ",
                scrollYCompat, " scrollY: ").append(PrivacyActivity.getWebView(privacyActivity).getScrollYCompat()).toString());
        // f is the distance still below the viewport. For example, content 1000 at scale 2.0 gives
        // 2000, and scrollY 1190 with height 800 gives 1990, so f = 10, which is under 20 and
        // counts as the end.
        float f = scale - scrollYCompat;
        if (f >= 20.0f) {
            // Between 20 and 306 px nothing changes; beyond 306 px a reached end is cleared and
            // the bar is hidden.
            if (f > 306.0f && PrivacyActivity.isReachedEnd(privacyActivity)) {
                PrivacyActivity.setReachedEnd(privacyActivity, false);
                PrivacyActivity.adjustWebViewMargin(privacyActivity, false);
                return;
            }
            return;
        }
        if (!PrivacyActivity.isReachedEnd(privacyActivity)) {
            PrivacyActivity.setReachedEnd(privacyActivity, true);
            PrivacyActivity.showCancelAgreeLayout(privacyActivity);
            PrivacyActivity.adjustWebViewMargin(privacyActivity, true);
            // After the bar is shown and the margin set, the inner web view is scrolled 306 px
            // further 50 ms later.
            PrivacyActivity.getWebView(privacyActivity).postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    PrivacyActivity.getWebView(PrivacyScrollListener.this.activity).getWebView().scrollBy(0, 306);
                }
            }, 50L);
        }
    }
}
