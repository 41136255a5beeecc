/*
 * Horizontal strip holding one indicator view per tab; each gets an equal share of the width when
 * it arrives without layout params. It marks the chosen indicator through setSelected and
 * remembers the previous choice in lastTab. A click on an indicator goes through the TabHost
 * bridge to setCurrentTab with that view's current position, so the host moves both pager and
 * strip. DrawableTabIndicator builds the default indicator: a label, with an icon above it when a
 * drawable is given.
 */
package com.vivo.space.component.widget.tabhost;

import com.vivo.space.component.R;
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

import com.vivo.space.lib.utils.LogUtils;

public class TabWidget extends LinearLayout {
  private TabHost.TabWidgetBridge listener;

  private int selectedTab;
  private int lastTab;
  /**
   * updateScroll returns at once unless this is 2; the constructor sets it to 1.
   */
  private int mode;

  public TabWidget(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TabWidget(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    mode = 1;
    // Clears the no-draw flag so the framework calls this view's own onDraw.
    setWillNotDraw(false);
    setOrientation(HORIZONTAL);

    // -1 means no indicator is selected yet.
    lastTab = -1;
    selectedTab = -1;
  }

  static TabSelectionListener getListener(TabWidget tw) {
    return tw.listener;
  }

  @Override
  public final void addView(View indicatorView) {
    LinearLayout.LayoutParams lp = null;
    if (indicatorView.getLayoutParams() == null) {
      // Width 0 with weight 1 splits the strip evenly, e.g. four indicators each get a quarter.
      lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
      lp.setMargins(0, 0, 0, 0);
      indicatorView.setLayoutParams(lp);
    }
    indicatorView.setFocusable(true);
    indicatorView.setClickable(true);
    super.addView(indicatorView);
    // The click looks up the child's current position, so it stays right after a removal.
    indicatorView.setOnClickListener(new TabClickListener(getChildCount() - 1));
  }

  final void updateScroll(float positionOffset, int currentPage) {
    if (mode != 2) {
      return;
    }

    int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    int contentWidth = getChildCount() * width;

    int scrollPx = (int) ((contentWidth - width) * (currentPage + positionOffset)) - getPaddingLeft();

    invalidate();
  }

  /**
   * Removing an earlier tab shifts the selection down by one. Removing the selected or a later
   * tab keeps the same position, clamped to the last tab.
   */
  final void removeTab(int index) {
    removeViewAt(index);

    int count = getChildCount();
    if (count == 0) {
      selectedTab = lastTab = -1;
      return;
    }
    int newSelected = -1;
    if (index < selectedTab) {
      newSelected = selectedTab - 1;
    } else {
      newSelected = selectedTab;
    }
    // Example: 3 tabs with tab 2 selected; removing 2 leaves 2 tabs, so 2 clamps to 1.
    newSelected = Math.max(0, Math.min(newSelected, count - 1));
    // setCurrentTab clears the selected flag on whichever child now sits at the old selectedTab
    // position, if there is one.
    setCurrentTab(newSelected, false);
  }

  final void setCurrentTab(int index, boolean anim) {
    LogUtils.info("TabWidget", "setCurrentTab, index = " + index + ", mSelectedTab = "
      + selectedTab + ", mLastTab = " + lastTab + ", anim = " + anim);

    // Out-of-range indexes are ignored and leave lastTab unchanged.
    if (index < 0 || index >= getChildCount()) return;

    if (selectedTab >= 0 && selectedTab < getChildCount()) {
      getChildAt(selectedTab).setSelected(false);
    }

    lastTab = selectedTab;
    selectedTab = index;
    getChildAt(selectedTab).setSelected(true);
  }

  @Override
  protected final void dispatchDraw(Canvas canvas) {
    final int childCount = getChildCount();
    super.dispatchDraw(canvas);
  }

  final void setListener(TabHost.TabWidgetBridge listener) {
    this.listener = listener;
  }

  @Override
  public final boolean onInterceptTouchEvent(MotionEvent ev) {
    ViewParent parent = getParent();
    if (parent != null) {
      // Stops every ancestor, such as an outer pager, from intercepting the rest of this gesture,
      // so drags that start on the strip stay with it.
      parent.requestDisallowInterceptTouchEvent(true);
    }
    return super.onInterceptTouchEvent(ev);
  }

  interface TabSelectionListener {
  }

  public static final class DrawableTabIndicator implements TabIndicatorFactory {
    private Drawable drawable;
    private int labelColorRes;

    public DrawableTabIndicator(Drawable drawable) {
      this.drawable = drawable;
      // -1 marks that no color was chosen, so createView falls back to the default label color.
      labelColorRes = -1;
    }

    @Override
    public final View createView(Context context) {
      TextView lableView = new TextView(context);
      lableView.setText("Lable");

      // The first createView call stores the default resource id, so later calls reuse it.
      if (labelColorRes <= 0) {
        labelColorRes = R.color.space_component_tab_host_tab_default_lable_color;
      }
      lableView.setTextColor(context.getResources().getColorStateList(labelColorRes));
      lableView.setTextSize(16.0F);

      // 17 is Gravity.CENTER; below, orientation 1 is vertical and gravity 16 centers vertically.
      lableView.setGravity(17);
      lableView.setSingleLine();
      lableView.setEllipsize(TextUtils.TruncateAt.END);

      // With a drawable, the icon sits above the label in a vertical layout; without one the bare
      // label is the indicator.
      if (drawable != null) {
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(1);
        ll.setGravity(16);

        ImageView iv = new ImageView(context);
        iv.setImageDrawable(drawable);
        ll.addView(iv, new LinearLayout.LayoutParams(-1, ViewGroup.LayoutParams.WRAP_CONTENT));
        ll.addView(lableView, new LinearLayout.LayoutParams(-1, ViewGroup.LayoutParams.WRAP_CONTENT));

        return ll;
      } else {
        return lableView;
      }
    }
  }

  private final class TabClickListener implements View.OnClickListener {
    private final int index;

    TabClickListener(int index) {
      this.index = index;
    }

    /**
     * Requires setListener to have run before any click, since the bridge is cast and dereferenced
     * here to reach the host.
     */
    @Override
    public final void onClick(View v) {
      ((TabHost.TabWidgetBridge) TabWidget.getListener(TabWidget.this)).host.setCurrentTab(indexOfChild(v));
    }
  }

  public static interface TabIndicatorFactory {
    View createView(Context context);
  }
}
