/*
 * Keeps a single-line copy of the toolbar title inside a frame that the toolbar's own layout
 * callback repositions and resizes on each change, moving it between a start-aligned expanded spot
 * and the position of the toolbar's title view according to a fraction read from the toolbar. The
 * constructor builds the child TextView, hands this view to the toolbar, and listens to the
 * toolbar's layout changes. Title callbacks copy text and styling from the toolbar's title view
 * and then hide that view, so only this copy shows. Scaling, the fade alpha and the scroll
 * animation all read the same fraction, and refreshExpandedCollasped records it for the landscape
 * force-collapse check.
 */
package androidx.appcompat.widget.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.appcompat.widget.VToolBarTitleCallBack;
import androidx.appcompat.widget.VToolbarInternal;

import com.torviria.core.utils.VDisplayUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VStringUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.toolbar.R;
import com.torviria.widget.toolbar.VToolbar;

/**
 * VToolbar标题，支持展开时的标题和折叠时的标题切换的视图
 *
 */
@SuppressLint("RestrictedApi")
public class VExpandedTitleView extends FrameLayout implements VToolBarTitleCallBack, View.OnLayoutChangeListener {
    private static final String TAG = "VExpandedTitleView";
    /**
     * One interpolator instance is shared by every instance's offset animator; despite the
     * constant's name it is linear.
     */
    private static final TimeInterpolator DECELERATE_INTERPOLATOR = new LinearInterpolator();
    private static boolean DEBUG_DRAW = false;
    /**
     * These Rects are final and refilled in place by onLayoutChange, so layout passes create no
     * new Rects.
     */
    private final Rect toolbarRectTempOld = new Rect();
    private final Rect toolbarRectTempNew = new Rect();
    private final Rect vtoolbarTitleViewRect = new Rect();
    private final Rect toolbarExpandTitleViewRectTemp = new Rect();
    private static boolean isUseTextSize = false;
    private VToolbarInternal mVToolbarInternal;
    private TextView mExpandedCollaspedTitle;
    private VToolbar mVToolbar;
    private ValueAnimator offsetAnimator;
    /**
     * Fade window used by calculateFadeModeTextAlpha: alpha falls to zero between these two
     * fractions, then rises again from the end fraction up to 1.
     */
    private float fadeStartFraction = 0.00f;
    private float fadeEndFraction = 0.5f;
    /**
     * Last fraction (clamped at zero) applied by the scale path of refreshExpandedCollasped;
     * isForceCollapsed compares it against 0.8.
     */
    private float hadCollapsedPercent =0;
    private float vtoolbarExpandedTextSize;
    private float vtoolbarCollapsingTextSize;
    private int vtoolbarExpandedHeight;

    /**
     * The child title view is created and styled before the toolbar receives this view, and the
     * layout listener is added last.
     */
    public VExpandedTitleView(VToolbar vToolbar) {
        super(vToolbar.getContext());
        this.mVToolbar = vToolbar;
        initAttr();
        this.mVToolbar.n(this);
        initListener();
    }

    /**
     * Scrolls child by offset pixels in total over duration ms, reusing one animator per view; a
     * running animation is cancelled and its listeners replaced, and an offset of zero does
     * nothing.
     */
    private void animateOffsetWithDuration(final View child, final int offset, final int duration) {
        if (offset == 0) {
            // Nothing to do
            return;
        }
        if (offsetAnimator == null) {
            offsetAnimator = new ValueAnimator();
            offsetAnimator.setInterpolator(DECELERATE_INTERPOLATOR);
        } else if (offsetAnimator.isRunning()) {
            offsetAnimator.cancel();
        }
        offsetAnimator.removeAllUpdateListeners();
        offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Each update scrolls only the change since the last applied value, so the scrolls add
            // up to offset. Example: offset 40 with values 0, 10, 25, 40 gives scrollBy 10, 15 and
            // 15.
            private int lastAnimatedValue = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                StringBuffer sb = new StringBuffer();
                int animatedValue = VStringUtils.safeUnboxInteger(animation.getAnimatedValue(), 0);
                try {
                    sb.append("child  = " + VStringUtils.getObjectSimpleName(child) + ";").
                            append("offset  = " + (offset) + ";").
                            append("duration  = " + (animation.getDuration()) + ";").
                            append("animatedValue  = " + (animatedValue) + ";").
                            append("lastAnimatedValue  = " + (lastAnimatedValue) + ";");
                    // Once the applied value has reached offset, the next update cancels the
                    // animation instead of scrolling again.
                    if (lastAnimatedValue != offset) {
                        int offsetDelta = (int) (animatedValue - lastAnimatedValue);
                        sb.append("==>scrollBy  = " + (offsetDelta) + ";");
                        if (offsetDelta != 0) {
                            lastAnimatedValue = animatedValue;
                            child.scrollBy(0, offsetDelta);
                        }
                    } else {
                        animation.cancel();
                    }
                } catch (Throwable e) {
                    VLogUtils.d(TAG, "11112969: onAnimationUpdate: sb = " + sb);
                    throw e;
                }
                VLogUtils.d(TAG, "11112969: onAnimationUpdate: sb = " + sb);
            }
        });
        offsetAnimator.removeAllListeners();
        // Both cancel and end clear the listeners, so the next call starts from a bare animator.
        offsetAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(final Animator animation) {
                offsetAnimator.removeAllUpdateListeners();
                offsetAnimator.removeAllListeners();
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                offsetAnimator.removeAllUpdateListeners();
                offsetAnimator.removeAllListeners();
                // Runs the force-collapse check 50 ms after the animation ends; its boolean result
                // is not used here.
                postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // 等动画结束后再判断是否强制折叠
                        isForceCollapsed();
                    }
                }, 50);
            }
        });
        offsetAnimator.setDuration(duration);
        // Animates an int from 0 to offset; the update listener turns these values into scroll
        // deltas.
        offsetAnimator.setValues(PropertyValuesHolder.ofInt("", 0, offset));
        offsetAnimator.start();
    }

    // 计算淡入淡出模式的文字透明度
    private float calculateFadeModeTextAlpha(float fraction) {
        float fadeAlpha = 0;
        if (fraction <= fadeEndFraction) {
            if (fraction < fadeStartFraction) {
                fadeAlpha = 1f;
            } else if (fraction > fadeEndFraction) {
                fadeAlpha = 0f;
            } else {
                fadeAlpha = 1 - (fraction - fadeStartFraction) / (fadeEndFraction - fadeStartFraction) * 1;
            }
        } else {
            if (fraction < fadeEndFraction) {
                fadeAlpha = 0f;
            } else if (fraction > 1f) {
                fadeAlpha = 1f;
            } else {
                fadeAlpha = 0 + (fraction - fadeEndFraction) / (1 - fadeEndFraction) * 1;
            }
        }
        return fadeAlpha;
    }

    /**
     * Bottom margin for merged layouts: in portrait it is (1 - fraction) times the expanded height
     * delta, so a delta of 60 at fraction 0.25 gives 45; landscape and a null view give 0.
     */
    public static float getMergeMarginBottom(VExpandedTitleView mVExpandedTitleView, float fraction) {
        if (mVExpandedTitleView == null) {
            return 0;
        }
        return VDisplayUtils.isScreenOrientationPortrait(mVExpandedTitleView.getContext()) ? (1 - fraction) * mVExpandedTitleView.getExpandedTitleHeightDelt() : 0;
    }

    /**
     * Gives the container and the title fixed ids, adds the title as a wrap-content child, and
     * reads the sizes in pixels from the styled attributes with a default style attribute and
     * style.
     */
    private void initAttr() {
        setId(R.id.torviria_vtoolbar_expandedcollasp_container_rom14_0);
        mExpandedCollaspedTitle = new TextView(getContext());
        mExpandedCollaspedTitle.setId(R.id.torviria_vtoolbar_expandedcollasp_title_rom14_0);
        FrameLayout.LayoutParams lp = generateDefaultLayoutParams();
        lp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        addView(mExpandedCollaspedTitle, lp);
        TypedArray typedArray = mContext.obtainStyledAttributes(
                null, R.styleable.VExpandedTitleView, R.attr.vtoolbarExpandedCollapsingTitleStyle, R.style.VToolbar_TextAppearance_HeadLine_ExpandedCollpasing);
        vtoolbarExpandedTextSize = typedArray.getDimension(R.styleable.VExpandedTitleView_vtoolbarExpandedTextSize, 0);
        vtoolbarExpandedTextSize = typedArray.getDimensionPixelSize(R.styleable.VExpandedTitleView_vtoolbarExpandedTextSize, 0);
        vtoolbarCollapsingTextSize = typedArray.getDimensionPixelSize(R.styleable.VExpandedTitleView_vtoolbarCollapsingTextSize, 0);
        vtoolbarExpandedHeight = typedArray.getDimensionPixelSize(R.styleable.VExpandedTitleView_vtoolbarExpandedHeight, 0);
        typedArray.recycle();
        // The title starts at the expanded size; refreshExpandedCollasped later switches size or
        // scale according to the fraction.
        mExpandedCollaspedTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, vtoolbarExpandedTextSize);
        mExpandedCollaspedTitle.setFocusable(true);
        mExpandedCollaspedTitle.setMaxLines(1);
        mExpandedCollaspedTitle.setEllipsize(TextUtils.TruncateAt.END);
        mExpandedCollaspedTitle.setGravity(Gravity.START);
    }

    /**
     * 是否强制进行了折叠
     * 强制进行折叠逻辑如下：
     * 1、当前方向是横屏
     * 2、折叠百分比大于等于80%
     *
     * @return true 强制折叠了 false 折叠行为不受本逻辑管辖
     */
    private boolean isForceCollapsed() {
        // The 0.8 threshold applies to the fraction last recorded by refreshExpandedCollasped, not
        // to a fresh read.
        boolean is = false;
        if (hadCollapsedPercent >= 0.8 && !VDisplayUtils.isScreenOrientationPortrait(getContext())) {
            is = true;
        }
        return is;
    }

    /**
     * Picks s() when isCenterTitle() is true and B() otherwise, and hides this view if that view
     * is null or its text is empty. Otherwise it copies text, typeface, colors, font padding and
     * max lines.
     */
    private void refreshTitleByVToolbar() {
        if (mVToolbar == null) {
            return;
        }
        TextView proxySingleTitleView = mVToolbar.isCenterTitle() ? mVToolbar.s() : mVToolbar.B();
        if (proxySingleTitleView == null) {
            VViewUtils.setVisibility(this, GONE);
            return;
        }
        CharSequence title = proxySingleTitleView.getText();
        if (VStringUtils.isEmpty(title + "")) {
            VViewUtils.setVisibility(this, GONE);
            return;
        }
        VViewUtils.setVisibility(this, VISIBLE);
        mExpandedCollaspedTitle.setText(title);
        mExpandedCollaspedTitle.setTypeface(proxySingleTitleView.getTypeface());
        // The source view's current text size becomes the collapsed size used by the scale and
        // text-size math.
        vtoolbarCollapsingTextSize = proxySingleTitleView.getTextSize();
        mExpandedCollaspedTitle.setTextColor(proxySingleTitleView.getTextColors());
        mExpandedCollaspedTitle.setIncludeFontPadding(proxySingleTitleView.getIncludeFontPadding());
        mExpandedCollaspedTitle.setMaxLines(proxySingleTitleView.getMaxLines());
        refreshExpandedCollasped();
        // Unless DEBUG_DRAW is set, both toolbar title views become invisible, so only this copy
        // is drawn; they keep their layout, which onLayoutChange still measures.
        if (!DEBUG_DRAW) {
            VViewUtils.setVisibility(mVToolbar.B(), INVISIBLE);
            VViewUtils.setVisibility(mVToolbar.s(), INVISIBLE);
        }
    }

    @Override
    public void callSetEditMode(boolean isEditMode) {
        refreshTitleByVToolbar();
        refreshExpandedTalkback();
    }

    // 根据折叠百分比将标题动画滚动到展开或折叠位置
    public void expandedTitlePin(View view, int type, boolean isQuickFling) {
        if (view == null) {
            return;
        }
        if (isForceCollapsed()) {
            return;
        }
        if (type != 0) {
            return;
        }
        int newTop = 0;
        float fraction = mVToolbar.C();
        // 快速惯性或折叠百分比在0-1之间，那么根据折叠百分比返回目标偏移，然后根据滑动距离计算滑动时长
        if (isQuickFling || (fraction != 1 && fraction != 0)) {
            if ((!isQuickFling) && (fraction < 0)) {
                return;
            }
            if ((!isQuickFling) && !(fraction > 0.5f)) {
                newTop = -((int) (getExpandedTitleHeightDelt() * fraction + 1.5f));
            } else {
                float percent = 1 - fraction;
                newTop = (int) (getExpandedTitleHeightDelt() * percent + 1.5f);
            }
        }
        // Duration is (newTop / expandedHeight + 1) * 150, capped at 600, or 0 on a fling. With
        // expanded height 200, newTop 19 gives 164 ms and -19 gives 135 ms.
        animateOffsetWithDuration(view, newTop,
                (int) (isQuickFling ? 0 : Math.min(((newTop * 1.0f) / vtoolbarExpandedHeight + 1f) * 150 * (1f), 600)));
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape triggers V() on the toolbar; portrait leaves it untouched.
        if (!VDisplayUtils.isScreenOrientationPortrait(mContext)) {
            mVToolbar.V();
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        toolbarRectTempNew.set(left, top, right, bottom);
        toolbarRectTempOld.set(oldLeft, oldTop, oldRight, oldBottom);
        TextView titleView = mVToolbar.B();
        if (titleView == null) {
            return;
        }
        if (mVToolbarInternal == null) {
            // The internal container is looked up once and cached; until it is found, each call
            // returns early.
            mVToolbarInternal = VViewUtils.findViewById(mVToolbar, R.id.torviria_vtoolbar_vtoolbarinternal_container_rom14_0);
        }
        if (mVToolbarInternal == null) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        float fraction = mVToolbar.C();
        // Negative fractions are clamped to 0 so the position and size math stays at or beyond the
        // expanded end.
        fraction = Math.max(0, fraction);
        VViewUtils.getDescendantRect(mVToolbar, titleView, vtoolbarTitleViewRect);
        //for top
        int top1 = getTop();
        //for width
        int titleMarginStart = VViewUtils.getMarginStart(mVToolbarInternal);
        // The expanded start edge is the container's content inset plus its start margin.
        int max = mVToolbarInternal.getContentInsetStart() + titleMarginStart;
        toolbarExpandTitleViewRectTemp.top = (int) (androidx.appcompat.graphics.drawable.a_2.a(vtoolbarTitleViewRect.top, top1, fraction, top1));
        // Height is kept from the current frame; only position and width follow the fraction.
        toolbarExpandTitleViewRectTemp.bottom = toolbarExpandTitleViewRectTemp.top + getHeight();

        if (isLayoutRtl()) {
            // In RTL the left edge jumps to the title's left only at fraction 1; otherwise it
            // stays at max, while the right edge moves from the toolbar width minus max toward the
            // title's right edge.
            toolbarExpandTitleViewRectTemp.left = (fraction == 1) ? (vtoolbarTitleViewRect.left) : max;
            float expandedWidth = mVToolbar.getWidth() - max;
            float startOffset = vtoolbarTitleViewRect.right - expandedWidth;
            toolbarExpandTitleViewRectTemp.right = Math.round(startOffset * fraction + expandedWidth);
        } else {
            // LTR left edge moves from max to the title's left. Example: title left 100, max 16,
            // fraction 0.5 gives round(84 * 0.5 + 16) = 58.
            toolbarExpandTitleViewRectTemp.left = Math.round((vtoolbarTitleViewRect.left - max) * fraction + max);
            int titleWidth = (fraction == 1) ? titleView.getWidth() : (mVToolbar.getWidth() - max);
            toolbarExpandTitleViewRectTemp.right = toolbarExpandTitleViewRectTemp.left + titleWidth;
        }
        sb.append("isEditMode  = " + (false) + ";").
                append("fraction  = " + (fraction) + ";").
                append("fadeEndFraction  = " + (fadeEndFraction) + ";").
                append("isLayoutRtl  = " + (isLayoutRtl()) + ";").
                append("toolbarRectTempOld  = " + (toolbarRectTempOld) + ";").
                append("toolbarRectTempNew  = " + (toolbarRectTempNew) + ";").
                append("vtoolbarTitleViewRect  = " + (vtoolbarTitleViewRect) + ";").
                append("toolbarExpandTitleViewRectTemp  = " + (toolbarExpandTitleViewRectTemp) + ";").
                append("pre-width-height  = " + (getWidth()) + "-" + (getHeight()) + ";");
        // layout() places the frame at once, then both this view and the title get matching width
        // and height so the next measure pass keeps the size.
        layout(toolbarExpandTitleViewRectTemp.left, toolbarExpandTitleViewRectTemp.top, toolbarExpandTitleViewRectTemp.right, toolbarExpandTitleViewRectTemp.bottom);
        int width = fraction == 1 ? titleView.getWidth() : toolbarExpandTitleViewRectTemp.width();
        int height = toolbarExpandTitleViewRectTemp.height();
        VViewUtils.setWidthHeight(this, width, height);
        VViewUtils.setWidthHeight(mExpandedCollaspedTitle, width, height);

        // In RTL the pivot X is the title's width, which has just changed, so the scale is
        // reapplied.
        if (isLayoutRtl()) {
            refreshExpandedCollasped();
        }
        sb.append("aft-widht-height  = " + (getWidth()) + "-" + (getHeight()) + ";");
        VLogUtils.e(TAG, "11112969: onLayoutChange: sb = " + sb);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only this view itself turning visible refreshes the accessibility order, not changes to
        // its ancestors.
        if (visibility == VISIBLE && changedView == this) {
            refreshExpandedTalkback();
        }
    }

    /**
     * Nothing changes while force-collapsed. The scale path pins the pivot to the top start
     * corner, which is the right edge in RTL, so the title shrinks toward it.
     */
    public void refreshExpandedCollasped() {
        if (isForceCollapsed()) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        float fraction = mVToolbar.C();
        float textAlpha = calculateFadeModeTextAlpha(fraction);
        sb.append("fraction  = " + (fraction) + ";").
                append("startFraction  = " + (fadeStartFraction) + ";").
                append("endFraction  = " + (fadeEndFraction) + ";").
                append("textAlpha  = " + (textAlpha) + ";");
        float textSizeFraction = Math.max(0, fraction);
        float textSize = androidx.appcompat.graphics.drawable.a_2.a(vtoolbarCollapsingTextSize, vtoolbarExpandedTextSize, textSizeFraction, vtoolbarExpandedTextSize);
        // Example: expanded 60 px, collapsed 40 px, fraction 0.5 gives 1 + (40 / 60 - 1) * 0.5 ≈
        // 0.833.
        float collaspingTitleScale = 1f + (vtoolbarCollapsingTextSize / vtoolbarExpandedTextSize - 1f) * textSizeFraction;
        sb.append("vtoolbarExpandedTextSize  = " + (vtoolbarExpandedTextSize) + ";").
                append("vtoolbarCollapsingTextSize  = " + (vtoolbarCollapsingTextSize) + ";").
                append("textSize  = " + (textSize) + ";").
                append("scale  = " + (collaspingTitleScale) + ";");
        VLogUtils.e(TAG, "11112969: refreshExpandedCollasped: sb = " + sb);
        // isUseTextSize is a static flag set to false here, so the scale path is taken; the
        // text-size path returns before hadCollapsedPercent is updated.
        if (isUseTextSize) {
            mExpandedCollaspedTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            return;
        } else {
            mExpandedCollaspedTitle.setPivotY(0f);
            mExpandedCollaspedTitle.setPivotX(isLayoutRtl() ? mExpandedCollaspedTitle.getWidth() : 0);
            // At full collapse the real collapsed size is set with scale 1 instead of a scaled
            // expanded size.
            if (textSizeFraction == 1) {
                mExpandedCollaspedTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, vtoolbarCollapsingTextSize);
                mExpandedCollaspedTitle.setScaleX(1f);
                mExpandedCollaspedTitle.setScaleY(1f);
            } else {
                mExpandedCollaspedTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, vtoolbarExpandedTextSize);
                mExpandedCollaspedTitle.setScaleX(collaspingTitleScale);
                mExpandedCollaspedTitle.setScaleY(collaspingTitleScale);
            }
        }
        hadCollapsedPercent = textSizeFraction;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void refreshExpandedTalkback() {
        VViewUtils.setImportantForAccessibility(VViewUtils.findViewById(mVToolbar, R.id.torviria_vtoolbar_vtoolbarinternal_container_rom14_0), IMPORTANT_FOR_ACCESSIBILITY_NO);
        VViewUtils.setAccessibilityTraversalBefore(mVToolbar.x(), this);
        VViewUtils.setAccessibilityTraversalAfter(this, mVToolbar.x());
        VViewUtils.setAccessibilityTraversalBefore(this, mVToolbar.v());
        VViewUtils.setAccessibilityTraversalAfter(mVToolbar.v(), this);
    }

    private void initListener() {
        mVToolbar.addOnLayoutChangeListener(this);
    }

    /**
     * The vertical distance the title travels: expanded height minus F(), never below 0. Example:
     * 200 and 140 give 60.
     */
    public float getExpandedTitleHeightDelt() {
        int vtoolbarHeight = mVToolbar.F();
        return Math.max(0, (vtoolbarExpandedHeight - vtoolbarHeight));
    }

    //<editor-fold desc="VToolBarTitleCallBack">
    @Override
    public final View callbackGetBlurParentView() {
        // The final callbacks keep the interface's default behavior; only title text and color
        // changes re-run refreshTitleByVToolbar.
        return VToolBarTitleCallBack.super.callbackGetBlurParentView();
    }

    @Override
    public void callbackUpdateCenterTitle(CharSequence centerTitle) {
        refreshTitleByVToolbar();
    }

    @Override
    public void callbackUpdateCenterTitleColor(ColorStateList colorStateList) {
        refreshTitleByVToolbar();
    }

    @Override
    public final void callbackUpdateCenterTitleViewAplha(float alpha) {
        VToolBarTitleCallBack.super.callbackUpdateCenterTitleViewAplha(alpha);
    }

    @Override
    public final void callbackUpdateSubTitle(CharSequence subTitle) {
        VToolBarTitleCallBack.super.callbackUpdateSubTitle(subTitle);
    }

    @Override
    public void callbackUpdateTitle(CharSequence title) {
        refreshTitleByVToolbar();
    }

    @Override
    public void callbackUpdateTitleColor(ColorStateList colorStateList) {
        refreshTitleByVToolbar();
    }

    @Override
    public final void callbackUpdateTitleTextViewAplha(float alpha) {
        VToolBarTitleCallBack.super.callbackUpdateTitleTextViewAplha(alpha);
    }

    @Override
    public final void callbackUpdateTitleTextViewVisibility(float alpha) {
        VToolBarTitleCallBack.super.callbackUpdateTitleTextViewVisibility(alpha);
    }

    @Override
    public final boolean callbackUpdateVToolbarBackground(Drawable drawable) {
        return VToolBarTitleCallBack.super.callbackUpdateVToolbarBackground(drawable);
    }

    @Override
    public final void callbackVToolbarHeightChange(int height, int oldHeight) {
        VToolBarTitleCallBack.super.callbackVToolbarHeightChange(height, oldHeight);
    }
    //</editor-fold>
}
