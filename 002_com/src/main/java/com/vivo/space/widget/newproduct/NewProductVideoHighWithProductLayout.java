/*
 * Video card variant with two product items and a colored mask. bindData paints the left decor
 * with the mask color and the right decor with a bottom-to-top gradient built from it. It then
 * places the two item views below the container: stacked at full width on screen type 0, or side
 * by side at equal width otherwise. initViews makes both decor views visible, so the mask shows
 * once bindData has set their backgrounds.
 */
package com.vivo.space.widget.newproduct;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.k1_2;
import com.vivo.space.R;

import app.screen.ScreenSizeUtil;

public class NewProductVideoHighWithProductLayout extends BaseNewProductVideoLayout {
    public NewProductVideoHighWithProductLayout(Context context) {
        super(context);
    }

    public NewProductVideoHighWithProductLayout(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NewProductVideoHighWithProductLayout(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * Color strings come from k1_2.b with a "#FF" or "#00" prefix, the count and the mask.
     * Color.parseColor throws IllegalArgumentException if a resulting string is not a valid color.
     */
    private void applyMaskGradient(int alphaCount, String color) {
        this.decorLeft.setBackgroundColor(Color.parseColor(k1_2.b(new StringBuilder("#FF"), alphaCount, color)));
        String startColor = k1_2.b(new StringBuilder("#FF"), alphaCount, color);
        String endColor = k1_2.b(new StringBuilder("#00"), alphaCount, color);
        int[] gradientColors = new int[2];
        gradientColors[0] = Color.parseColor(startColor);
        gradientColors[1] = Color.parseColor(endColor);
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColors);
        // Shape 0 is GradientDrawable.RECTANGLE. BOTTOM_TOP puts the first color at the bottom, so
        // the right decor runs from the "#FF" color at the bottom to the "#00" color at the top.
        gd.setShape(0);
        this.decorRight.setBackground(gd);
    }

    @Override
    protected final void bindData() {
        super.bindData();
        String mask = this.data.getMaskColor();
        // Only masks that start with "#" and are 7 or 9 characters long are applied, with counts 1
        // and 3 respectively. Any other value leaves the decor backgrounds unchanged.
        if (!TextUtils.isEmpty(mask) && mask.startsWith("#")) {
            if (mask.length() == 7) {
                applyMaskGradient(1, mask);
            } else if (mask.length() == 9) {
                applyMaskGradient(3, mask);
            }
        }
        Context context = this.context;
        int width = ScreenSizeUtil.getRealScreenWidth(context);
        int screenType = ScreenSizeUtil.getScreenTypeOrSmall(context, true);
        int itemGap = context.getResources().getDimensionPixelSize(R.dimen.dp32);
        ConstraintLayout.LayoutParams leftItemLayoutParams = (ConstraintLayout.LayoutParams) this.leftItemView.getLayoutParams();
        ConstraintLayout.LayoutParams rightItemLayoutParams = (ConstraintLayout.LayoutParams) this.rightItemView.getLayoutParams();
        // In ConstraintLayout params, 0 is PARENT_ID and -1 is UNSET, and width 0 means match
        // constraints. On screen type 0, both items span the parent between itemGap margins, the
        // left item below the container and the right item below the left one.
        if (screenType == 0) {
            leftItemLayoutParams.width = 0;
            leftItemLayoutParams.leftToLeft = 0;
            leftItemLayoutParams.rightToRight = 0;
            leftItemLayoutParams.leftToRight = -1;
            leftItemLayoutParams.rightToLeft = -1;
            leftItemLayoutParams.topToTop = -1;
            leftItemLayoutParams.topToBottom = this.containerLayout.getId();
            leftItemLayoutParams.leftMargin = itemGap;
            leftItemLayoutParams.rightMargin = itemGap;
            leftItemLayoutParams.topMargin = itemGap;
            rightItemLayoutParams.width = 0;
            rightItemLayoutParams.leftToLeft = 0;
            rightItemLayoutParams.rightToRight = 0;
            rightItemLayoutParams.leftToRight = -1;
            rightItemLayoutParams.rightToLeft = -1;
            rightItemLayoutParams.topToTop = -1;
            rightItemLayoutParams.topToBottom = this.leftItemView.getId();
            rightItemLayoutParams.leftMargin = itemGap;
            rightItemLayoutParams.rightMargin = itemGap;
            rightItemLayoutParams.topMargin = itemGap;
        } else {
            // Two columns, each half of the screen width minus dp124. For example, a 1080 px width
            // with dp124 at 372 px gives (1080 - 372) / 2 = 354 px each. The right item sits to
            // the right of the left one, and both are below the container.
            int itemWidth = (width - context.getResources().getDimensionPixelSize(R.dimen.dp124)) / 2;
            leftItemLayoutParams.width = itemWidth;
            leftItemLayoutParams.leftToLeft = 0;
            leftItemLayoutParams.rightToRight = -1;
            leftItemLayoutParams.leftToRight = -1;
            leftItemLayoutParams.rightToLeft = -1;
            leftItemLayoutParams.topToTop = -1;
            leftItemLayoutParams.topToBottom = this.containerLayout.getId();
            leftItemLayoutParams.leftMargin = itemGap;
            leftItemLayoutParams.rightMargin = 0;
            leftItemLayoutParams.topMargin = itemGap;
            rightItemLayoutParams.width = itemWidth;
            rightItemLayoutParams.leftToLeft = -1;
            rightItemLayoutParams.rightToRight = -1;
            rightItemLayoutParams.leftToRight = this.leftItemView.getId();
            rightItemLayoutParams.rightToLeft = -1;
            rightItemLayoutParams.topToTop = -1;
            rightItemLayoutParams.topToBottom = this.containerLayout.getId();
            rightItemLayoutParams.leftMargin = itemGap;
            rightItemLayoutParams.rightMargin = itemGap;
            rightItemLayoutParams.topMargin = itemGap;
        }
        // The params objects were changed in place, so they are set back on the views to apply
        // them.
        this.leftItemView.setLayoutParams(leftItemLayoutParams);
        this.rightItemView.setLayoutParams(rightItemLayoutParams);
        this.descriptionView.adjustTextSize(16);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.space_lib_new_product_video_layout_high_with_product;
    }

    @Override
    protected final void initViews(Context context) {
        super.initViews(context);
        // 0 is View.VISIBLE.
        this.decorLeft.setVisibility(0);
        this.decorRight.setVisibility(0);
    }
}
