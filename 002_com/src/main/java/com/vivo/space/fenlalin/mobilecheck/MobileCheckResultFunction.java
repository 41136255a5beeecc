/*
 * A Kotlin one-argument callback whose branch, chosen by action code, decides both the activity
 * type and the argument type. Code 0 forwards a Float progress value to the mobile check activity.
 * Code 1 handles a report response on a report-reason activity. Any other code forwards a Boolean
 * join state to a zone detail activity.
 */
package com.vivo.space.fenlalin.mobilecheck;

import com.vivo.space.forum.R;
import com.vivo.space.component.NoticeBaseActivity;
import com.vivo.space.forum.activity.ForumReportReasonActivity;
import com.vivo.space.forum.entity.ForumBaseBean;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.zone.NewZoneDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.dimen.ResourceUtils;

public final class MobileCheckResultFunction implements Function1 {
    public final int action;
    public final NoticeBaseActivity activity;

    public MobileCheckResultFunction(NoticeBaseActivity noticeBaseActivity, int i) {
        this.action = i;
        this.activity = noticeBaseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.action;
        NoticeBaseActivity noticeBaseActivity = this.activity;
        switch (i) {
            case 0:
                MobileCheckActivity.updateProgress((MobileCheckActivity) noticeBaseActivity, (Float) obj);
                return Unit.INSTANCE;
            case 1:
                ForumBaseBean forumBaseBean = (ForumBaseBean) obj;
                int i2 = ForumReportReasonActivity.DEFAULT_FLAG;
                // A null response counts as a failure and shows the generic failure message.
                if (forumBaseBean != null) {
                    // Only code 0 means success. It shows the success toast and then closes the
                    // report screen; any other code leaves the screen open.
                    if (forumBaseBean.getCode() == 0) {
                        ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_report_success));
                        ((ForumReportReasonActivity) noticeBaseActivity).finish();
                    } else {
                        // The server's own toast text is preferred, and the generic failure string
                        // is used only when that text is null.
                        String toast = forumBaseBean.getToast();
                        if (toast != null) {
                            ForumExtend.showToast(null, toast);
                        } else {
                            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_report_failed));
                        }
                    }
                } else {
                    ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_report_failed));
                }
                return Unit.INSTANCE;
            default:
                NewZoneDetailActivity.onJoinStateChanged((NewZoneDetailActivity) noticeBaseActivity, (Boolean) obj);
                return Unit.INSTANCE;
        }
    }
}
