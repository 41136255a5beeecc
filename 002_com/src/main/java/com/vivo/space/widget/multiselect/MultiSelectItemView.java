/*
 * A FrameLayout that stacks an item's content view with a checkbox pinned to its top-right corner.
 * The (Context, View) constructor builds both children: the content first, then a padded,
 * clickable checkbox, so the box is drawn above the content. setContentView swaps the content at
 * child index 0, which keeps the checkbox as the last and topmost child when an adapter recycles
 * the wrapper for another item.
 */
package com.vivo.space.widget.multiselect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.vivo.space.R;
import com.vivo.space.lib.widget.torviria.SpaceVCheckBox;

/**
 * 多选列表的默认item:在内容视图的右上角叠加一个复选框
 *
 */
public class MultiSelectItemView extends FrameLayout {

    private View contentView;
    private Context context;
    private SpaceVCheckBox checkBox;

    public MultiSelectItemView(Context context, AttributeSet att, int defStyle) {
        super(context, att, defStyle);
        this.context = context;
    }

    public MultiSelectItemView(Context context, AttributeSet attset) {
        this(context, attset, 0);
    }

    /**
     * Only this constructor creates the children; the two inflation constructors leave contentView
     * and checkBox unset.
     */
    public MultiSelectItemView(Context context, View contentView) {
        this(context, (AttributeSet) null);
        // AbsListView.LayoutParams is used because this view is returned from an adapter's getView
        // into an AbsListView.
        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentView);
        this.contentView = contentView;
        SpaceVCheckBox checkBox =  new SpaceVCheckBox(context);
        checkBox.setCheckBackgroundColor(getResources().getColor(R.color.vigour_select_box_bg_color));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int horizontalPadding = this.context.getResources().getDimensionPixelOffset(R.dimen.spaceui_dp_13);
        int verticalPadding = this.context.getResources().getDimensionPixelOffset(R.dimen.spaceui_dp_5);
        layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        checkBox.setGravity(Gravity.CENTER);
        checkBox.setLayoutParams(layoutParams);
        // The box is clickable, so taps on it are handled by the box rather than passed to the
        // item underneath.
        checkBox.setClickable(true);
        checkBox.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        addView(checkBox);
        this.checkBox = checkBox;
        // Descendants get focus only if this wrapper itself does not take it.
        this.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

    public final SpaceVCheckBox getCheckBox() {
        return checkBox;
    }

    public final View getContentView() {
        return contentView;
    }

    /**
     * Inserting at index 0 keeps the checkbox after the content in drawing order.
     */
    public final void setContentView(View view) {
        removeView(contentView);
        addView(view, 0);
        contentView = view;
    }
}
