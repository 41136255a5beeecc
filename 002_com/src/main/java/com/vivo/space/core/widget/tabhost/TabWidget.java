/*
 * A horizontal strip of tab indicators. Each added child gets equal-weight layout params if it has
 * none, plus a click listener that selects the child's current index through the owning TabHost,
 * reached by casting the selection listener. setCurrentTab marks one child selected and remembers
 * the previous index. removeTabAt keeps the selection on the same tab where it can.
 * setScrollPosition turns a page scroll into an x position, but only when mode is 2.
 */
package com.vivo.space.core.widget.tabhost;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.core.R;

import logging.Logger;

public class TabWidget extends LinearLayout {
    private static final String TAG = "TabWidget";
    /**
     * Must be a TabHost.TabWidgetSelectionHandler, because click handling casts it.
     */
    private TabSelectionListener listener;
    /**
     * Index of the child marked selected, or -1 when none is.
     */
    private int selectedTab;
    /**
     * Selected index before the latest change, or -1.
     */
    private int lastTab;
    /**
     * Initialised to 1 and not changed in this class; with that value setScrollPosition returns at
     * once.
     */
    private int mode = 1;
    public TabWidget(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
    }
    public TabWidget(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        // Clears the will-not-draw flag so this layout draws itself, not only its children.
        setWillNotDraw(false);
        setOrientation(HORIZONTAL);
        this.lastTab = -1;
        this.selectedTab = -1;
    }
    @Override
    public final void addView(View view) {
        // A child without params gets width 0, wrap-content height (-2) and weight 1, so all tabs
        // share the width equally.
        ViewGroup.LayoutParams childParams = view.getLayoutParams();
        if (childParams == null) {
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(0, -2, 1.0F);
            ((LinearLayout.LayoutParams) params).setMargins(0, 0, 0, 0);
            view.setLayoutParams(params);
        }
        view.setFocusable(true);
        view.setClickable(true);
        super.addView(view);

        int count = getChildCount();
        // The click listener looks up the view's current index when it is clicked.
        TabClickListener listener = new TabClickListener(count - 1);
        view.setOnClickListener(listener);
    }
    /**
     * Maps a page position to the centre of the matching tab: (page + 0.5 + offset) times the tab
     * width, plus left padding. For example, width 1080 with no padding, 3 tabs, page 1 and offset
     * 0.5 give 2 * 360 = 720.
     */
    final void setScrollPosition(float offset, int page) {
        int i = this.mode;
        if (i != 2) {
            return;
        }
        float position = page + 0.5F + offset;
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        onScrollOffset(position * ((float) width / getChildCount()) + getPaddingLeft());
    }
    /**
     * Out-of-range indexes are ignored. Otherwise the old child is unselected if still in range,
     * its index moves to lastTab and the new child is selected; smooth is only logged.
     */
    final void setCurrentTab(int tabIndex, boolean smooth) {
        Logger.info(TAG, "setCurrentTab, index = " + tabIndex +
                ", mSelectedTab = " + this.selectedTab +
                ", mLastTab = " + this.lastTab +
                ", anim = " + smooth);
        if ((tabIndex >= 0) && (tabIndex < getChildCount())) {
            if ((this.selectedTab >= 0) && (this.selectedTab < getChildCount())) {
                getChildAt(this.selectedTab).setSelected(false);
            }

            this.lastTab = this.selectedTab;
            this.selectedTab = tabIndex;
            getChildAt(tabIndex).setSelected(true);
            return;
        }
    }
    @Override
    protected final void dispatchDraw(Canvas canvas) {
        if (getChildCount() > 0) {
            int selectedTab = this.selectedTab;
        }
        super.dispatchDraw(canvas);
    }
    final void onScrollOffset(float offset) {
        invalidate();
    }
    interface TabSelectionListener {
    }
    final void setTabSelectionListener(TabSelectionListener listener) {
        this.listener = listener;
    }
    final void removeTabAt(int index) {
        removeViewAt(index);
        int tabCount = getChildCount();
        // An empty strip resets both indexes to -1.
        if (tabCount == 0) {
            this.lastTab = -1;
            this.selectedTab = -1;
            return;
        }

        // Removing a tab before the selected one shifts the selection down; removing the selected
        // or a later one keeps the index, clamped to the last tab.
        int tabIndex = this.selectedTab;
        if (index < this.selectedTab) {
            tabIndex--;
        }
        // Example: with tab 2 selected among 4, removing tab 0 leaves 3 tabs and selects 1, and
        // removing tab 3 keeps 2.
        setCurrentTab(Math.max(0, Math.min(tabIndex, tabCount - 1)), false);
    }
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        ViewParent parent = getParent();
        if (parent != null) {
            // Asks every ancestor not to intercept touch events reaching the strip, so a scrolling
            // parent does not take the gesture.
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(motionEvent);
    }
    /**
     * Selects the tab through TabHost.setCurrentTab using the view's index at click time.
     */
    private final class TabClickListener implements OnClickListener {
        private final int tabIndex;
        TabClickListener(int index) {
            this.tabIndex = index;
        }
        @Override
        public final void onClick(View view) {
            TabSelectionListener listener = TabWidget.this.listener;
            int i = TabWidget.this.indexOfChild(view);
            TabHost.TabWidgetSelectionHandler handler = (TabHost.TabWidgetSelectionHandler) listener;
            handler.host.setCurrentTab(i);
        }
    }
    /**
     * Builds the view shown in the strip for one tab; addTab calls it once for each tab.
     */
    public interface IndicatorFactory {
        View createIndicatorView(Context ctx);
    }
    /**
     * Default indicator: a single-line centred label, shown below the icon in a vertical layout
     * when an icon is set.
     */
    public static final class TabIndicator implements IndicatorFactory {
        private Drawable icon;
        private Drawable background;
        private CharSequence label = "Lable";
        private int textColor;
        public TabIndicator(Drawable icon) {
            this.icon = icon;
            this.textColor = -1;
            this.background = null;
        }
        @Override
        public final View createIndicatorView(Context context) {
            TextView labelView = new TextView(context);
            labelView.setText(this.label);

            // The constructor sets -1, so the first call always uses the default colour-state-list
            // resource and stores its id for later calls.
            if (this.textColor <= 0) {
                this.textColor = R.color.space_core_tab_host_tab_default_lable_color;
            }
            labelView.setTextColor(context.getResources().getColorStateList(this.textColor));
            labelView.setTextSize(16f);
            // 17 is Gravity.CENTER; long labels are cut with an ellipsis at the end.
            labelView.setGravity(17);
            labelView.setSingleLine();
            labelView.setEllipsize(TextUtils.TruncateAt.END);

            View contentView = labelView;
            if (this.icon != null) {
                LinearLayout layout = new LinearLayout(context);
                // 1 is VERTICAL and 16 is Gravity.CENTER_VERTICAL; the icon and the label each
                // span the width with wrap-content height.
                layout.setOrientation(1);
                layout.setGravity(16);
                ImageView iconView = new ImageView(context);
                iconView.setImageDrawable(this.icon);
                LinearLayout.LayoutParams iconLayoutParam = new LinearLayout.LayoutParams(
                        -1, -2);
                layout.addView(iconView, iconLayoutParam);
                LinearLayout.LayoutParams labelLayoutParam = new LinearLayout.LayoutParams(
                        -1, -2);
                layout.addView(labelView, labelLayoutParam);
                contentView = layout;
            }

            if (this.background != null) {
                Drawable bg = this.background;
                contentView.setBackgroundDrawable(bg);
            }
            return contentView;
        }
    }
}
