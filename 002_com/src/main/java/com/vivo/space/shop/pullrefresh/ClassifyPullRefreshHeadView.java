/*
 * Builds a pull-to-refresh header holding one Lottie animation, sized and anchored at the bottom
 * centre of this layout, and picks a light or dark animation file from the current theme.
 * updateAnimationState then starts or stops that animation, but only while the Lottie view is
 * visible.
 */
package com.vivo.space.shop.pullrefresh;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.vivo.space.appwidget.DarkModeUtils;
import com.vivo.space.lib.R;

/**
 * @description 二级分类头视图
 */
public class ClassifyPullRefreshHeadView extends RelativeLayout {
    private LottieAnimationView lottieView;

    public ClassifyPullRefreshHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ClassifyPullRefreshHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources resources = context.getResources();

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false so that the explicit size, bottom and centre rules
        // below apply when it is added.
        lottieView = (LottieAnimationView)inflater.inflate(com.vivo.space.shop.R.layout.vivoshop_classify_pull_refresh_head, this, false);
        LayoutParams lottieParams = new LayoutParams(
                resources.getDimensionPixelSize(R.dimen.dp131),
                resources.getDimensionPixelSize(R.dimen.dp36)
        );
        lottieParams.addRule(ALIGN_PARENT_BOTTOM);
        lottieParams.addRule(CENTER_HORIZONTAL);
        lottieParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.dp6);
        addView(lottieView, lottieParams);

        if (DarkModeUtils.isDarkMode(context)) {
            // The asset is chosen once here, so a theme change after construction does not swap
            // it.
            lottieView.setAnimation("second_floor_logo_lottie_dark.json");
        } else {
            lottieView.setAnimation("second_floor_logo_lottie.json");
        }
        // Images referenced by the animation are looked up under this assets folder.
        lottieView.setImageAssetsFolder("images/");
    }

    public final void updateAnimationState(boolean bvisible) {
        if (!(lottieView.getVisibility() == View.VISIBLE)) {
            return;
        }
        if (!lottieView.isAnimating() && bvisible) {
            lottieView.playAnimation();
        } else {
            lottieView.cancelAnimation();
        }
    }
}
