/*
 * Click listener whose only job is calling setTiTleBackToHome on the held activity, returning the
 * page to the FAQ home.
 */
package com.vivo.space.service.faq;

import android.view.View;

/**
 * 返回按钮的点击事件监听，回到首页
 *
 */
final class FaqBackToHomeClickListener implements View.OnClickListener {
    final FaqHomeActivity activity;

    FaqBackToHomeClickListener(FaqHomeActivity faqHomeActivity) {
        this.activity = faqHomeActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.setTiTleBackToHome();
    }
}
