/*
 * A Kotlin one-argument callback that routes a value by action code. Code 0 passes a Boolean to
 * the mobile check activity and returns Unit. Any other code passes zone content to a zone detail
 * activity and returns that call's result.
 */
package com.vivo.space.fenlalin.mobilecheck;

import kotlin.Unit;

import com.vivo.space.component.NoticeBaseActivity;
import com.vivo.space.forum.entity.ForumZoneDto;
import com.vivo.space.forum.zone.NewZoneDetailActivity;

import kotlin.jvm.functions.Function1;

public final class MobileCheckNavigateFunction implements Function1 {
    public final int action;
    public final NoticeBaseActivity activity;

    public MobileCheckNavigateFunction(NoticeBaseActivity noticeBaseActivity, int i) {
        this.action = i;
        this.activity = noticeBaseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.action;
        NoticeBaseActivity noticeBaseActivity = this.activity;
        switch (i) {
            case 0:
                MobileCheckActivity.onCheckCompleteChanged((MobileCheckActivity) noticeBaseActivity, (Boolean) obj);
                return Unit.INSTANCE;
            default:
                // The return value comes from onZoneDetailLoaded, not Unit, unlike the code 0
                // branch.
                return NewZoneDetailActivity.onZoneDetailLoaded((NewZoneDetailActivity) noticeBaseActivity, (ForumZoneDto.ForumZoneContentBean) obj);
        }
    }
}
