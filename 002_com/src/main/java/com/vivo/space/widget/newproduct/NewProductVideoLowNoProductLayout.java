/*
 * Low-style video card without products. After the base binding it sets a transparent rounded
 * background and rounds the video to 16 dp. On type 0 screens it also anchors the subtitle and
 * video with a LEFT_OF rule.
 */
package com.vivo.space.widget.newproduct;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.screen.ScreenSizeUtil;

import com.evmerel.account.base.passport.R;

import app.drawable.DrawableUtil;

public class NewProductVideoLowNoProductLayout extends BaseNewProductVideoLayout {

    public NewProductVideoLowNoProductLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewProductVideoLowNoProductLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NewProductVideoLowNoProductLayout(Context mContext) {
        super(mContext);
    }

    @Override
    protected final void bindData() {
        super.bindData();
        setDrawableBackground(DrawableUtil.createCornerDrawable(getResources().getColor(R.color.transparent), getResources().getDimensionPixelOffset(R.dimen.dp12), getResources().getDimensionPixelOffset(R.dimen.dp12)));
        // The outline provider is replaced on every bind, so repeated binds keep a single 16 dp
        // rounding.
        videoLayout.setVideoCornerRadius(16);
        if (subtitleView != null && videoLayout != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) subtitleView.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) videoLayout.getLayoutParams();
            // Any other screen type sets the anchor to 0, which clears the rule, so rebinding
            // after a screen-type change undoes the type 0 placement.
            if (ScreenSizeUtil.getScreenTypeOrSmall(context, true) == 0) {
                layoutParams.addRule(RelativeLayout.LEFT_OF, 2131300689);
                layoutParams1.addRule(RelativeLayout.LEFT_OF, 2131300689);
            } else {
                layoutParams.addRule(RelativeLayout.LEFT_OF, 0);
                layoutParams1.addRule(RelativeLayout.LEFT_OF, 0);
            }
            subtitleView.setLayoutParams(layoutParams);
            videoLayout.setLayoutParams(layoutParams1);
        }
    }

    @Override
    protected final int getLayoutId() {
        return 2131494141;
    }
}
