/*
 * Plays the transition that fades out and hides the promotion view, bottom bar, active view and
 * play layout while the top-left actor layout and comment input layout move to new positions. It
 * first makes those four views visible (0 is View.VISIBLE) and gives both layouts fresh layout
 * params. It then builds seven 500 ms animators that share the view's path interpolator and are
 * staggered only by their start delays. One AnimatorSet starts them together. Each fade has a
 * HomeAnimHideListener that sets its view to GONE when the fade ends.
 */
package com.vivo.space.live.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.ViewGroup
import com.vivo.space.component.widget.SmartCustomLayout

internal fun beginHomeAnimation(
    view: LivePageCoverageCustomView
) {
    LivePageCoverageCustomView.getActiveView(view).setVisibility(0)
    LivePageCoverageCustomView.getPromotionView(view).setVisibility(0)
    LivePageCoverageCustomView.getPlayLayout(view).setVisibility(0)
    LivePageCoverageCustomView.getBottomBarView(view).setVisibility(0)
    val topLeftActorLayout = LivePageCoverageCustomView.getTopLeftActorLayout(view)
    // -2 is WRAP_CONTENT for both width and height; only the left and top margins are set here,
    // and the animator built further down later drives the top margin.
    val buildDefaultLayoutParams = SmartCustomLayout.LayoutParams(
        -2,
        -2
    )
    buildDefaultLayoutParams.setMargins(
        topLeftActorLayout.getDimensionPixelSizeRes(R.dimen.dp16),
        topLeftActorLayout.getDimensionPixelSizeRes(2131166088),
        0,
        0
    )
    topLeftActorLayout.setLayoutParams(buildDefaultLayoutParams)
    val commentInputLayout = LivePageCoverageCustomView.getCommentInputLayout(view)
    // -1 makes the comment input match the parent's width, with its height taken from a dimension
    // resource.
    val buildDefaultLayoutParams2 = SmartCustomLayout.LayoutParams(
        -1,
        view.getDimensionPixelSizeRes(2131165949)
    )
    buildDefaultLayoutParams2.setMargins(
        view.getDimensionPixelSizeRes(R.dimen.dp16),
        0,
        view.getDimensionPixelSizeRes(2131166169),
        0
    )
    commentInputLayout.setLayoutParams(buildDefaultLayoutParams2)
    // Grows the comment input's bottom margin from 0 to dp16 over 500 ms with no start delay.
    val ofInt = ValueAnimator.ofInt(
        *intArrayOf(
            0,
            view.getDimensionPixelSizeRes(R.dimen.dp16)
        )
    )
    ofInt.setDuration(500)
    ofInt.setInterpolator(LivePageCoverageCustomView.getPathInterpolator(view))
    ofInt.addUpdateListener(
        ValueAnimator.AnimatorUpdateListener { valueAnimator: ValueAnimator ->
            (LivePageCoverageCustomView.getCommentInputLayout(view).getLayoutParams() as ViewGroup.MarginLayoutParams)
                .bottomMargin = valueAnimator
                .getAnimatedValue() as Int
        })
    // With only one value given, the fade runs from the promotion view's current alpha down to 0.
    val ofFloat =
        ObjectAnimator.ofFloat(
            LivePageCoverageCustomView.getPromotionView(view),
            "alpha",
            0.0f
        )
    ofFloat.setInterpolator(LivePageCoverageCustomView.getPathInterpolator(view))
    ofFloat.setDuration(500)
    ofFloat.addListener(HomeAnimHideListenerOne(view))
    // The end value is the portrait comment layout's last measured height plus the measured
    // comment input height, so the layout must already have been measured or the range collapses
    // toward 0.
    val ofInt2 = ValueAnimator.ofInt(
        *intArrayOf(
            0,
            LivePageCoverageCustomView.getPortraitCommentLayout(view)
                .getMeasuredHeight() + LivePageCoverageCustomView.measureCommentInput(
                view,
                LivePageCoverageCustomView.getCommentInputLayout(view)
            )
        )
    )
    // Each frame passes the animated height to setSelectedIndex and asks the bottom bar to lay out
    // again so the new value takes effect.
    ofInt2.addUpdateListener(
        ValueAnimator.AnimatorUpdateListener { valueAnimator: ValueAnimator ->
            LivePageCoverageCustomView.setSelectedIndex(
                view,
                valueAnimator.getAnimatedValue() as Int
            )
            LivePageCoverageCustomView.getBottomBarView(view).requestLayout()
        })
    ofInt2.setInterpolator(LivePageCoverageCustomView.getPathInterpolator(view))
    ofInt2.setDuration(500)
    ofInt2.setStartDelay(100)
    val ofFloat2 = ObjectAnimator.ofFloat(
        LivePageCoverageCustomView.getBottomBarView(view),
        "alpha",
        0.0f
    )
    ofFloat2.setInterpolator(LivePageCoverageCustomView.getPathInterpolator(view))
    ofFloat2.setDuration(500)
    ofFloat2.setStartDelay(100)
    ofFloat2.addListener(HomeAnimHideListenerTwo(view))
    // Moves the top-left actor layout's top margin between two dimension resources, starting at
    // the value the layout params above were given.
    val ofInt3 = ValueAnimator.ofInt(
        *intArrayOf(
            view.getDimensionPixelSizeRes(2131166088),
            view.getDimensionPixelSizeRes(2131165998)
        )
    )
    ofInt3.setDuration(500)
    ofInt3.setInterpolator(LivePageCoverageCustomView.getPathInterpolator(view))
    ofInt3.setStartDelay(166)
    ofInt3.addUpdateListener(
        ValueAnimator.AnimatorUpdateListener { valueAnimator: ValueAnimator ->
            (LivePageCoverageCustomView.getTopLeftActorLayout(view).getLayoutParams() as ViewGroup.MarginLayoutParams)
                .topMargin = valueAnimator.getAnimatedValue() as Int
            LivePageCoverageCustomView.getTopLeftActorLayout(view).requestLayout()
        })
    val ofFloat3 =
        ObjectAnimator.ofFloat(LivePageCoverageCustomView.getActiveView(view), "alpha", 0.0f)
    ofFloat3.setInterpolator(LivePageCoverageCustomView.getPathInterpolator(view))
    ofFloat3.setDuration(500)
    ofFloat3.setStartDelay(166)
    ofFloat3.addListener(HomeAnimHideListenerThree(view))
    val ofFloat4 =
        ObjectAnimator.ofFloat(LivePageCoverageCustomView.getPlayLayout(view), "alpha", 0.0f)
    ofFloat4.setInterpolator(LivePageCoverageCustomView.getPathInterpolator(view))
    ofFloat4.setDuration(500)
    ofFloat4.setStartDelay(233)
    ofFloat4.addListener(HomeAnimHideListenerFour(view))
    // with() starts all seven together, so only the start delays stagger them; with 500 ms each,
    // the phases end at 500, 600, 666 and 733 ms.
    val animatorSet = AnimatorSet()
    animatorSet.play(ofInt).with(ofFloat).with(ofInt2).with(ofFloat2).with(ofInt3)
        .with(ofFloat3).with(ofFloat4)
    animatorSet.start()
}
