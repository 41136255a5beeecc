/*
 * One click listener that serves five unrelated buttons, with kind choosing the branch. Kind 0
 * opens or selects a forum zone. Kind 1 refreshes a coverage view and closes a lottery dialog.
 * Kind 2 opens an authenticity-check web page, kind 3 opens a replier's personal page, and any
 * other kind reports an author icon click. The constructor only stores kind, data and owner, and
 * onClick casts them to the types that kind expects, so a mismatched pair throws
 * ClassCastException when the button is clicked.
 */
package com.vivo.space.forum.activity.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.exposure.ServiceReporter;
import app.forum.widget2.RecommendZoneEmptyView;
import app.stats.VivoDataReportUtils;
import app.ui.FastClickUtils;
import bridge.BridgeCenter;

import com.vivo.space.forum.db.ZoneListDto;
import com.vivo.space.forum.entity.ForumCommentItemBean;
import com.vivo.space.forum.layout.AbstractAuthorLayout;
import com.vivo.space.forum.normalentity.PostAuthorEntity;
import com.vivo.space.forum.utils.ForumRouterHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.live.controller.LotteryNoticeDialog;
import com.vivo.space.live.view.CoverageRefresher;
import com.vivo.space.service.jsonparser.customservice.AuthenticityCheckCard;
import com.vivo.space.utils.CommonStartHelper;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 3 falls through to the author-icon
     * report.
     */
    public final int kind;
    /**
     * Per-kind payload, in kind order: zone, coverage refresher, Context, reply, then author
     * entity.
     */
    public final Object data;
    /**
     * Per-kind receiver, in kind order: zone fragment, dialog, check card, empty view, then author
     * layout.
     */
    public final Object owner;

    public ActionClickListener2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.data = obj;
        this.owner = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.owner;
        Object obj2 = this.data;
        switch (i) {
            case 0:
                ZoneListDto zoneBean = (ZoneListDto) obj2;
                // A zone missing either its name or its forum id is ignored before anything is
                // reported or opened.
                if (TextUtils.isEmpty(zoneBean.getName()) || TextUtils.isEmpty(zoneBean.getForumId())) {
                    return;
                }
                VivoDataReportUtils.reportTraceImmediateEvent(1, "001|026|01|077", MapsKt.hashMapOf(TuplesKt.to("forum_id", zoneBean.getForumId()), TuplesKt.to("forum_name", zoneBean.getName())));
                ZoneFragment zoneFragment = (ZoneFragment) obj;
                // In tag-select mode the zone goes back to the fragment as an event instead of
                // opening the "/forum/newZone" route with its forum id.
                if (zoneFragment.isSelectTag()) {
                    zoneFragment.postZoneEvent(zoneBean.getForumType(), zoneBean.getName(), zoneBean.getForumId());
                    return;
                } else {
                    androidx.constraintlayout.core.a_2.a("/forum/newZone").withString("forumId", zoneBean.getForumId()).navigation();
                    return;
                }
            case 1:
                CoverageRefresher coverageRefresher = (CoverageRefresher) obj2;
                // A null refresher is skipped, but the dialog is still dismissed.
                if (coverageRefresher != null) {
                    coverageRefresher.refreshCoverage();
                }
                ((LotteryNoticeDialog) obj).dismiss();
                return;
            case 2:
                Context context = (Context) obj2;
                // When FastClickUtils flags a click within 600, the click is dropped and no page
                // opens.
                if (FastClickUtils.isFastClickWithin(600)) {
                    return;
                }
                try {
                    // If getting the bridge throws, the error is logged and no page opens.
                    BridgeCenter.getBridge();
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("CtsCardAuthQuerySuccessDelegate", "start WebActivity is error", e);
                    return;
                }
                AuthenticityCheckCard authenticityCheckCard = (AuthenticityCheckCard) obj;
                try {
                    // A null card or null options gives startWebPage a null URL, and a null
                    // category is still reported. Any exception in this block is logged, not
                    // propagated.
                    AuthenticityCheckCard.CheckOption options = authenticityCheckCard != null ? authenticityCheckCard.getOptions() : null;
                    CommonStartHelper.startWebPage(context, options != null ? options.getOptionUrl() : null);
                    ServiceReporter instance = ServiceReporter.getInstance();
                    String category = authenticityCheckCard != null ? authenticityCheckCard.getCategory() : null;
                    instance.getClass();
                    ServiceReporter.reportSkuTypeClick(category);
                    return;
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("CtsCardAuthQuerySuccessDelegate", "start WebActivity is error", e);
                    return;
                }
            case 3:
                // A reply with no open id does nothing.
                String openId = ((ForumCommentItemBean.TopReplyDtosBean) obj2).getOpenId();
                if (openId != null) {
                    ForumRouterHelper.openPersonalPage(((RecommendZoneEmptyView) obj).getContext(), openId);
                    return;
                }
                return;
            default:
                AbstractAuthorLayout.reportIconClick((AbstractAuthorLayout) obj, (PostAuthorEntity) obj2);
                return;
        }
    }
}
