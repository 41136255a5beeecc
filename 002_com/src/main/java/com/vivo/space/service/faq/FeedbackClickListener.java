/*
 * Click listener that opens the feedback web page through CommonStartHelper.startWebPage, asking
 * for the my-feedback view with the title hidden, then at once reports a trace event under a fixed
 * event id.
 */
package com.vivo.space.service.faq;

import android.view.View;

import app.stats.VivoDataReportUtils;
import bridge.BridgeCenter;
import com.vivo.space.utils.CommonStartHelper;

/**
 * 问题反馈/我的反馈的点击事件监听
 *
 */
final class FeedbackClickListener implements View.OnClickListener {
    final FaqHomeActivity activity;

    FeedbackClickListener(FaqHomeActivity faqHomeActivity) {
        this.activity = faqHomeActivity;
    }

    @Override
    public final void onClick(View v) {
        BridgeCenter.getBridge();
        CommonStartHelper.startWebPage(activity, "https://faq.brand.example/faqstatic/index.html?appCode=YOUR_APP_CODE&directMyFeedback=true&hide_title=1");
        VivoDataReportUtils.reportTraceImmediateEvent(1, "110|003|01|077", null);
    }
}
