package com.torviria.widget.tabs;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.resmap.bridge.ContextBridge;
import com.torviria.widget.tabs.internal.VTabLayoutInternal;

/**
 * The library's tab layout: text tabs whose colour and size change with selection, an indicator
 * that can be hidden or moved by hand, and a background that may blur or take a colour.
 */
public class VTabLayout extends VTabLayoutInternal {
    public static final int STYLE_TEXT = 0;
    public static final int STYLE_BUTTON = 1;
    private static final int TAB_HEIGHT_PORTRAIT_DP = 52;
    private static final int TAB_HEIGHT_LANDSCAPE_DP = 46;

    public boolean hasStatusBarOffset;
    public int minTopMargin;
    public int indicatorMoveStart;
    public int indicatorMoveEnd;
    private int tabStyle = STYLE_TEXT;
    private boolean cardStyle;
    private boolean collapsingEnabled;
    private float dividerAlpha;
    private float selectedTextSize;
    private float normalTextSize;
    private final Rect indicatorRect = new Rect();
    private final Paint dividerPaint = new Paint();

    public VTabLayout(Context context) {
        this(context, null);
    }

    public VTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /** The style is laid over the context's theme, so the tab layout's attributes read it. */
    public VTabLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(new ContextThemeWrapper(context, defStyleRes), attrs, defStyleAttr);
    }

    public VTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        normalTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        selectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
        normalTextColor = 0x99000000;
        selectedTextColor = 0xFF000000;
        addOnTabSelectedListener(new FullScreenAnimatorListener(this));
    }

    // ---- tabs ----

    /** Adds a text tab; with select it becomes the selected one. */
    public final void m3(String text, boolean select) {
        Tab tab = newTab();
        tab.setText(text);
        addTab(tab, select);
    }

    /** Adds a text tab. */
    public final void k(String text) {
        m3(text, false);
    }

    /**
     * Titles a tab that a TabLayoutMediator made; skipAnimation marks whether its next selection
     * change is drawn without the text animation.
     */
    public final void B3(Tab tab, String text, boolean skipAnimation) {
        tab.setText(text);
        tab.setSkipAnimation(skipAnimation);
    }

    public final void d0(k_2 listener) {
        addOnTabSelectedListener(listener);
    }

    /** Selects the tab at index; animate moves the indicator there. */
    public final void P3(int index, boolean animate) {
        Tab tab = getTabAt(index);
        if (tab != null) {
            selectTab(tab, animate);
        }
    }

    /** Removes an accessibility action from every tab view (e.g. the click TalkBack reads out). */
    public final void X0(AccessibilityNodeInfoCompat.AccessibilityActionCompat action) {
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab != null && tab.view != null) {
                ViewCompat.removeAccessibilityAction(tab.view, action.getId());
            }
        }
    }

    // ---- style ----

    /** The layout style: text tabs (0) or button tabs (1). */
    public final void t1(int style) {
        tabStyle = style;
    }

    public final int getTabStyle() {
        return tabStyle;
    }

    public final boolean isCardStyle() {
        return cardStyle;
    }

    public final boolean isCollapsingEnabled() {
        return collapsingEnabled;
    }

    /** Indicator shown (0) or hidden (1). */
    public final void s1(int hidden) {
        setSelectedTabIndicatorHeight(hidden == 1 ? 0
                : VResUtils.getDimensionPixelSize(getContext(), R.dimen.torviria_vtablayout_item_indicator_height_rom13_0));
    }

    /** The tabs' gravity: fill (0) or centre (1). */
    public final void E3(int gravity) {
        setTabGravity(gravity);
    }

    /** The strip's height, in dp. */
    public final void d1(int heightDp) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        int height = VResUtils.dp2Px(getContext(), heightDp);
        if (lp != null) {
            lp.height = height;
            setLayoutParams(lp);
        } else {
            setMinimumHeight(height);
        }
    }

    /** Button tabs: no ripple behind the tab. */
    public final void v1() {
        setTabRippleColor(null);
    }

    /** Button tabs: the indicator spans only the content. */
    public final void w1() {
        setTabIndicatorFullWidth(false);
        indicatorFullWidth = false;
    }

    /** Text tabs: indicator under the text, no ripple, no tab minimum width. */
    public final void O3() {
        setTabIndicatorFullWidth(false);
        indicatorFullWidth = false;
        setTabRippleColor(null);
    }

    public final void setBackgroundColorResId(int colorResId) {
        setBackgroundColor(VResUtils.isAvailableResId(colorResId) ? VResUtils.getColor(getContext(), colorResId) : 0);
    }

    public final void F3(int colorResId) {
        setBackgroundColorResId(colorResId);
    }

    public final void setTabPaddingStart(int padding) {
        setPaddingRelative(padding, getPaddingTop(), getPaddingEnd(), getPaddingBottom());
    }

    public final void setTabPaddingEnd(int padding) {
        setPaddingRelative(getPaddingStart(), getPaddingTop(), padding, getPaddingBottom());
    }

    public final void setBlurEnabled(boolean enabled) {
        if (!enabled) {
            VBlurUtils.clearMaterial(this);
        }
    }

    public final void setDividerAlpha(float alpha) {
        dividerAlpha = Math.max(0f, Math.min(1f, alpha));
        invalidate();
    }

    /** Follows the coordinator's collapse: the divider shows as the content scrolls under. */
    public final void setCoordinatorOffsetChanged(float offset, boolean animate) {
        collapsingEnabled = true;
        setDividerAlpha(Math.abs(offset));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dividerAlpha > 0f) {
            dividerPaint.setColor(normalTextColor);
            dividerPaint.setAlpha((int) (dividerAlpha * 0x1f));
            canvas.drawRect(getScrollX(), getHeight() - 1, getScrollX() + getWidth(), getHeight(), dividerPaint);
        }
    }

    // ---- colours and text ----

    /** The indicator's colour. */
    public final void s(int color) {
        setSelectedTabIndicatorColor(color);
    }

    /** The indicator's colour, from a colour resource. */
    public final void B3(int colorResId) {
        s(VResUtils.isAvailableResId(colorResId) ? VResUtils.getColor(getContext(), colorResId) : 0);
    }

    /** The selected tab's text colour. */
    public final void L3(int color) {
        selectedTextColor = color;
        Y0(getSelectedTabPosition());
    }

    /** Colours every tab's text by whether it is the one at selectedIndex. */
    public final void Y0(int selectedIndex) {
        for (int i = 0; i < getTabCount(); i++) {
            Z0(i, i == selectedIndex);
        }
    }

    /** Colours one tab's text as selected or not. */
    public final void Z0(int index, boolean selected) {
        TextView text = tabText(getTabAt(index));
        if (text != null) {
            text.setTextColor(selected ? selectedTextColor : normalTextColor);
        }
    }

    /** The text view of a tab: its custom view when that is a TextView, else the tab view's label. */
    public static TextView tabText(Tab tab) {
        if (tab == null) {
            return null;
        }
        if (tab.getCustomView() instanceof TextView) {
            return (TextView) tab.getCustomView();
        }
        if (tab.view != null) {
            for (int i = 0; i < tab.view.getChildCount(); i++) {
                if (tab.view.getChildAt(i) instanceof TextView) {
                    return (TextView) tab.view.getChildAt(i);
                }
            }
        }
        return null;
    }

    public final void animateTextColorWithDefault(View view, boolean selected) {
        if (view instanceof TextView) {
            animateTabTextColor(this, (TextView) view, selected);
        }
    }

    public final void animateTextSizeWithDefault(View view, boolean selected) {
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? selectedTextSize : normalTextSize);
        }
    }

    /** The selected or normal colour, size and weight, at once. */
    public final void onTabTextStyleUpdated(TextView textView, boolean selected) {
        if (textView == null) {
            return;
        }
        textView.setTextColor(selected ? selectedTextColor : normalTextColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? selectedTextSize : normalTextSize);
        VTextWeightUtils.setTextWeightCustom(textView, selected ? 70 : 55);
    }

    public final void updateTabTextStyle(Tab tab) {
        if (tab != null) {
            onTabTextStyleUpdated(tabText(tab), tab.isSelected());
        }
    }

    /** The text size between the normal and selected sizes, percent of the way to selected. */
    public final void setTextSizeSelectPercent(TextView textView, float selectedSize, float normalSize, float percent, boolean toSelected) {
        if (textView == null) {
            return;
        }
        float p = toSelected ? percent : 1f - percent;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize + (selectedSize - normalSize) * p);
    }

    /** Single-line text, ellipsized at the end. */
    public static void disableFLayout2(ContextBridge bridge, TextView textView) {
        if (textView != null) {
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    // ---- indicator by hand ----

    /** The indicator's current rectangle. */
    public final Rect s0() {
        View selected = getSelectedTabPosition() < 0 || getTabAt(getSelectedTabPosition()) == null
                ? null : getTabAt(getSelectedTabPosition()).view;
        if (selected != null && !isIndicatorLocked) {
            indicatorRect.set(selected.getLeft(), getHeight() - 4, selected.getRight(), getHeight());
        }
        return indicatorRect;
    }

    /** Places the indicator between left and right. */
    public final void S0(int left, int right) {
        indicatorRect.left = left;
        indicatorRect.right = right;
        isIndicatorLocked = true;
        invalidate();
    }

    public final void U0(int left, int right) {
        S0(left, right);
    }

    public final void k1(Rect rect) {
        if (rect != null) {
            indicatorRect.set(rect);
            isIndicatorLocked = true;
            invalidate();
        }
    }

    /** Scales the indicator under the tab at index. */
    public final void l1(float scale, int index) {
        indicatorState.indicatorScale = scale;
        updateEffectDrawables(true);
    }

    /** Hands the indicator back to the tab selection. */
    public final void restoreDefaultState() {
        isIndicatorLocked = false;
        indicatorState.indicatorScale = 1f;
        setScrollStateInternal(0);
        invalidate();
    }

    /** Whether the indicator is being moved by hand. */
    public final boolean N0() {
        return isIndicatorLocked;
    }

    // ---- layout ----

    /** The strip's height, in dp, for an orientation. */
    public final int getLayoutHeightForOrientation(int orientation) {
        return orientation == Configuration.ORIENTATION_LANDSCAPE ? TAB_HEIGHT_LANDSCAPE_DP : TAB_HEIGHT_PORTRAIT_DP;
    }

    /** Moves the strip clear of a side cutout. */
    public final void updateMargins() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.setMarginStart(indicatorMoveStart);
            mlp.setMarginEnd(indicatorMoveEnd);
            mlp.topMargin = hasStatusBarOffset ? minTopMargin : mlp.topMargin;
            setLayoutParams(mlp);
        }
    }

    /** Tablets centre their tabs. */
    public final void updatePadDisplay() {
        if (VDeviceUtils.isPad()) {
            setTabGravity(GRAVITY_CENTER);
        }
    }

    /** Focus to the last tab, for keyboards. */
    public final void requestEndFocus2() {
        Tab last = getTabAt(getTabCount() - 1);
        if (last != null && last.view != null) {
            last.view.requestFocus();
        }
    }
}
