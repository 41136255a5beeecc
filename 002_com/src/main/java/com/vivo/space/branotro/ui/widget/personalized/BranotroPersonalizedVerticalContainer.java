/*
 * Arranges one big and two small child containers in one column or in two columns, depending on
 * the screen type. onMeasure takes the real screen width and calls layoutChildren before
 * ConstraintLayout measures, so the rewritten widths and constraints apply in the same pass.
 * onConfigurationChanged computes a width from the decor view or the screen and rewrites them
 * again. In the column case, each child spans the width minus margins and stacks under the
 * previous one. Otherwise, the big container sits on the left and the two small ones stack on the
 * right at the same width. Constraints use ConstraintLayout's PARENT_ID (0) and UNSET (-1).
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
import androidx.constraintlayout.widget.ConstraintLayout;

import app.screen.ScreenSizeUtil;


public class BranotroPersonalizedVerticalContainer extends BranotroPersonalizedBaseContainer {

    private View bigContainer;

    private View smallTopContainer;

    private View smallBottomContainer;

    /**
     * The vertical gap between stacked cards and the horizontal gap in the two-column width split.
     * It defaults to smallMargin.
     */
    private int itemGap;

    /**
     * Space kept on each side of the cards in addition to the view's own padding. It defaults to
     * largeMargin.
     */
    private int paddingMargin;

    public BranotroPersonalizedVerticalContainer(@NonNull Context context,
        @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BranotroPersonalizedVerticalContainer(@NonNull Context context,
        @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        bigContainer = findViewById(R.id.big_container);
        smallTopContainer = findViewById(R.id.small_top_container);
        smallBottomContainer = findViewById(R.id.small_bottom_container);

        paddingMargin = largeMargin;
        itemGap = smallMargin;
    }

    @Override
    public final void setItemMargin(int gap) {
        // Requests no layout; the new gap is used at the next measure.
        itemGap = gap;
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The cast requires an Activity context. The width comes from the screen, not from
        // widthMeasureSpec, so children are sized to the screen even inside a narrower parent.
        int size = ScreenSizeUtil.getRealScreenWidth((Activity) getContext());

        androidx.constraintlayout.widget.b_2.b(size,"onMeasure realWidth: ","BranotroPersonalizedVerticalContainer");

        layoutChildren(size);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        int size;
        Context context = getContext();
        // Above the medium threshold, the decor view's measured size is used: larger in landscape,
        // smaller in portrait. Below it, the real screen width is used. Child params are updated,
        // but no layout is requested here.
        if (ScreenSizeUtil.getRealScreenWidth(context) > ScreenSizeUtil.getMediumScreenThreshold(context)) {

            final View decorView = ((Activity)context).getWindow().getDecorView();
            int mainApplicationWidth = decorView.getMeasuredHeight();
            int mainApplicationHeight = decorView.getMeasuredWidth();
            if (isLandscape) {
                size = Math.max(mainApplicationWidth, mainApplicationHeight);
            }
            else {
                size = Math.min(mainApplicationWidth, mainApplicationHeight);
            }
        }
        else {
            size = ScreenSizeUtil.getRealScreenWidth(getContext());
        }
        androidx.constraintlayout.widget.b_2.b(size,"onConfigurationChanged size: ","BranotroPersonalizedVerticalContainer");

        layoutChildren(size);
    }

    private void layoutChildren(int allWidth) {
        int padding = getPaddingEnd() + getPaddingStart();

        // Screen type 0 selects the single column. Example: allWidth 1080, paddingMargin 16 and no
        // padding give each child a width of 1048.
        if (ScreenSizeUtil.getScreenTypeOrSmall(getContext(), true) == 0) {

            // An upperViewId of 0 pins big to the parent top with no gap. Each later child is
            // placed below the previous one with itemGap above it.
            applyConstraints(bigContainer, allWidth - 2 * paddingMargin - padding, 0, 0);
            // 这里设置upperGap
            applyConstraints(smallTopContainer, allWidth - 2 * paddingMargin - padding,
                bigContainer.getId(), this.itemGap);
            applyConstraints(smallBottomContainer, allWidth - 2 * paddingMargin - padding,
                smallTopContainer.getId(),
                this.itemGap);
            // Closes the column by pinning the last child's bottom to the parent; the two-column
            // branch sets this back to UNSET.
            if (smallBottomContainer != null) {
                ViewGroup.LayoutParams layoutParams = smallBottomContainer.getLayoutParams();
                if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                    ((ConstraintLayout.LayoutParams) layoutParams).bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                }
            }

        } else {

            // Example: allWidth 1080, itemGap 8, paddingMargin 16 and no padding give (1080 - 8 -
            // 32) / 2 = 520 per column.
            int realBig = (int) ((allWidth - itemGap
                - 2 * paddingMargin - padding) / 2f);

            if (bigContainer != null) {

                ViewGroup.LayoutParams layoutParams = bigContainer.getLayoutParams();

                // Every constraint not used here is set to UNSET. Otherwise values from the
                // one-column branch, which pins left, right, start and end to the parent, would
                // remain after switching modes.
                if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                    ((ConstraintLayout.LayoutParams) layoutParams).width = realBig;

                    ((ConstraintLayout.LayoutParams) layoutParams).leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;

                    ((ConstraintLayout.LayoutParams) layoutParams).topToTop = ConstraintLayout.LayoutParams.PARENT_ID;

                    ((ConstraintLayout.LayoutParams) layoutParams).topToBottom = -1;

                    ((ConstraintLayout.LayoutParams) layoutParams).rightToRight = -1;

                    ((ConstraintLayout.LayoutParams) layoutParams).startToStart =
                        -1;

                    ((ConstraintLayout.LayoutParams) layoutParams).endToEnd = -1;

                    ((ConstraintLayout.LayoutParams) layoutParams).bottomToBottom = -1;

                    ((ConstraintLayout.LayoutParams) layoutParams).topMargin = 0;
                }
            }

            if (smallTopContainer != null) {
                ViewGroup.LayoutParams layoutParams = smallTopContainer.getLayoutParams();

                // The right column's top card is pinned to the parent's right and top with no top
                // margin.
                if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                    ((ConstraintLayout.LayoutParams) layoutParams).width = realBig;

                    ((ConstraintLayout.LayoutParams) layoutParams).rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;

                    ((ConstraintLayout.LayoutParams) layoutParams).topToTop = ConstraintLayout.LayoutParams.PARENT_ID;

                    ((ConstraintLayout.LayoutParams) layoutParams).topToBottom = -1;

                    ((ConstraintLayout.LayoutParams) layoutParams).leftToLeft =
                        -1;

                    ((ConstraintLayout.LayoutParams) layoutParams).startToStart = -1;

                    ((ConstraintLayout.LayoutParams) layoutParams).endToEnd =
                        -1;

                    ((ConstraintLayout.LayoutParams) layoutParams).bottomToBottom = -1;
                    ((ConstraintLayout.LayoutParams) layoutParams).topMargin = 0;
                }
            }

            if (smallBottomContainer != null) {
                ViewGroup.LayoutParams layoutParams = smallBottomContainer.getLayoutParams();

                // rightToRight 0 is PARENT_ID. Placing this card below smallTop with itemGap
                // between them keeps both small cards in the right column.
                if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                    ((ConstraintLayout.LayoutParams) layoutParams).width = realBig;

                    ((ConstraintLayout.LayoutParams) layoutParams).rightToRight = 0;

                    ((ConstraintLayout.LayoutParams) layoutParams).topToBottom =
                        smallTopContainer.getId();

                    ((ConstraintLayout.LayoutParams) layoutParams).topToTop = -1;

                    ((ConstraintLayout.LayoutParams) layoutParams).leftToLeft =
                        -1;

                    ((ConstraintLayout.LayoutParams) layoutParams).startToStart =
                        -1;

                    ((ConstraintLayout.LayoutParams) layoutParams).endToEnd =
                        -1;

                    ((ConstraintLayout.LayoutParams) layoutParams).bottomToBottom =
                        -1;
                    ((ConstraintLayout.LayoutParams) layoutParams).topMargin = itemGap;
                }
            }
        }
    }

    /**
     * Does nothing for a null view or for params that are not ConstraintLayout params. Pinning
     * start, end, left and right to the parent centers the fixed width horizontally;
     * bottomToBottom is left untouched.
     */
    private static void applyConstraints(View view, int allWidth, int upperViewId, int upperGap) {
        if (view == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) layoutParams).width = allWidth;

            ((ConstraintLayout.LayoutParams) layoutParams).startToStart =
                0;

            ((ConstraintLayout.LayoutParams) layoutParams).endToEnd =
                0;
            ((ConstraintLayout.LayoutParams) layoutParams).leftToLeft = 0;
            ((ConstraintLayout.LayoutParams) layoutParams).rightToRight = 0;

            ((ConstraintLayout.LayoutParams) layoutParams).topMargin = upperGap;

            if (upperViewId == 0) {
                ((ConstraintLayout.LayoutParams) layoutParams).topToTop =
                    ConstraintLayout.LayoutParams.PARENT_ID;
                ((ConstraintLayout.LayoutParams) layoutParams).topToBottom = -1;
            } else {
                ((ConstraintLayout.LayoutParams) layoutParams).topToTop = -1;
                ((ConstraintLayout.LayoutParams) layoutParams).topToBottom =
                    upperViewId;
            }

        }
    }
}
