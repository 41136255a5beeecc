/*
 * Reports an exposure for a question card the first time its page is selected. The card is
 * flagged, so later selections of the same page report nothing.
 */
package com.vivo.space.service.widget.customservice;

import com.vivo.space.component.adapter.OnPageChangeAdapter;
import com.vivo.space.service.jsonparser.customservice.CardInfo;

import app.exposure.ServiceReporter;

import java.util.ArrayList;
import java.util.List;

final class ServiceQuestionPageChangeAdapter extends OnPageChangeAdapter {

    final ArrayList questions;

    ServiceQuestionPageChangeAdapter(ArrayList list) {
        this.questions = list;
    }

    @Override
    public final void onPageSelected(int i) {
        List list = this.questions;
        // An empty list or an out-of-range index is ignored; with 3 cards, selecting page 3 does
        // nothing.
        if (!list.isEmpty() && list.size() > i) {
            CardInfo cardInfo = (CardInfo) list.get(i);
            if (!cardInfo.isFlagged()) {
                cardInfo.markFlagged();
                ServiceReporter.getInstance();
                ServiceReporter.reportPositionExpose(String.valueOf(i), cardInfo.getContent());
            }
        }
    }
}
