/*
 * Kotlin single-argument callback whose integer selects the action. Type 0 opens a user's personal
 * page; any other type may clear a pending shared-post status on the zone detail screen.
 */
package com.vivo.space.forum.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.vivo.space.forum.entity.ForumCommentListServerBean;
import com.vivo.space.forum.zone.NewZoneDetailActivity;
import com.vivo.space.forum.zone.NewZoneFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ZoneClickHandler implements Function1 {
    /**
     * 0 means the target is a comment author's user bean; any other value means the target is a
     * NewZoneFragment.
     */
    private final int type;
    private final Object target;

    public ZoneClickHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        NewZoneDetailActivity newZoneDetailActivity;
        ForumCommentListServerBean.DataBean.ListBean.UserBean userBean;
        Unit unit;
        switch (type) {
            case 0:
                // The callback's argument is ignored in this case.
                userBean = (ForumCommentListServerBean.DataBean.ListBean.UserBean) target;
                // Navigates to the personal page path with the author's openId passed as
                // otherOpenId.
                androidx.constraintlayout.core.a_2.a("/forum/newpersonal").withString("otherOpenId", userBean.getOpenId()).navigation();
                unit = Unit.INSTANCE;
                return unit;
            default:
                // Other types need obj to be a non-null Boolean. Only true clears the pending shared post, and only when
                // the hosting activity is a NewZoneDetailActivity. A missing or different host is
                // skipped.
                if (((Boolean) obj).booleanValue()) {
                    // The target is cast without a check, so a target of another class throws.
                    NewZoneFragment newZoneFragment = (NewZoneFragment) target;
                    FragmentActivity activity = newZoneFragment.getActivity();
                    if (activity instanceof NewZoneDetailActivity) {
                        newZoneDetailActivity = (NewZoneDetailActivity) activity;
                    } else {
                        newZoneDetailActivity = null;
                    }
                    if (newZoneDetailActivity != null) {
                        newZoneDetailActivity.clearPendingSharePostStatus();
                    }
                }
                // Every path returns Unit.INSTANCE, whatever was done.
                unit = Unit.INSTANCE;
                return unit;
        }
    }
}
