/*
 * Sizes one big and two small child containers from the available width and gives itself a fixed
 * height proportional to that width. onMeasure takes the width from the spec, falling back to a
 * screen-based width when the spec gives none. It then sets its own height, rewrites the
 * children's widths and margins through layoutChildren, and only after that lets ConstraintLayout
 * measure. onConfigurationChanged recomputes the width for the new orientation and rewrites the
 * same child parameters.
 */
package com.vivo.space.branotro.ui.widget.personalized;

import com.vivo.space.branotro.R;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.screen.ScreenSizeUtil;

import com.vivo.space.lib.utils.LogUtils;

public class BranotroPersonalizedHorizontalContainer extends BranotroPersonalizedBaseContainer {

    private View bigContainer;

    private View smallTopContainer;

    private View smallBottomContainer;

    /**
     * Gap in pixels that is subtracted twice from the content width and applied as margins beside
     * the small containers. It defaults to smallMargin after inflation.
     */
    private int itemMargin;

    public BranotroPersonalizedHorizontalContainer(@NonNull Context context,
        @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BranotroPersonalizedHorizontalContainer(@NonNull Context context,
        @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void setItemMargin(int gap) {
        // Requests no layout; the new gap is used at the next measure.
        itemMargin = gap;
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.d("PersonalizedHorizontalContainer", "onConfigurationChanged");
        int width = getLayoutWidth(newConfig);
        layoutChildren(width);
    }

    /**
     * The context must be an Activity on wide screens because of the cast below. Above the medium
     * threshold, the decor view's measured size is used: the larger dimension in landscape, the
     * smaller in portrait. Otherwise the real screen width is returned.
     */
    private int getLayoutWidth(Configuration newConfig){
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        Context context = getContext();
        int width = 0;
        if (ScreenSizeUtil.getRealScreenWidth(context) > ScreenSizeUtil.getMediumScreenThreshold(context)) {

            final View decorView = ((Activity)context).getWindow().getDecorView();
            int mainApplicationWidth = decorView.getMeasuredHeight();
            int mainApplicationHeight = decorView.getMeasuredWidth();
            if (isLandscape) {
                width = Math.max(mainApplicationWidth, mainApplicationHeight);
            } else {
                width = Math.min(mainApplicationWidth, mainApplicationHeight);
            }
        } else {
            width = ScreenSizeUtil.getRealScreenWidth(getContext());
        }
        return width;
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        bigContainer = findViewById(R.id.big_container);
        smallTopContainer = findViewById(R.id.small_top_container);
        smallBottomContainer = findViewById(R.id.small_bottom_container);
        // Any gap set through setItemMargin before inflation finishes is replaced by this default.
        itemMargin = smallMargin;
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // 测量宽度无效时按屏幕宽度计算
        if(width <=0){
            width = getLayoutWidth(getContext().getResources().getConfiguration());
        }

        int contentWidth = width - (getPaddingStart() + getPaddingEnd());

        // Uses the same formula as allWidth in layoutChildren, so the height tracks the width the
        // children share.
        int realOrigin = contentWidth - 2 * itemMargin;

        LogUtils.d("PersonalizedHorizontalContainer",
            "measureSpecW:" + width + " contentW:" + realOrigin + " density:" + getResources().getDisplayMetrics().density);


        // Example: width 1080, padding 16 on each side and itemMargin 8 give content 1048 and
        // realOrigin 1032. The height is then 174 + paddingBottom, since 1032 × 0.16949153 =
        // 174.9, truncated.
        int heightSize = (int) (realOrigin * 0.16949153F) + getPaddingBottom();

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            // Stored in the layout params as well as passed on as an exact spec, so the incoming
            // height spec is ignored.
            layoutParams.height = heightSize;
        }

        // Child params must be updated before super.onMeasure so that ConstraintLayout measures
        // with the new widths.
        layoutChildren(width);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
    }

    /**
     * Only mutates the existing layout params and requests no layout itself. Children whose params
     * are null, or are not margin params, keep their current values.
     */
    private void layoutChildren(int width) {
        int padding = getPaddingEnd() + getPaddingStart();

        // 真实的所有子布局可见的总宽度
        int allWidth = width - padding - itemMargin * 2;

        // The two fractions satisfy big + 2 × small ≈ 1. With allWidth 1032, realBig 472 plus two
        // realSmall of 279 gives 1030, the difference lost to truncation.
        float bigNum = 0.4579439252336448598130841121495f;

        float smallNum = 0.27102803738317757009345794392523f;

        int realBig = (int) (allWidth * bigNum);
        int realSmall = (int) (allWidth * smallNum);

        if (bigContainer != null) {
            ViewGroup.LayoutParams newLayoutParams =
                bigContainer.getLayoutParams();
            if (newLayoutParams != null) {
                newLayoutParams.width = realBig;
            }

        }

        if (smallTopContainer != null) {
            ViewGroup.LayoutParams newLayoutParams =
                smallTopContainer.getLayoutParams();
            if (newLayoutParams != null) {
                newLayoutParams.width = realSmall;
            }
        }

        if (smallBottomContainer != null) {
            ViewGroup.LayoutParams newLayoutParams =
                smallBottomContainer.getLayoutParams();
            if (newLayoutParams != null) {
                newLayoutParams.width = realSmall;
            }
        }


        // smallTop gets itemMargin on both sides; smallBottom gets it only on the left.
        if (smallTopContainer != null) {
            ViewGroup.LayoutParams layoutParams = smallTopContainer.getLayoutParams();
            if (layoutParams instanceof MarginLayoutParams) {
                ((MarginLayoutParams) layoutParams).leftMargin = itemMargin;
                ((MarginLayoutParams) layoutParams).rightMargin = itemMargin;
            }
        }

        if (smallBottomContainer != null) {
            ViewGroup.LayoutParams layoutParams = smallBottomContainer.getLayoutParams();
            if (layoutParams instanceof MarginLayoutParams) {
                ((MarginLayoutParams) layoutParams).leftMargin = itemMargin;
            }
        }

        android.support.v4.media.a_2.b(androidx.collection.e_2.a(allWidth, realBig, "allWidth: ", " realBig: ", " realSmall: ")
            .append(realSmall).append(" inner:"), itemMargin, "PersonalizedHorizontalContainer");
    }


}
