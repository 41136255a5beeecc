/*
 * Handles a tap on a hot question row. For jump type 1 it reports the tap with the adapter's two
 * level names and the question title, then opens the question's jump URL as a web page.
 */
package com.vivo.space.fenlalin.result.viewholder;

import android.view.View;

import app.fenlalin.bean.HotQuestionData;
import bridge.BridgeCenter;
import com.vivo.space.utils.CommonStartHelper;
import app.stats.VivoDataReportUtils;

import java.util.HashMap;

final class HotQuestionClickListener implements View.OnClickListener {
    final HotQuestionAdapter adapter;
    final HotQuestionData item;

    HotQuestionClickListener(HotQuestionAdapter hotQuestionAdapter, HotQuestionData hotQuestionData) {
        this.adapter = hotQuestionAdapter;
        this.item = hotQuestionData;
    }

    @Override
    public final void onClick(View v) {
        HotQuestionData data = this.item;
        // Any other jump type makes the tap do nothing: no report and no navigation.
        if (data.getJumpType() == 1) {
            HotQuestionAdapter adapter = this.adapter;
            String questionTitle = data.getQuestionTitle();

            String firstLevel = adapter.firstLevel;
            String secLevel = adapter.secLevel;
            HashMap pageMap = new HashMap();
            pageMap.put("first_level", firstLevel);
            pageMap.put("sec_level", secLevel);
            pageMap.put("title", questionTitle);
            androidx.constraintlayout.widget.a_2.e(androidx.constraintlayout.core.parser.a_2.a("FIRST_LEVEL", firstLevel,
                    "sec_level", secLevel, "title"), questionTitle, "HotQuestionViewHolder");
            VivoDataReportUtils.reportTraceImmediateEvent(1, "235|008|01|077", pageMap);
            BridgeCenter.getBridge();
            // The page opens in the context of the adapter's holder.
            CommonStartHelper.startWebPage(adapter.holder.getContext(), data.getJumpUrl());
        }
    }
}
