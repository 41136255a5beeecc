/*
 * Builds the pull-to-refresh header, which holds one Lottie animation pinned to its bottom centre,
 * and lets the owning layout start or stop that animation. The constructor inflates the Lottie
 * view, sizes and places it from dimension resources, then picks one of two animation assets and
 * sets the image folder. updateAnimationState acts only while the Lottie view is visible.
 */
package com.vivo.space.shop.widget.pullrefresh;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.collection.e_2;

import com.airbnb.lottie.LottieAnimationView;
import com.vivo.space.lib.utils.LibExtendHelper;

public class ClassifyPullRefreshHeadView extends RelativeLayout {
    private LottieAnimationView lottieView;

    public ClassifyPullRefreshHeadView(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr, so no default style attribute is applied.
        this(context, attrs, -1);
    }

    public ClassifyPullRefreshHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources resources = context.getResources();
        // Inflated with attachToRoot false, so the explicit layout params below are applied when
        // it is added.
        lottieView = (LottieAnimationView) LayoutInflater.from(context).inflate(com.vivo.space.shop.R.layout.vivoshop_classify_pull_refresh_head, this, false);

        RelativeLayout.LayoutParams lottieLayoutParams = new RelativeLayout.LayoutParams(resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp131), resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp36));
        lottieLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lottieLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lottieLayoutParams.bottomMargin = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp9);
        addView(lottieView, lottieLayoutParams);

        int sdkLevel = LibExtendHelper.sdkLevel;
        // Chooses between the two animation assets by e_2.c(context); both read images from the
        // same assets folder.
        if (e_2.c(context)) {
            lottieView.setAnimation("second_floor_logo_lottie_dark.json");
        } else {
            lottieView.setAnimation("second_floor_logo_lottie.json");
        }
        lottieView.setImageAssetsFolder("images/");
    }

    /**
     * Plays only when the view is visible, not already running and isHovering is true; any other
     * visible case cancels, so calling with true during playback stops it.
     */
    public final void updateAnimationState(boolean isHovering) {
        if (lottieView.getVisibility() == View.VISIBLE) {
            if (lottieView.isAnimating() || !isHovering) {
                lottieView.cancelAnimation();
            } else {
                lottieView.playAnimation();
            }
        }
    }
}
