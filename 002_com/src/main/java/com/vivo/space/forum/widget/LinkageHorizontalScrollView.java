/*
 * A HorizontalScrollView that shares touches with its parents and turns taps into item clicks.
 * onScrollChanged sets the scrolling and atEnd flags, and onTouchEvent reads them. A left swipe at
 * the right end with no scroll in the gesture lets the parent intercept again, and so does a
 * mostly vertical drag with no scroll. On ACTION_UP with no horizontal move over 10 px, the down
 * point is hit-tested against the children of the first child, and the matching index goes to the
 * fragment given by setFragment.
 */
package com.vivo.space.forum.widget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.vivo.space.forum.playskill.ForumPlaySkillRecommendFragment;
import com.vivo.space.lib.utils.LogUtils;

/**
 * <p>Description: 滑动到末端后继续左滑时交给父容器处理，未滑动的抬起视为点击子项</p>
 */
public class LinkageHorizontalScrollView extends HorizontalScrollView {
    /**
     * Set on every scroll change and cleared on each ACTION_DOWN and on an ACTION_UP after a move.
     * It stops a gesture that has already scrolled from being handed to the parent.
     */
    private boolean scrolling = false;
    private ForumPlaySkillRecommendFragment fragment = null;
    private float downY;
    private float downX;
    /**
     * Becomes true once a move in this gesture is more than 10 px horizontally from the down
     * point. A gesture that never gets that far counts as a tap.
     */
    private boolean moved = false;
    /**
     * True when the scroll position shows the child's right edge. It is updated only in
     * onScrollChanged, so it stays false until the first scroll.
     */
    private boolean atEnd;

    public LinkageHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkageHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setFragment(ForumPlaySkillRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Each intercept check asks the ancestors not to intercept, so this view gets the gesture
        // first. onTouchEvent lifts that request in the cases where the parent should take over.
        requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected final void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        scrolling = true;
        int scrollW = getScrollX();
        // Visible width plus scroll offset, minus padding, equals the child's width only at the
        // right end. Example: width 400, padding 0, child 1000 and scrollX 600 give 1000, so atEnd
        // becomes true.
        int contentW = this.getWidth() + scrollW - this.getPaddingLeft() - this.getPaddingRight();
        if (contentW == this.getChildAt(0).getWidth()) {
            atEnd = true;
        } else {
            atEnd = false;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scrolling = false;
                moved = false;
                requestDisallowInterceptTouchEvent(true);
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:

                float x = ev.getX();
                float y = ev.getY();
                // Both distances are truncated to ints before the 10 px tap threshold and before
                // the horizontal-versus-vertical comparison.
                int disX = (int) Math.abs(x - downX);
                int disY = (int) Math.abs(y - downY);
                if (disX > 10) {
                    moved = true;
                }
                // A tie counts as horizontal. In that branch only a leftward move (x below downX)
                // can release the parent.
                if (disX >= disY) {
                    if (x < downX) {
                        // 左滑
                        if (atEnd && !scrolling) {
                            // Returning false skips the HorizontalScrollView handling of this
                            // move, so the row does not scroll while the parent takes over.
                            requestDisallowInterceptTouchEvent(false);
                            return false;
                        }
                    } else {
                        // 右滑
                    }
                } else {
                    //上下滑
                    if (disY > disX) {
                        // A vertical drag is released to the parent only when nothing has scrolled
                        // in this gesture. Once the row has scrolled, it keeps the gesture.
                        if (!scrolling) {
                            requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // The first child must be a ViewGroup, because its children are the items that
                    // get hit-tested.
                    ViewGroup vg = (ViewGroup) getChildAt(0);
                    if (vg == null) {
                        return true;
                    }
                    int vgChildCount = vg.getChildCount();
                    if (vgChildCount > 0) {
                        for (int i = 0; i < vgChildCount; i++) {
                            View item = vg.getChildAt(i);
                            if (item != null) {
                                float left = item.getLeft();
                                float top = item.getTop();
                                float right = item.getRight();
                                float bottom = item.getBottom();
                                RectF rectF = new RectF(left, top, right, bottom);
                                // Adding getScrollX turns the down x from view coordinates into
                                // content coordinates, and downY is used as is. Example: a tap at
                                // x 50 with scrollX 300 is tested at x 350 against each item's
                                // bounds.
                                if (rectF.contains(downX + getScrollX(), downY)) {
                                    LogUtils.info("LinkageHorizontalScrollView", "itemViewClick: " + i);
                                    if (fragment != null) {
                                        fragment.onHotItemClick(i);
                                    }
                                    return true;
                                }
                            }
                        }
                    }
                    // A tap consumes the UP even when it hits no item, so super never receives it.
                    return true;
                } else {
                    // After a real move, the UP falls through to super so HorizontalScrollView can
                    // finish the gesture.
                    scrolling = false;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
