/*
 * Reports a click on a follow button in the follow or fans list as an immediate analytics event.
 * The page value comes from the activity's list mode. The openid falls back to an empty string.
 * The type records whether the clicked user was unfollowed at the moment of the click.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.action.FollowAndFansPresenter;
import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean;
import com.vivo.space.forum.utils.FollowStatus;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.widget.ForumUserFollowAndFansViewHolder;

import java.util.HashMap;

import app.stats.VivoDataReportUtils;

public final class FollowAndFansReporter implements ForumUserFollowAndFansViewHolder.FollowActionListener {

    final ForumFollowAndFansActivity activity;

    FollowAndFansReporter(ForumFollowAndFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFollowClick(FollowAndFansPresenter.FollowAndFansUser user) {
        String string = ForumFollowAndFansActivity.isFollowList(this.activity) ? "217" : "216";
        // A null user, a null user bean and a null open id all lead to the same empty openid, so
        // str is never null.
        ForumFollowAndFansUserDtoBean.UserBean userBean = user != null ? user.getUser() : null;
        String openId = userBean != null ? userBean.getOpenId() : null;
        String str = openId == null ? "" : openId;
        HashMap<String, String> params = android.support.v4.media.d_2.b("page", string, "openid", str);
        // A null user gives a null status, which is not NO_FOLLOW, so it is reported as type 2.
        FollowStatus followStatus = user != null ? ForumExtend.getFollowStatus(user) : null;
        String type = followStatus == FollowStatus.NO_FOLLOW ? "1" : "2";
        params.put("type", type);
        VivoDataReportUtils.reportImmediateEvent("00043|077", params);
    }
}
