/*
 * Click listener that picks one of three actions by kind, using a host object and a view or
 * activity payload. Kind 0 opens a user profile entry on the personal page. Kind 1 hands a like
 * action to LoginHelper and plays a short grow-and-shrink pulse on the like icon. Any other kind
 * forwards an empty-view click to the comment item delegate.
 */
package com.vivo.space.forum.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.PathInterpolator;

import com.vivo.space.forum.entity.ForumMemberInfoServerBean;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.live.view.LivePageCoverageCustomView;
import com.vivo.space.live.view.LiveShopAndLikeLayout;

import account2.LoginHelper;
import app.search.InterpolatorUtils;
import forum.delegate.CommentItemDelegate;
import app.forum.widget2.RecommendZoneEmptyView;

public final class MultiActionClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object host;
    public final KeyEvent.Callback payload;

    /**
     * Arguments come as kind, payload, host, which differs from the field order; swapping the last
     * two makes the per-kind casts fail.
     */
    public MultiActionClickListener2(int kind, KeyEvent.Callback payload, Object host) {
        this.kind = kind;
        this.host = host;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        KeyEvent.Callback payload = this.payload;
        Object host = this.host;
        switch (kind) {
            case 0:
                // In this branch the payload is the activity and the host carries the profile
                // data.
                PersonalPageWithTabActivity.onUserProfileEntryClick((PersonalPageWithTabActivity) payload, (ForumMemberInfoServerBean.DataBean.UserProfileBean) host);
                return;
            case 1:
                LivePageCoverageCustomView livePageCoverageCustomView = (LivePageCoverageCustomView) host;
                LogUtils.debug("LivePageCoverageCustomView", "likeIcon click!");
                // The like is handed to LoginHelper as the view, the action name "likeClick" and a
                // LikeType of 0, instead of being called directly.
                LoginHelper.getInstance().runWithoutTag(livePageCoverageCustomView.getContext(), new Object[]{livePageCoverageCustomView, "likeClick", new LivePageCoverageCustomView.LikeType(0)});
                LiveShopAndLikeLayout liveShopAndLikeLayout = (LiveShopAndLikeLayout) payload;
                // Grow phase: the icon scales from 1.0 to 1.5 on both axes over 132 ms along a
                // (0.46, 0, 0.49, 1) path curve.
                ObjectAnimator animatorScaleXUp = ObjectAnimator.ofFloat(liveShopAndLikeLayout.getLikeIcon(), "scaleX", 1.0f, 1.5f);
                ObjectAnimator animatorScaleYUp = ObjectAnimator.ofFloat(liveShopAndLikeLayout.getLikeIcon(), "scaleY", 1.0f, 1.5f);
                animatorScaleXUp.setDuration(132L);
                InterpolatorUtils.applyPathInterpolator(0.46f, 0.0f, 0.49f, 1.0f, animatorScaleXUp);
                animatorScaleYUp.setDuration(132L);
                InterpolatorUtils.applyPathInterpolator(0.46f, 0.0f, 0.49f, 1.0f, animatorScaleYUp);
                // Shrink phase: scales 1.5 back to 1.0 in 132 ms along a (0.33, 0, 0, 1) curve; X
                // gets the curve through InterpolatorUtils and Y through a PathInterpolator set
                // directly.
                ObjectAnimator animatorScaleXDown = ObjectAnimator.ofFloat(liveShopAndLikeLayout.getLikeIcon(), "scaleX", 1.5f, 1.0f);
                ObjectAnimator animatorScaleYDown = ObjectAnimator.ofFloat(liveShopAndLikeLayout.getLikeIcon(), "scaleY", 1.5f, 1.0f);
                animatorScaleXDown.setDuration(132L);
                InterpolatorUtils.applyPathInterpolator(0.33f, 0.0f, 0.0f, 1.0f, animatorScaleXDown);
                animatorScaleYDown.setDuration(132L);
                animatorScaleYDown.setInterpolator(new PathInterpolator(0.33f, 0.0f, 0.0f, 1.0f));
                AnimatorSet animatorSet = new AnimatorSet();
                // Each play().with() pairs a phase's X and Y animators so they run together.
                animatorSet.play(animatorScaleXUp).with(animatorScaleYUp);
                animatorSet.play(animatorScaleXDown).with(animatorScaleYDown);
                // Placing the X shrink after the X grow also delays the Y shrink paired with it,
                // so the pulse takes about 264 ms: 132 to grow, then 132 to shrink.
                animatorSet.play(animatorScaleXDown).after(animatorScaleXUp);
                animatorSet.start();
                return;
            default:
                // Default branch: the payload must be a RecommendZoneEmptyView and the host a
                // CommentItemDelegate.
                RecommendZoneEmptyView recommendZoneEmptyView = (RecommendZoneEmptyView) payload;
                CommentItemDelegate.onEmptyViewClick((CommentItemDelegate) host, recommendZoneEmptyView);
                return;
        }
    }
}
