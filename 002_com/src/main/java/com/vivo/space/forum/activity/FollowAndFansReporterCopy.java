/*
 * Builds and sends the same follow-click analytics event as FollowAndFansReporter, with each null
 * check written as a separate if block. Page, openid and type are derived by the same rules in
 * both classes.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.action.FollowAndFansPresenter;
import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean;
import com.vivo.space.forum.utils.FollowStatus;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.widget.ForumUserFollowAndFansViewHolder;

import java.util.HashMap;

import app.stats.VivoDataReportUtils;

public final class FollowAndFansReporterCopy implements ForumUserFollowAndFansViewHolder.FollowActionListener {
    final ForumFollowAndFansActivity activity;

    FollowAndFansReporterCopy(ForumFollowAndFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFollowClick(FollowAndFansPresenter.FollowAndFansUser user) {
        ForumFollowAndFansUserDtoBean.UserBean userBean;
        // The page code depends only on whether the activity currently shows the follow list, and
        // each code is passed as it stands.
        String string = ForumFollowAndFansActivity.isFollowList(this.activity) ? "217" : "216";
        String openId = null;
        if (user != null) {
            userBean = user.getUser();
        } else {
            userBean = null;
        }
        if (userBean != null) {
            openId = userBean.getOpenId();
        }
        // str starts as openId and is replaced by an empty string only when openId is null, which
        // covers both a null user and a null user bean.
        String str = openId;
        if (openId == null) {
            str = "";
        }
        HashMap<String, String> params = android.support.v4.media.d_2.b("page", string, "openid", str);
        // status stays null for a null user, and null compares unequal to NO_FOLLOW, so that case
        // reports type 2.
        FollowStatus status = null;
        if (user != null) {
            status = ForumExtend.getFollowStatus(user);
        }
        String type = status == FollowStatus.NO_FOLLOW ? "1" : "2";
        params.put("type", type);
        VivoDataReportUtils.reportImmediateEvent("00043|077", params);
    }
}
