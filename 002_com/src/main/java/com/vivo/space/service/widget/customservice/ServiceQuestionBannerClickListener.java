/*
 * Handles a tap on a banner card. The host view's start helper handles service action 1 with the
 * card's link. Then a click event is reported with a map of appCode, the position as text, the
 * card content and the reporter's tag content.
 */
package com.vivo.space.service.widget.customservice;

import android.view.View;

import com.vivo.space.service.customservice.CtsConfig;
import com.vivo.space.service.jsonparser.customservice.CardInfo;

import app.exposure.ServiceReporter;
import app.stats.VivoDataReportUtils;

import java.util.HashMap;

public final class ServiceQuestionBannerClickListener implements View.OnClickListener {

    public final ServiceQuestionBannerAdapter adapter;
    public final String text;
    public final int position;
    public final CardInfo item;

    public ServiceQuestionBannerClickListener(ServiceQuestionBannerAdapter serviceQuestionBannerAdapter, String str, int i, CardInfo cardInfo) {
        this.adapter = serviceQuestionBannerAdapter;
        this.text = str;
        this.position = i;
        this.item = cardInfo;
    }

    @Override
    public final void onClick(View view) {
        // Here text holds the link URL that the adapter passed in, not the card content.
        ServiceQuestionListItemView.getStartHelper(this.adapter.view).handleServiceAction(1, this.text);
        ServiceReporter.getInstance();
        String positionText = String.valueOf(this.position);
        String content = this.item.getContent();
        HashMap map = new HashMap<>();
        CtsConfig config = CtsConfig.INSTANCE;
        // If CtsConfig is not yet initialised, appCode falls back to "paradise", so the event is
        // still sent.
        map.put("appCode", config.isConfigInit() ? config.config.getAppCode() : "paradise");
        map.put("position", positionText);
        map.put("statTitle", content);
        map.put("tag_content", ServiceReporter.getTagContent());
        VivoDataReportUtils.reportEvent(1, "169|021|01|077", map);
    }
}
