/*
 * Click listener that chooses its action by kind. Kind 0 opens the follow page for a recommended
 * user with hasFollow false and that user's pool id. It then reports a tracking event built from
 * the recommended author card passed as holder. Any other kind forwards the load view and the pick
 * view holder to that holder's load view click handler. data and holder must have the types the
 * chosen branch casts them to.
 */
package com.vivo.space.forum.widget;

import android.view.View;

import com.vivo.space.forum.entity.RecommendUserVo;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.ui.vpick.rec.VPickRecViewHolder;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import route.RouterHelper;
import app.stats.VivoDataReportUtils;

/**
 * 推荐引导卡点击监听器
 */
public final class ForumRecClickListener implements View.OnClickListener {
    public ForumRecClickListener(int kind, Object data, Object holder_) {
        this.kind = kind;
        this.data = data;
        this.holder = holder_;
    }

    public final int kind;
    public final Object data;
    public final Object holder;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                RouterHelper.getInstance().build("/forum/myFollowPage").withBoolean("hasFollow", false)
                        .withString("userPoolId", ((RecommendUserVo) data).getUserPoolId()).navigation();
                Pair[] pairs = new Pair[8];
                SingleRecAuthorViewHolder.RecUserCardBean card = (SingleRecAuthorViewHolder.RecUserCardBean) holder;
                pairs[0] = TuplesKt.to("tab_id", card.getTabInfo().getTabId());
                // These are the same eight fields and event id as the card click in
                // ForumActionClickListener. Only style differs, 2 here versus 1 there, which tells
                // the two entries apart in the report.
                pairs[1] = TuplesKt.to("style", "2");
                pairs[2] = TuplesKt.to("tab_name", card.getTabInfo().getTabName());
                pairs[3] = TuplesKt.to("tab_position", String.valueOf(card.getTabInfo().getTabPosition()));
                pairs[4] = TuplesKt.to("user_id", "");
                pairs[5] = TuplesKt.to("click_Pos", "2");
                pairs[6] = TuplesKt.to("page_id", card.getPageId());
                pairs[7] = TuplesKt.to("speacial_id", card.getSubTabId());
                VivoDataReportUtils.reportTraceImmediateEvent(2, "247|007|01|077", MapsKt.hashMapOf(pairs));
                break;
            }

            default: {
                VPickRecViewHolder.onLoadViewClick((SmartLoadView) data, (VPickRecViewHolder) holder);
                break;
            }
        }
    }
}
