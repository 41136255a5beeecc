/*
 * Arranges tag views from a TagAdapter into left-to-right rows that wrap when the next tag would
 * pass the inner width. setAdapter registers this layout as the adapter's listener, so each
 * notifyDataChanged or setSelectedPosition call rebuilds every child through initTags. A tap goes
 * to the click listener, and only a true result makes the adapter select that position, which in
 * turn rebuilds the tags with the new one marked. onMeasure and onLayout walk the children with
 * the same wrapping rule and must be changed together.
 */
package com.vivo.space.service.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/**
 * Lays tags out in rows, starting a new row when the next tag no longer fits the width. The tags
 * come from a TagAdapter; a tapped tag becomes the selected one when the click listener accepts
 * the tap.
 */
public class TagFlowLayout extends ViewGroup implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        /**
         * @return true to select the tapped tag
         */
        boolean onTagClick(int position, View view);
    }

    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds no tags itself; they appear only after initTags or the adapter's next change
     * notification. A null adapter fails here because it is dereferenced at once.
     */
    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    /**
     * The positions of the selected tags.
     */
    public Set<Integer> getSelectedList() {
        // Returns a copy, so editing the returned set never changes the adapter's selection.
        return adapter == null ? new HashSet<>() : new HashSet<>(adapter.getPreCheckedList());
    }

    /**
     * Builds one child per adapter item and marks the selected ones.
     */
    public void initTags() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        Set<Integer> checked = adapter.getPreCheckedList();
        // Each rebuild asks getView for fresh views, since removeAllViews has dropped the previous
        // ones.
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(adapter.getItem(i));
            tag.setSelected(checked.contains(i));
            // The loop index is copied into a final local so each click lambda keeps its own
            // position.
            final int position = i;
            tag.setOnClickListener(v -> onTagTapped(position, v));
            addView(tag);
        }
    }

    @Override
    public void onChanged() {
        initTags();
    }

    private void onTagTapped(int position, View view) {
        // With no listener set, taps never change the selection.
        if (onTagClickListener != null && onTagClickListener.onTagClick(position, view)) {
            adapter.setSelectedPosition(position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An unspecified width gives no limit, so every tag stays on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 check puts a tag on an empty row even when it is wider than
            // maxWidth. Example: maxWidth 300 and tags 120, 120, 100 wide give a first row of 240,
            // then 240 + 100 > 300 starts a second row of 100.
            if (lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;
        // Outside EXACTLY mode the width is the widest row plus padding, and it is not clamped to
        // widthSize.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : usedWidth + getPaddingLeft() + getPaddingRight();
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Bounds are turned into this view's own coordinates, which child.layout expects.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // x > getPaddingLeft() here matches lineWidth > 0 in onMeasure, so rows break at the
            // same tags in both passes.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    /**
     * Every child needs MarginLayoutParams because onMeasure and onLayout cast each child's params
     * to that type.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // A false result makes addView convert the params through
        // generateLayoutParams(LayoutParams), so a cast failure cannot occur later.
        return p instanceof MarginLayoutParams;
    }
}
