/*
 * Click handler for a question entry in a GetInfoUpDownItemView. It sends the question to the
 * item's click listener as action 4, with no item. It then reports a trace event carrying the
 * question, the app code and trigger type "2".
 */
package com.vivo.space.service.widget.customservice;

import android.view.View;

import app.stats.VivoDataReportUtils;

import com.vivo.space.service.customservice.CtsConfig;

import java.util.HashMap;

final class GetInfoUpDownClickListener implements View.OnClickListener {
    GetInfoUpDownClickListener(GetInfoUpDownItemView owner, String str) {
        this.owner = owner;
        question = str;
    }

    final GetInfoUpDownItemView owner;
    final String question;

    @Override
    public final void onClick(View v) {
        GetInfoUpDownItemView.getCustomServiceItem(owner).getGetItemClickListener().onItemAction(4, question, false, null);
        HashMap hashMap = new HashMap();
        hashMap.put("question", question);
        CtsConfig config = CtsConfig.INSTANCE;
        // The app code falls back to "paradise" while CtsConfig is not initialised.
        hashMap.put("appCode", config.isConfigInit() ? config.config.getAppCode() : "paradise");
        hashMap.put("trigger_type", "2");
        VivoDataReportUtils.reportTraceImmediateEvent(1, "169|014|01|077", hashMap);
    }
}
