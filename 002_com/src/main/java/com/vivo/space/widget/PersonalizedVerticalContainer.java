/*
 * Arranges one big view and two more views either stacked at full width or as half-width columns,
 * depending on the screen type. Widths are computed from the real screen width before each
 * measure, or from the decor view on a configuration change. Horizontal spacing comes from
 * sideMargin and vertical spacing from topGap; setInnerSpacing changes only the vertical spacing.
 */
package com.vivo.space.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmerel.account.base.passport.R;
import com.vivo.space.lib.utils.LogUtils;

import app.screen.ScreenSizeUtil;

public class PersonalizedVerticalContainer extends PersonalizedBaseContainer {
    private int horizontalSpacing;
    private int verticalSpacing;
    private View bigView;
    private View firstView;
    private View secondView;

    public PersonalizedVerticalContainer(@NonNull Context context, @Nullable AttributeSet attrs) { super(context, attrs); }

    public PersonalizedVerticalContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected final void onFinishInflate() {
        super.onFinishInflate();
        this.bigView = this.findViewById(R.id.big_view);
        this.firstView = this.findViewById(R.id.first_view);
        this.secondView = this.findViewById(R.id.second_view);
        this.horizontalSpacing = this.sideMargin;
        this.verticalSpacing = this.topGap;
    }

    private void layoutChildren(int initialUseSpace) {
        int paddingStart = this.getPaddingStart();
        int paddingEnd = this.getPaddingEnd();
        int totalW = paddingStart + paddingEnd;
        int realBig;
        if (ScreenSizeUtil.getScreenTypeOrSmall(this.getContext(), true) == 0) {
            // single column: every item takes the full width
            realBig = initialUseSpace - this.horizontalSpacing * 2 - totalW;
            this.setViewWidth(realBig, this.bigView);
            this.setViewWidth(realBig, this.firstView);
            this.setViewWidth(realBig, this.secondView);
            setTopMargin(this.verticalSpacing, this.firstView);
            setTopMargin(this.verticalSpacing, this.secondView);
        } else {
            // two columns: items take half of the remaining width
            realBig = (int)((float)(initialUseSpace - this.horizontalSpacing * 2 - this.verticalSpacing - totalW) / 2.0F);
            this.setViewWidth(realBig, this.bigView);
            this.setViewWidth(realBig, this.firstView);
            this.setViewWidth(realBig, this.secondView);
            // In two columns the first view sits level with the top and only the second view gets
            // a top gap.
            setTopMargin(0, this.firstView);
            setTopMargin(this.verticalSpacing, this.secondView);
        }

    }

    /**
     * Changes only MarginLayoutParams and requests no layout, like setViewWidth, so it must run
     * before the measure pass that should use it.
     */
    private static void setTopMargin(int top, View view) {
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof MarginLayoutParams) {
                ((MarginLayoutParams)params).topMargin = top;
            }
        }

    }

    /**
     * The real screen width is used whatever width the parent offers, so the children are sized
     * before super.onMeasure.
     */
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int realWidth = ScreenSizeUtil.getRealScreenWidth(this.getContext());
        LogUtils.d("PersonalizedVerticalContainer", "onMeasure realWidth: " + realWidth);
        this.layoutChildren(realWidth);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected final void onConfigurationChanged(Configuration newConfig) {
        boolean landscape = false;
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == 2) {
            landscape = true;
        }

        Context context = this.getContext();
        int realWidth;
        // Wide screens read the decor view's measured size, taking its longer side in landscape
        // and its shorter side otherwise. The context must be an Activity for this cast.
        if (ScreenSizeUtil.getRealScreenWidth(context) > ScreenSizeUtil.getMediumScreenThreshold(context)) {
            View decorView = ((Activity) context).getWindow().getDecorView();
            int measuredHeight = decorView.getMeasuredHeight();
            int measuredWidth = decorView.getMeasuredWidth();
            if (landscape) {
                realWidth = Math.max(measuredHeight, measuredWidth);
            } else {
                realWidth = Math.min(measuredHeight, measuredWidth);
            }
        } else {
            realWidth = ScreenSizeUtil.getRealScreenWidth(this.getContext());
        }

        LogUtils.d("PersonalizedVerticalContainer", "onConfigurationChanged size: " + realWidth);
        this.layoutChildren(realWidth);
    }

    public final void setInnerSpacing(int inner) {
        this.verticalSpacing = inner;
    }
}
