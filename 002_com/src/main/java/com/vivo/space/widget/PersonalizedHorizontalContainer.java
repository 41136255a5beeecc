/*
 * Lays out one wide view followed by two narrow ones in a row, sized from the available width.
 * onMeasure takes the width from the spec, or falls back to getAvailableWidth when the spec size
 * is 0. It then sets this container's height in proportion to the content width and resizes the
 * children before the real measure. onConfigurationChanged repeats the child sizing with the new
 * configuration. innerSpacing starts as topGap after inflation, and setInnerSpacing takes effect
 * at the next measure.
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

public class PersonalizedHorizontalContainer extends PersonalizedBaseContainer {
    private int innerSpacing;
    private View bigView;
    private View firstView;
    private View secondView;

    public PersonalizedHorizontalContainer(@NonNull Context context, @Nullable AttributeSet attrs) { super(context, attrs); }

    public PersonalizedHorizontalContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected final void onFinishInflate() {
        super.onFinishInflate();
        this.bigView = this.findViewById(R.id.big_view);
        this.firstView = this.findViewById(R.id.first_view);
        this.secondView = this.findViewById(R.id.second_view);
        this.innerSpacing = this.topGap;
    }

    /**
     * allWidth is the width left after padding and two inner gaps, and it is split among the three
     * views.
     */
    private void layoutChildren(int initialUseSpace) {
        int paddingStart = this.getPaddingStart();
        int paddingEnd = this.getPaddingEnd();
        int allWidth = initialUseSpace - (paddingStart + paddingEnd) - this.innerSpacing * 2;

        // one wide item followed by two narrow ones
        int realBig = (int)((float)allWidth * 0.45794392F);
        int realSmall = (int)((float)allWidth * 0.27102804F);
        this.setViewWidth(realBig, this.bigView);
        this.setViewWidth(realSmall, this.firstView);
        this.setViewWidth(realSmall, this.secondView);
        // The first narrow view gets the gap on both sides and the second only on its left; only
        // MarginLayoutParams are changed.
        if (this.firstView != null) {
            ViewGroup.LayoutParams params = this.firstView.getLayoutParams();
            if (params instanceof MarginLayoutParams) {
                ((MarginLayoutParams)params).leftMargin = ((MarginLayoutParams)params).rightMargin = this.innerSpacing;
            }
        }

        if (this.secondView != null) {
            ViewGroup.LayoutParams params = this.secondView.getLayoutParams();
            if (params instanceof MarginLayoutParams) {
                ((MarginLayoutParams)params).leftMargin = this.innerSpacing;
            }
        }

        StringBuilder logBuilder = (new StringBuilder("allWidth: ")).append(allWidth).append(" realBig: ").append(realBig).append(" realSmall: ").append(realSmall).append(" inner:");
        LogUtils.d("PersonalizedHorizontalContainer", logBuilder.append(this.innerSpacing).toString());
    }

    /**
     * Orientation 2 is landscape. Above the medium-screen threshold the decor view's measured size
     * is used, taking its longer side in landscape and its shorter side otherwise. That branch
     * casts the context to Activity, so the view must live in an Activity.
     */
    private int getAvailableWidth(Configuration newConfig) {
        boolean landscape = newConfig.orientation == 2;
        Context context = this.getContext();
        int availableWidth;
        if (ScreenSizeUtil.getRealScreenWidth(context) > ScreenSizeUtil.getMediumScreenThreshold(context)) {
            View decorView = ((Activity) context).getWindow().getDecorView();
            int measuredHeight = decorView.getMeasuredHeight();
            int measuredWidth = decorView.getMeasuredWidth();
            availableWidth = landscape ? Math.max(measuredHeight, measuredWidth) : Math.min(measuredHeight, measuredWidth);
        } else {
            availableWidth = ScreenSizeUtil.getRealScreenWidth(this.getContext());
        }

        return availableWidth;
    }

    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureSpecW = MeasureSpec.getSize(widthMeasureSpec);
        // A spec size of 0, as an unspecified parent may pass, falls back to the screen-based
        // width.
        if (measureSpecW <= 0) {
            measureSpecW = this.getAvailableWidth(this.getContext().getResources().getConfiguration());
        }

        int paddingStart = this.getPaddingStart();
        int paddingEnd = this.getPaddingEnd();
        int contentW = measureSpecW - (paddingStart + paddingEnd) - this.innerSpacing * 2;
        StringBuilder logBuilder = (new StringBuilder("measureSpecW:")).append(measureSpecW).append(" contentW:").append(contentW).append(" density:");
        LogUtils.d("PersonalizedHorizontalContainer", logBuilder.append(this.getResources().getDisplayMetrics().density).toString());
        // The height follows the content width, e.g. a content width of 1000 gives 169 plus the
        // bottom padding. It is written into this view's own layout params, which the parent reads
        // when it next measures.
        int contentHeight = (int)((float)contentW * 0.16949153F);
        int paddingBottom = this.getPaddingBottom();
        ViewGroup.LayoutParams params = this.getLayoutParams();
        if (params != null) {
            params.height = contentHeight + paddingBottom;
        }

        this.layoutChildren(measureSpecW);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.d("PersonalizedHorizontalContainer", "onConfigurationChanged");
        int usefulWidth = this.getAvailableWidth(newConfig);
        this.layoutChildren(usefulWidth);
    }

    public final void setInnerSpacing(int inner) {
        this.innerSpacing = inner;
    }
}
