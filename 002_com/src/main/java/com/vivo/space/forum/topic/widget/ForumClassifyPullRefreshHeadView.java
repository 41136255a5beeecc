/*
 * Header shown above the forum classify list while it is pulled down. It adds one Lottie animation
 * view, sized from the dp131 and dp36 dimensions, centred at its bottom edge with a dp9 margin,
 * and loads one of two animation files. The pull layout holding it switches its visibility, and
 * updateRefreshAnimation starts or stops the animation only while that view is visible.
 */
package com.vivo.space.forum.topic.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import androidx.collection.e_2;
import com.vivo.space.lib.utils.LibExtendHelper;

public class ForumClassifyPullRefreshHeadView extends RelativeLayout {
    private LottieAnimationView animationView;

    public ForumClassifyPullRefreshHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * 更新刷新动效状态
     */
    public final void updateRefreshAnimation(boolean firstLevel) {
        //二楼刷新图标动效效果
        if (animationView.getVisibility() == VISIBLE) {
            // Plays only when firstLevel is true and nothing is running; any other call while
            // visible, including firstLevel true during a running animation, cancels it.
            if (!animationView.isAnimating() && firstLevel) {
                animationView.playAnimation();
            } else {
                animationView.cancelAnimation();
            }
        }
    }

    public ForumClassifyPullRefreshHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources res = context.getResources();
        // Inflated with attachToRoot false, so the layout params built below, not those in the
        // XML, decide its size and place.
        animationView = (LottieAnimationView) LayoutInflater.from(context).inflate(com.vivo.space.forum.R.layout.space_forum_classify_pull_refresh_head, this, false);
        LayoutParams lp = new LayoutParams(res.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp131),
                res.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp36));
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.bottomMargin = res.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp9);
        addView(animationView, lp);
        int mMode = LibExtendHelper.MODE_DEFAULT;
        // When e_2.c(context) returns true the "_dark" animation file is loaded, otherwise the
        // plain one; both take their images from the images/ asset folder set below.
        if (e_2.c(context)){
            animationView.setAnimation("second_floor_logo_lottie_dark.json");
        }else {
            animationView.setAnimation("second_floor_logo_lottie.json");
        }
        animationView.setImageAssetsFolder("images/");
    }

}
