/*
 * Click listener whose kind, fixed at construction, picks the action: kind 0 re-fires a click on a
 * SpaceRelativeLayout, kind 1 reloads a search-result page, and any other kind reports and
 * forwards a tap on an AI answer item. obj must hold the type that its kind expects, or onClick
 * throws ClassCastException.
 */
package com.vivo.space.forum.activity.fragment;

import android.view.View;

import app.exposure.ServiceReporter;

import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.search.searchresult.SearchResultChildFragment;
import com.vivo.space.service.customservice.aillm.AiLlmContentItem;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object obj;

    public ClickDispatcher(Object obj, int i) {
        this.kind = i;
        this.obj = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((SpaceRelativeLayout) this.obj).performClick();
                return;
            case 1:
                SearchResultChildFragment.retryLoad((SearchResultChildFragment) this.obj);
                return;
            // Does nothing unless the item has a click listener. Element 1 of the
            // boundary-question array goes both to the click report and to onItemAction with
            // action 4, so the array needs at least two entries. The report is sent before the
            // action runs.
            default:
                AiLlmContentItem aiLlmContentItem = (AiLlmContentItem) this.obj;
                if (aiLlmContentItem.getGetItemClickListener() != null) {
                    ServiceReporter serviceReporter = ServiceReporter.getInstance();
                    String userQuery = aiLlmContentItem.getUserQuery();
                    String str = aiLlmContentItem.getBoundaryQuestionArray()[1];
                    serviceReporter.getClass();
                    ServiceReporter.reportAiAnswerClick(userQuery, str);
                    aiLlmContentItem.getGetItemClickListener().onItemAction(4, aiLlmContentItem.getBoundaryQuestionArray()[1], false, null);
                    return;
                }
                return;
        }
    }
}
