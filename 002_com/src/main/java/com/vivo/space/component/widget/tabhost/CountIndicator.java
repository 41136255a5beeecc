/*
 * Page indicator that shows one dot per page while the page count is at most maxDotCount (10), and
 * a centered "current/total" text once it is larger. The constructor builds both child views,
 * setPageCount grows or shrinks the dot row and picks the mode, and setCurrentIndex paints the
 * active dot or rewrites the text. The showDots flag set by that mode choice decides which branch
 * setCurrentIndex takes, and pageCount bounds every index.
 */
package com.vivo.space.component.widget.tabhost;

import com.vivo.space.component.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import scroll.BaseChainHandler;

public class CountIndicator extends LinearLayout implements BaseChainHandler {
  /**
   * Kept for creating new dots in setPageCount.
   */
  private Context context = null;

  private int pageCount = 0;
  private int currentIndex = 0;
  private Drawable activeDrawable = null;
  private Drawable normalDrawable = null;
  private int maxDotCount = 10;
  private boolean showDots = true;

  private LinearLayout dotContainer = null;
  private TextView countText = null;

  public CountIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);

    Resources res = context.getResources();
    activeDrawable = res.getDrawable(R.drawable.space_component_count_indicator_active);
    normalDrawable = res.getDrawable(R.drawable.space_component_count_indicator_normal);

    this.context = context;
    dotContainer = new LinearLayout(context);
    // The dot row copies this layout's orientation as read from the attributes at construction; a
    // later orientation change does not reach it.
    dotContainer.setOrientation(getOrientation());
    addView(dotContainer, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

    countText = new TextView(context);
    countText.setGravity(Gravity.CENTER);
    addView(countText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

    // pageCount is still 0 here, so currentIndex goes to -1 and the next line brings it back to 0.
    // The loop then adds no dots and getChildAt(0) yields null.
    if (currentIndex >= pageCount) currentIndex = pageCount - 1;
    if (currentIndex < 0) currentIndex = 0;
    if (pageCount <= maxDotCount) {
      dotContainer.setVisibility(View.VISIBLE);
      countText.setVisibility(View.GONE);
      showDots = true;
      for (int i = 0; i < pageCount; i++) {
        ImageView dot = new ImageView(this.context);
        dot.setImageDrawable(normalDrawable);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.weight = 1.0f;
        lp.gravity = Gravity.CENTER;
        dotContainer.addView(dot, lp);
      }

      ImageView curDot = (ImageView) dotContainer.getChildAt(currentIndex);
      if (curDot != null) {
        // One active drawable is shared by whichever dot is current; setting its level to the
        // index lets a level-list drawable show a different image per position.
        if (activeDrawable instanceof LevelListDrawable)
          ((LevelListDrawable) activeDrawable).setLevel(currentIndex);
        curDot.setImageDrawable(activeDrawable);
      }
    } else {
      dotContainer.setVisibility(View.GONE);
      countText.setVisibility(View.VISIBLE);
      showDots = false;
      countText.setText((currentIndex + 1) + "/" + pageCount);
    }
  }

  /**
   * 设置显示用的dot
   *
   * @param normalId normal状态的dot
   * @param activeId active状态的dot
   */
  public void setDrawables(int normalId, int activeId) {
    Resources res = getContext().getResources();
    // Dots already shown keep the old drawables until setCurrentIndex or setPageCount reassigns
    // them.
    this.normalDrawable = res.getDrawable(normalId);
    this.activeDrawable = res.getDrawable(activeId);
  }

  /**
   * 设置当前页index
   */
  public void setCurrentIndex(int index) {
    // Clamps into 0..pageCount-1, e.g. 5 pages and index 7 give 4; with no pages the index ends at
    // 0.
    if (index >= pageCount) index = pageCount - 1;
    if (index < 0) index = 0;
    if (showDots) {
      int count = dotContainer.getChildCount();
      for (int i = 0; i < count; i++) {
        ImageView item = (ImageView) dotContainer.getChildAt(i);
        if (i == index) {
          if (activeDrawable instanceof LevelListDrawable)
            ((LevelListDrawable) activeDrawable).setLevel(index);
          item.setImageDrawable(activeDrawable);
        } else {
          item.setImageDrawable(normalDrawable);
        }
      }
    } else {
      // Text mode shows a 1-based position, e.g. index 2 of 15 pages reads "3/15".
      String countStr = (index + 1) + "/" + pageCount;
      countText.setText(countStr);
    }
    currentIndex = index;
  }

  /**
   * 设置总page数目和当前index
   */
  public boolean setPageCount(int total, int currentIndex) {
    // A negative total is rejected with false; 0 is accepted and removes every dot.
    if (total < 0) return false;
    if (currentIndex >= total) currentIndex = total - 1;
    if (currentIndex < 0) currentIndex = 0;
    // In text mode the existing dots are only hidden, not removed, so a later switch back to dots
    // starts the delta from that leftover count.
    if (total <= maxDotCount) {
      dotContainer.setVisibility(View.VISIBLE);
      countText.setVisibility(View.GONE);
      showDots = true;

      int dotCount = dotContainer.getChildCount();
      // Example: 3 dots and a total of 5 add 2 new dots; 6 dots and a total of 4 remove the last
      // 2, at positions 4 and 5.
      int delta = Math.abs(dotCount - total);

      if (delta != 0) {
        if (dotCount < total) {
          for (int j = 0; j < delta; j++) {
            ImageView dot = new ImageView(context);
            dot.setImageDrawable(normalDrawable);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.weight = 1.0f;
            lp.gravity = Gravity.CENTER;
            dotContainer.addView(dot, lp);
          }
        } else {
          // removeViews requests a layout and redraw of the dot container itself.
          dotContainer.removeViews(dotContainer.getChildCount() - delta, delta);
        }
      }
    } else {
      dotContainer.setVisibility(View.GONE);
      countText.setVisibility(View.VISIBLE);
      showDots = false;
    }
    // pageCount must be updated before setCurrentIndex, which clamps the index against it.
    pageCount = total;
    setCurrentIndex(currentIndex);
    requestLayout();
    return true;
  }
}
