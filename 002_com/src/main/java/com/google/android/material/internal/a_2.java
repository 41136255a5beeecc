package com.google.android.material.internal;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.vivo.space.R;
import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption;
import com.vivo.space.utils.NewProductPopupManager;
import com.vivo.space.widget.AnimationGroupView;

import app.dimen.ResourceUtils;
import imageloader.ImageLoader;

// Outlined update listener of the app (not part of the material library); kind 1, the only kind
// the code builds: the new product popup's target view animation in
// NewProductAnimationManager.playAnimationWithTargetView. It does per frame what the Kotlin
// manager's onTargetViewAnimationUpdate does, with this group view's names: the banner URL is the
// animation tag, the banner rect comes from NewProductPopupManager, the offset is the group's
// animation offset.
public final class a_2 implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;

    public final AnimationGroupView groupView;

    public final ImageView targetView;

    public a_2(int kind, AnimationGroupView groupView, ImageView targetView) {
        this.kind = kind;
        this.groupView = groupView;
        this.targetView = targetView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (!(animation.getAnimatedValue() instanceof Float)) {
            return;
        }
        float percent = (Float) animation.getAnimatedValue();
        Rect normalRect = NewProductPopupManager.getInstance().getRect();
        String url = groupView.getAnimationTag();
        // Without a view, a rect or a URL the frame is skipped.
        if (targetView == null || normalRect == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The first frame loads the banner and shows the view at alpha 0, so it cannot flash
        // before its alpha follows the progress. TargetViewAnimatorListener hides it at the end.
        if (targetView.getVisibility() != View.VISIBLE) {
            ImageLoader.loadImage(targetView.getContext(), url, targetView, DownloadBaseOption.MAIN_OPTIONS_TOUMING, 0);
            targetView.setVisibility(View.VISIBLE);
            targetView.setAlpha(0f);
        }
        if (percent <= 0f) {
            targetView.layout(normalRect.left, normalRect.top, normalRect.right, normalRect.bottom);
        } else {
            // The group's clip and the view move up by the same offset, so they stay aligned.
            int offset = (int) (ResourceUtils.getDimensionPixelSize(R.dimen.vivo_common_list_content_top_padding, targetView.getContext()) * percent);
            groupView.setAnimationOffset(offset);
            targetView.layout(normalRect.left, normalRect.top - offset, normalRect.right, normalRect.bottom - offset);
            targetView.setAlpha(percent);
        }
        targetView.invalidate();
    }
}
