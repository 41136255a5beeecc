/*
 * Routes one click to one of four behaviours, chosen by the integer type given at construction,
 * and casts target and data to whatever that branch expects. Type 0 refreshes a coverage refresher
 * and dismisses a lottery user list dialog. Type 1 forwards to the moment picture delegate, and
 * type 2 opens the personal page of a reply's author. Any other value handles a tap on an author
 * badge. Callers must pass a target and data that match their type, because each branch casts
 * without checking and a mismatch throws ClassCastException on click.
 */
package com.vivo.space.live.controller;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.vivo.space.forum.activity.ForumUserUtils;
import com.vivo.space.forum.entity.ForumCommentItemBean;
import com.vivo.space.forum.layout.AbstractAuthorLayout;
import com.vivo.space.forum.normalentity.PostAuthorEntity;
import com.vivo.space.forum.share.momentPic.AbsMomentPicDelegate;
import com.vivo.space.forum.utils.ForumRouterHelper;
import com.vivo.space.forum.widget.ForumMedalDialogFragment;
import com.vivo.space.live.view.CoverageRefresher;

import app.stats.VivoDataReportUtils;
import app.forum.widget2.RecommendZoneEmptyView;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class ClickActionListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0, 1 and 2 have their own cases, and every other value goes
     * to the badge handling.
     */
    public final int type;
    public final Object target;
    public final Object data;

    public ClickActionListener(int type, Object target, Object data) {
        this.type = type;

        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CoverageRefresher coverageRefresher = (CoverageRefresher) target;
                // A null refresher only skips the refresh; the user list dialog held in data is
                // dismissed either way.
                if (coverageRefresher != null) {
                    coverageRefresher.refreshCoverage();
                }

                ((CommentLotteryDialogController.UserListDialog) this.data).dismiss();
                break;

            case 1:
                AbsMomentPicDelegate.onPicClicked((AbsMomentPicDelegate) this.target, (AbsMomentPicDelegate.ViewHolder) this.data);
                break;

            case 2:
                String openId = ((ForumCommentItemBean.TopReplyDtosBean) target).getOpenId();
                // Nothing opens when the reply has no open id.
                if (openId != null) {
                    ForumRouterHelper.openPersonalPage(((RecommendZoneEmptyView) this.data).getContext(), openId);
                }
                break;

            default:
                AbstractAuthorLayout abstractAuthorLayout = (AbstractAuthorLayout) target;
                AbstractAuthorLayout abstractAuthorLayout2 = (AbstractAuthorLayout) target;
                PostAuthorEntity author = (PostAuthorEntity) data;
                // Starts empty, so the report always carries a button value even when the badge
                // has no content description.
                String str = "";

                Pair[] pair = new Pair[2];
                pair[0] = TuplesKt.to("click_Pos", "3");

                CharSequence contentDescription = abstractAuthorLayout.getBadgeView().getContentDescription();
                if (contentDescription != null) {
                    CharSequence conDes = contentDescription;
                    str = conDes.toString();
                }

                pair[1] = TuplesKt.to("button", str);

                // The tracking event is sent before the branch below, so it is reported whether
                // the click then opens a web page, shows a dialog or does nothing.
                VivoDataReportUtils.reportTraceImmediateEvent(1, "009|030|01|077", MapsKt.hashMapOf(pair));

                // The zone name picks the path: if it qualifies, the badge URL opens as a web
                // page, or nothing happens when that URL is null; otherwise a medal dialog opens
                // for the author.
                if (ForumUserUtils.shouldOpenBadgeUrl(author.getZoneName())) {
                    String badgeUrl = author.getBadgeUrl();
                    if (badgeUrl != null) {
                        ForumRouterHelper.openWebPage(abstractAuthorLayout2.getContext(), badgeUrl);
                    }
                } else {
                    String openIdfin = author.getZoneName();

                    if(openIdfin == null){
                        openIdfin = "";
                    }
                    String avatarUrl = author.getAvatar();
                    String nickName = author.getAuthorName();
                    ForumMedalDialogFragment forumDialogFragment = new ForumMedalDialogFragment();
                    // The arguments carry the zone name as openId (empty when null), the avatar,
                    // the author name and a sourceType of 2.
                    Bundle bundle = androidx.fragment.app.x_2.a("openId", openIdfin, "avatarUrl", avatarUrl);
                    bundle.putString("nickName", nickName);
                    bundle.putInt("sourceType", 2);
                    forumDialogFragment.setArguments(bundle);
                    // The author layout's context must be a FragmentActivity, or this cast fails.
                    forumDialogFragment.show(
                            ((FragmentActivity) abstractAuthorLayout.getContext()).getSupportFragmentManager(),
                            "dialog");
                }

                break;
        }
    }
}
