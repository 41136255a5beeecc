/*
 * Binds the low-style video card that has two product items below the video container, switching
 * between stacked and side-by-side layouts by screen type. bindData runs the base binding and then
 * rewrites both items' constraint params in place. It then rounds the video corners to 16 dp and,
 * on type 0 screens, anchors the subtitle and video left of mid_layout.
 */
package com.vivo.space.widget.newproduct;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evmerel.account.base.passport.R;

import app.screen.ScreenSizeUtil;

public class NewProductVideoLowWithProductLayout extends BaseNewProductVideoLayout {

    public NewProductVideoLowWithProductLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewProductVideoLowWithProductLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NewProductVideoLowWithProductLayout(Context mContext) {
        super(mContext);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.layout_video_product_low;
    }

    @Override
    protected final void bindData() {
        super.bindData();
        // The real screen width is used only for the side-by-side item width.
        int screenWidth = ScreenSizeUtil.getRealScreenWidth(context);
        int screenType = ScreenSizeUtil.getScreenTypeOrSmall(context, true);
        int space = context.getResources().getDimensionPixelSize(R.dimen.space_lib_dp15);

        // These params are changed in place and bindData can run again. Each branch therefore
        // resets every constraint the other branch sets, which is why UNSET is assigned
        // explicitly.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) leftItemView.getLayoutParams();
        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) rightItemView.getLayoutParams();

        // Type 0 screens stack the items. Width 0 with left and right tied to the parent stretches
        // each item across the parent minus the dp15 margins. The left item sits below the
        // container and the right item below the left item.
        if (screenType == 0) {
            layoutParams.width = 0;
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.leftToRight = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.topToBottom = containerLayout.getId();
            layoutParams.leftMargin = space;
            layoutParams.rightMargin = space;
            layoutParams.topMargin = space;

            layoutParams1.width = 0;
            layoutParams1.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams1.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams1.leftToRight = ConstraintLayout.LayoutParams.UNSET;
            layoutParams1.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
            layoutParams1.topToTop = ConstraintLayout.LayoutParams.UNSET;
            layoutParams1.topToBottom = leftItemView.getId();
            layoutParams1.leftMargin = space;
            layoutParams1.rightMargin = space;
            layoutParams1.topMargin = space;
        } else {
            int space2 = context.getResources().getDimensionPixelSize(R.dimen.space_lib_dp22);
            // Each item takes half of the screen width minus the three dp15 margins. Example:
            // 1080 px screen, dp15 = 45 px at 3x density, so (1080 - 135) / 2 = 472 px per item.
            int itemWidth = (screenWidth - 3 * space) / 2;
            layoutParams.width = itemWidth;
            // On wider screens the items sit side by side below the container: the left one starts
            // at the parent's left edge and the right one starts to its right.
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.leftToRight = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.topToBottom = containerLayout.getId();
            layoutParams.leftMargin = space;
            // The gap between the items comes from the right item's left margin, so the margins
            // total three dp15, as the width formula assumes.
            layoutParams.rightMargin = 0;
            layoutParams.topMargin = space;

            layoutParams1.width = itemWidth;
            layoutParams1.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
            layoutParams1.rightToRight = ConstraintLayout.LayoutParams.UNSET;
            layoutParams1.leftToRight = leftItemView.getId();
            layoutParams1.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
            layoutParams1.topToTop = ConstraintLayout.LayoutParams.UNSET;
            layoutParams1.topToBottom = containerLayout.getId();
            layoutParams1.leftMargin = space;
            layoutParams1.rightMargin = space;
            layoutParams1.topMargin = space;
        }
        // Setting the params again makes each view lay out with the changed constraints.
        leftItemView.setLayoutParams(layoutParams);
        rightItemView.setLayoutParams(layoutParams1);


        // The outline provider is replaced on every bind, so the video keeps a single 16 dp
        // rounding.
        videoLayout.setVideoCornerRadius(16);
        if (subtitleView != null && videoLayout != null) {
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) subtitleView.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) videoLayout.getLayoutParams();
            // Anchor 0 clears the LEFT_OF rule, so a rebind after a screen-type change removes the
            // earlier mid_layout anchor.
            if (ScreenSizeUtil.getScreenTypeOrSmall(context, true) == 0) {
                layoutParams2.addRule(RelativeLayout.LEFT_OF, R.id.mid_layout);
                layoutParams3.addRule(RelativeLayout.LEFT_OF, R.id.mid_layout);
            } else {
                layoutParams2.addRule(RelativeLayout.LEFT_OF, 0);
                layoutParams3.addRule(RelativeLayout.LEFT_OF, 0);
            }
            subtitleView.setLayoutParams(layoutParams2);
            videoLayout.setLayoutParams(layoutParams3);
        }
    }
}
