/*
 * Follow button handler in the followed-users list. It reports a click event carrying the user's
 * open id and follow status, then asks the personal view model to change the follow state at that
 * list position.
 */
package com.vivo.space.forum.activity.fragment;

import android.view.View;

import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean;
import com.vivo.space.forum.utils.FollowStatus;
import com.vivo.space.forum.utils.ForumExtend;

import app.stats.VivoDataReportUtils;

import java.util.HashMap;

public final class FollowButtonClickListener implements View.OnClickListener {
    public final PersonalFollowFragment fragment;
    public final int position;
    public final ForumFollowAndFansUserDtoBean dto;

    public FollowButtonClickListener(PersonalFollowFragment fragment, int i, ForumFollowAndFansUserDtoBean forumFollowAndFansUserDtoBean) {
        this.fragment = fragment;
        this.position = i;
        this.dto = forumFollowAndFansUserDtoBean;
    }

    @Override
    public final void onClick(View view) {
        HashMap m = android.support.v4.media.d_2.b("page", "217", "tab_name", "我的关注");
        ForumFollowAndFansUserDtoBean dto = this.dto;
        ForumFollowAndFansUserDtoBean.UserBean user = dto.getUser();
        // A null user or null open id is reported as an empty string.
        String openId = "";
        if (user != null) {
            String openId2 = user.getOpenId();
            if (openId2 != null) {
                openId = openId2;
            }
        }
        m.put("openid", openId);
        // The status is read before doFollowBehavior runs, so type gives the state at tap time:
        // "1" when not followed, "2" otherwise.
        m.put("type", ForumExtend.getFollowStatus(dto) == FollowStatus.NO_FOLLOW ? "1" : "2");
        VivoDataReportUtils.reportEvent("00043|077", m);
        PersonalFollowFragment.getPersonalViewModel(this.fragment).doFollowBehavior(this.position, dto, -1);
    }
}
