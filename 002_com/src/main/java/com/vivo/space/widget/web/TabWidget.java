/*
 * Horizontal tab strip that draws an indicator bitmap under or over the selected child and moves
 * it between tabs. The indicator either jumps, animates with a ValueAnimator, or follows a scroll
 * progress. addView gives each child an equal weighted share of the width and a click listener
 * that carries its position; removeTab rebinds those listeners and reselects a tab. setCurrentTab
 * updates the selected state and lazily builds the indicator bitmap from measured sizes, plus an
 * optional mask bitmap spanning every tab, then positions indicatorX. dispatchDraw paints the
 * indicator before the children, so the bitmap can only be built after layout has produced
 * measured sizes.
 */
package com.vivo.space.widget.web;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.vivo.ic.VLog;
import com.vivo.space.utils.BitmapUtils;

/**
 * 带指示条的TabWidget实现，指示条可在TabItem之间以动画方式移动
 */
public class TabWidget extends LinearLayout {
    private static final String TAG = "TabWidget";

    /** 指示条直接跳到目标位置，无动画 */
    private static final int INDICATOR_MODE_NONE = 0;
    /** 指示条以动画方式跳到目标位置 */
    private static final int INDICATOR_MODE_LEAPER = 1;
    /** 指示条跟随滑动进度移动 */
    private static final int INDICATOR_MODE_UNDER_LINED = 2;

    /** 指示条跳跃动画时长(ms) */
    private static final int INDICATOR_ANIM_DURATION_LEAP = 250;

    /** 是否在顶部显示指示线 */
    private boolean indicatorAtTop;
    /** 指示条图片 */
    private Drawable indicatorDrawable;
    /** 遮罩图片，铺满所有TabItem的宽度 */
    private Drawable maskDrawable;
    /** 指示条bitmap与遮罩bitmap，遮罩以DST_IN模式作用于指示条 */
    private Bitmap indicatorBitmap, maskBitmap;
    /** 绘制遮罩所用的DST_IN画笔 */
    private Paint maskPaint = null;

    /**
     * 指示条宽度，默认会取(当前TabWidget宽度 - 左右padding) / 子View数量
     */
    private int indicatorWidth;
    /** 指示条高度 默认为第一个子View的高度 */
    private int indicatorHeight;
    /**
     * 指示条中心点横坐标
     */
    private float indicatorX;

    /** 当前选中的TabItem */
    private int selectedTab;
    /** 上一次选中的TabItem */
    private int lastTab;
    /**
     * TabItem切换时指示条的移动方式
     * INDICATOR_MODE_NONE          为直接跳到目标位置
     * INDICATOR_MODE_LEAPER        为动画跳到目标位置
     * INDICATOR_MODE_UNDER_LINED   为跟随滑动进度移动
     */
    private int indicatorMode = INDICATOR_MODE_LEAPER;

    /** indicator从当前位置移动到下一个位置的过程动画 */
    private ValueAnimator indicatorAnimator;

    /** Tab选中监听 */
    OnTabSelectedListener onTabSelectedListener;

    public TabWidget(Context context) {
        this(context, null);
    }

    public TabWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clears the no-draw flag so this layout takes part in drawing even without a background.
        setWillNotDraw(false);

        setOrientation(HORIZONTAL);

        // -1 means no tab is selected; setCurrentTab and dispatchDraw both range-check selectedTab
        // before using it.
        lastTab = -1;
        selectedTab = -1;
    }

    @Override
    public void addView(View child) {
        // Only children without layout params get width 0 with weight 1, which splits the width
        // equally; getTabCenterX relies on that equal split.
        if (child.getLayoutParams() == null) {
            LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.f);
            layoutParams.setMargins(0, 0, 0, 0);
            child.setLayoutParams(layoutParams);
        }
        child.setFocusable(true);
        child.setClickable(true);

        super.addView(child);

        // Must run after super.addView, so that getChildCount() - 1 is this child's position.
        child.setOnClickListener(
                new TabClickListener(this, getChildCount() - 1, (byte) 0));
    }

    /** 移除指定位置的TabItem */
    final void removeTab(int index) {
        removeViewAt(index);
        // Children after the removed one have shifted left by one, so their listeners are rebuilt
        // with their new positions.
        for (int i = index; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(new TabClickListener(this, i, (byte) 0));
        }
        // Dropping the bitmap and resetting both sizes to -1 makes the next setCurrentTab rebuild
        // them for the new child count.
        indicatorBitmap = null;
        indicatorWidth = indicatorHeight = -1;
        int childCount = getChildCount();
        if (childCount == 0) {
            selectedTab = lastTab = -1;
            return;
        }
        int current = -1;
        // Example: with tab 3 selected, removing tab 1 reselects 2. Removing tab 3 keeps 3, which
        // is then clamped below.
        if (index < selectedTab) {
            current = selectedTab - 1;
        } else {
            current = selectedTab;
        }
        // Clamps into 0..childCount-1. Example: 4 tabs, tab 3 selected and removed leaves 3
        // children, so 3 becomes 2. A previous -1 becomes 0.
        int maxIndex = Math.max(0, Math.min(current, childCount - 1));
        setCurrentTab(maxIndex, false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        if (parent != null) {
            // Asks every ancestor not to intercept the gesture, so touches on the strip stay with
            // the tabs.
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    /** 选中指定TabItem */
    final void setCurrentTab(int index, boolean anim) {
        VLog.i(TAG, "setCurrentTab, index = " + index
                + ", mSelectedTab = " + selectedTab
                + ", mLastTab = " + lastTab
                + ", anim = " + anim);

        // Out-of-range indexes are ignored and leave both selectedTab and lastTab unchanged.
        if (index < 0 || index >= getChildCount()) {
            return;
        }

        // The old selectedTab may be past the end after a removal, hence the range check.
        if (selectedTab >= 0 && selectedTab < getChildCount()) {
            getChildAt(selectedTab).setSelected(false);
        }

        // lastTab is the animation's starting tab in LEAPER mode.
        lastTab = selectedTab;
        selectedTab = index;

        getChildAt(selectedTab).setSelected(true);

        // Without an indicator drawable, only the children's selected state changes.
        if (indicatorDrawable == null) {
            return;
        }

        //indicatorBitmap为空时，根据子View尺寸创建
        if (indicatorBitmap == null) {
            int indicatorWidth = this.indicatorWidth;
            int indicatorHeight = this.indicatorHeight;
            if (indicatorDrawable != null) {
                this.indicatorWidth = indicatorWidth;
                this.indicatorHeight = indicatorHeight;
                // A width of 0 or less means the equal share is used. Example: measured width
                // 1080, no padding, 4 tabs gives 270.
                if (this.indicatorWidth <= 0) {
                    int paddingStart = getPaddingLeft();
                    int paddingEnd = getPaddingRight();
                    this.indicatorWidth = (getMeasuredWidth() - paddingStart - paddingEnd)
                            / getChildCount();
                }

                if (this.indicatorHeight <= 0) {
                    View childView = getChildAt(0);
                    this.indicatorHeight = childView != null ? childView.getMeasuredHeight() : 0;
                }

                // Before measurement both sizes come out as 0, the bitmap stays null, and the
                // build is retried on the next call.
                if (this.indicatorWidth > 0 && this.indicatorHeight > 0) {
                    int tabCount = getChildCount();
                    indicatorBitmap = BitmapUtils.drawableToBitmap(indicatorDrawable,
                            this.indicatorWidth, this.indicatorHeight);
                    // The mask is as wide as all tabs together, so it covers every position the
                    // indicator can take.
                    if (maskDrawable != null) {
                        maskBitmap = BitmapUtils.drawableToBitmap(maskDrawable,
                                this.indicatorWidth * tabCount, this.indicatorHeight);
                        maskPaint = new Paint();
                        maskPaint.setAntiAlias(true);
                        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                    }
                }
            }

        }

        // Non-animated calls and NONE mode jump straight to the target. In UNDER_LINED mode an
        // animated call changes neither position nor drawing here, leaving movement to
        // setScrollProgress.
        if (!anim || indicatorMode == INDICATOR_MODE_NONE) {
            indicatorX = getTabCenterX(index);
            invalidate();
            return;
        }

        if (indicatorMode == INDICATOR_MODE_LEAPER) {
            final int fromTabIndex = lastTab;
            final int toTabIndex = selectedTab;
            VLog.d(TAG, "animTabIndicator, fromTabIndex = " + fromTabIndex
                    + ", toTabIndex = " + toTabIndex);
            // Reselecting the same tab, or having no bitmap yet, jumps instead of animating.
            if (indicatorBitmap != null && fromTabIndex != toTabIndex) {
                // A running animation is cancelled so that two animators don't both write
                // indicatorX; the new one starts from wherever the indicator currently is.
                if (indicatorAnimator != null) {
                    indicatorAnimator.cancel();
                }
                float fromValue = indicatorX;
                float toValue = getTabCenterX(toTabIndex);
                indicatorAnimator = ValueAnimator.ofFloat(fromValue, toValue);
                indicatorAnimator.addUpdateListener(
                        new IndicatorAnimatorListener(this));

                indicatorAnimator.setInterpolator(new IndicatorInterpolator());
                indicatorAnimator.setDuration(INDICATOR_ANIM_DURATION_LEAP);
                indicatorAnimator.start();
            } else {
                indicatorX = getTabCenterX(toTabIndex);
                invalidate();
            }
        }
    }

    /** 获得TabItem 中心点坐标 */
    private float getTabCenterX(int index) {
        // Example: width 1080, no padding, 4 tabs, index 1 gives 0 + 1.5 * 270 = 405.
        float selectedTabWidth = (float) (getMeasuredWidth() - getPaddingLeft() - getPaddingRight())
                / getChildCount();
        return getPaddingLeft() + (index + 0.5f) * selectedTabWidth;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int tabCount = getChildCount();

        if (tabCount > 0
                && selectedTab >= 0 && selectedTab < tabCount) {
            if (indicatorBitmap != null) {
                int indicatorY;

                // Y offset puts the bitmap flush with the top edge or flush with the bottom edge.
                if (indicatorAtTop) {
                    indicatorY = 0;
                } else {
                    indicatorY = getHeight() - indicatorHeight;
                }

                boolean isSaved = false;

                // saveLayer draws into an offscreen layer, where DST_IN keeps indicator pixels
                // only where the mask is opaque. restore then composites the result without
                // touching pixels drawn before.
                if (maskBitmap != null && maskPaint != null) {
                    canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
                    isSaved = true;
                    canvas.drawBitmap(indicatorBitmap,
                            indicatorX - 0.5f * indicatorWidth, indicatorY, null);
                    canvas.drawBitmap(maskBitmap, getPaddingLeft(), indicatorY, maskPaint);
                } else {
                    canvas.drawBitmap(indicatorBitmap,
                            indicatorX - 0.5f * indicatorWidth, indicatorY, null);
                }

                if (isSaved) {
                    canvas.restore();
                }

            }
        }

        // Children are drawn after the indicator, so they paint on top of it.
        super.dispatchDraw(canvas);
    }

    /** 根据滑动进度移动指示条 */
    final void setScrollProgress(int position, float progress) {
        // Only UNDER_LINED mode follows scrolling; other modes move only in setCurrentTab.
        if (indicatorMode != INDICATOR_MODE_UNDER_LINED) {
            return;
        }

        float selectedTabWidth = (float) (getMeasuredWidth() - getPaddingLeft() - getPaddingRight())
                / getChildCount();
        // Despite its name, this is a center. Example: 270-wide tabs, position 1, progress 0.5
        // gives (1 + 0.5 + 0.5) * 270 = 540, halfway between the centers of tab 1 (405) and tab 2
        // (675).
        float selectedTabLeft
                = getPaddingLeft() + (position + 0.5f + progress) * selectedTabWidth;

        setIndicatorX(selectedTabLeft);
    }

    final void setIndicatorX(float x) {
        this.indicatorX = x;
        invalidate();
    }

    /** 设置tab选中的监听事件 */
    final void setOnTabSelectedListener(
            OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }
}
