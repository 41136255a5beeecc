/*
 * Tapping a suggested FAQ question sends its text into the chat as if typed, when the context is a
 * CustomServiceActivity. The tap is then reported as trace event 169|014|01|077 with the question,
 * the app code and the item's trigger type.
 */
package com.vivo.space.service.customservice.aillm;

import android.content.Context;
import android.view.View;

import com.amap.api.col._2sl.n3_2;
import com.vivo.space.service.customservice.CtsConfig;
import com.vivo.space.service.customservice.CustomServiceActivity;
import app.stats.VivoDataReportUtils;

import java.util.HashMap;

/**
 * AI模型实现的点击监听
 * FaqQuestionClickListener
 */
public final class FaqQuestionClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        String question = this.question;
        Context context = this.context;
        // The report is still sent when the context is some other type and no text was sent.
        if (context instanceof CustomServiceActivity) {
            ((CustomServiceActivity) context).sendTextToPresenter(question);
        }

        HashMap params = n3_2.a("question", question);
        CtsConfig config = CtsConfig.INSTANCE;
        // Before CtsConfig is initialised, the app code falls back to "paradise".
        params.put("appCode", config.isConfigInit() ? config.getConfig().getAppCode() : "paradise");
        params.put("trigger_type", this.item.getTriggerType());
        VivoDataReportUtils.reportTraceImmediateEvent(1, "169|014|01|077", params);
    }

    public FaqQuestionClickListener(Context context, String question, AiLlmContentItem item) {
        this.context = context;
        this.question = question;
        this.item = item;
    }

    public final Context context;
    public final String question;
    public final AiLlmContentItem item;
}
