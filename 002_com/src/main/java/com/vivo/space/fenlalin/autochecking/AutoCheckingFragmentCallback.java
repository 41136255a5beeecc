/*
 * Routes one Kotlin function call to three fragment observers by the code given at construction,
 * casting the target and the argument to that code's types and returning the handler's result.
 */
package com.vivo.space.fenlalin.autochecking;

import androidx.fragment.app.Fragment;

import com.vivo.space.component.commondata.LivePhotoStatusBean;
import com.vivo.space.forum.activity.fragment.CommentDetailFragment;
import com.vivo.space.forum.entity.ForumReplyListBean;
import com.vivo.space.forum.share.fragment.ShareMomentFragment;

import kotlin.jvm.functions.Function1;

public final class AutoCheckingFragmentCallback implements Function1 {
    // selects which target callback runs
    public final int type;
    /**
     * Typed as Fragment rather than Object, unlike the sibling adapters, so only fragments can be
     * stored; each case still casts to its own subclass.
     */
    public final Fragment target;

    public AutoCheckingFragmentCallback(Fragment fragment, int i) {
        this.type = i;
        this.target = fragment;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (type) {
            case 0:
                return NewAutoCheckingFragment.onCheckCountChanged((NewAutoCheckingFragment) this.target, (Integer) p0);
            case 1:
                return CommentDetailFragment.onReplyListChanged((CommentDetailFragment) this.target, (ForumReplyListBean) p0);
            default:
                return ShareMomentFragment.onLivePhotoStatusChanged((ShareMomentFragment) this.target, (LivePhotoStatusBean) p0);
        }
    }
}
