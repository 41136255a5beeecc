/*
 * Click listener shared by three screens that picks its action from kind. Kind 0 hands a report
 * click to the comment operation dialog. Kind 1 opens the follow page for a recommended author
 * card and reports a tracking event. Any other value restores the search page's state. target must
 * have the type that the chosen branch casts it to.
 */
package com.vivo.space.forum.widget;

import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.vivo.space.search.SearchActivity;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import route.RouterHelper;
import app.stats.VivoDataReportUtils;

/**
 * 评论操作弹窗、推荐作者卡片与搜索页的点击事件
 */
public final class ForumActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ForumActionClickListener(Object target_, int kind_) {
        this.kind = kind_;
        this.target = target_;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ForumCommentOperationDialog.onReportClick((ForumCommentOperationDialog) target);
                break;
            }

            case 1: {
                // Navigation uses hasFollow false and the card's user pool id; the tracking map is
                // built after navigating.
                Postcard postcard = RouterHelper.getInstance().build("/forum/myFollowPage").withBoolean("hasFollow", false);
                Pair[] pairs = new Pair[8];
                SingleRecAuthorViewHolder.RecUserCardBean card = (SingleRecAuthorViewHolder.RecUserCardBean) target;
                postcard.withString("userPoolId", card.getRecUserVo().getUserPoolId()).navigation();
                pairs[0] = TuplesKt.to("tab_id", card.getTabInfo().getTabId());
                pairs[1] = TuplesKt.to("style", "1");
                pairs[2] = TuplesKt.to("tab_name", card.getTabInfo().getTabName());
                pairs[3] = TuplesKt.to("tab_position", String.valueOf(card.getTabInfo().getTabPosition()));
                pairs[4] = TuplesKt.to("user_id", "");
                pairs[5] = TuplesKt.to("click_Pos", "2");
                pairs[6] = TuplesKt.to("page_id", card.getPageId());
                pairs[7] = TuplesKt.to("speacial_id", card.getSubTabId());
                // Reports at once, under the fixed event id, eight fields. Style 1 and click_Pos 2
                // mark this entry, user_id is left empty, and the tab, page and speacial_id fields
                // come from the card.
                VivoDataReportUtils.reportTraceImmediateEvent(2, "247|007|01|077", MapsKt.hashMapOf(pairs));
                break;
            }

            default: {
                SearchActivity.restoreSearchState((SearchActivity) target);
                break;
            }
        }
    }
}
