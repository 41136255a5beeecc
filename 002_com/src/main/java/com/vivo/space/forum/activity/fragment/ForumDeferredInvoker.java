/*
 * Deferred call that runs one of two static actions on the pair it holds. Kind 0 toggles the
 * digest state of a post in the video detail fragment, and any other kind loads the banner image
 * of a live appointment view. Whatever the static call returns is passed back unchanged.
 */
package com.vivo.space.forum.activity.fragment;

import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.live.entity.AppointmentBean;
import com.vivo.space.live.view.LiveAppointmentPortraitView;

import kotlin.jvm.functions.Function0;

public final class ForumDeferredInvoker implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ForumDeferredInvoker(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return VideoDetailFragment.toggleDigest((VideoDetailFragment) this.first, (ForumPostDetailServerBean.DataBean) this.second);
            default:
                return LiveAppointmentPortraitView.loadBannerImage((LiveAppointmentPortraitView) this.first, (AppointmentBean) this.second);
        }
    }
}
