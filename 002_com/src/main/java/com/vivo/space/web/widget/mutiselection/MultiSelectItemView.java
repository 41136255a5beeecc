/*
 * Wraps a list or grid cell in a frame that stacks a caller-supplied content view beneath a
 * MultiSelectionCheckBox, so each item can carry a tickable box. The item is built through the
 * two-argument constructor, and getCheckBox and getContentView hand the two parts back to callers.
 * setContentView swaps the content while leaving the check box in place on top.
 */
package com.vivo.space.web.widget.mutiselection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import com.vivo.space.R;

public class MultiSelectItemView extends FrameLayout {
    private CheckBox checkBox;
    private Context context;
    private View contentView;

    public MultiSelectItemView(Context context, View contentView) {
        // Chaining through the three-argument constructor sets this.context, which the padding
        // lookups below read; without it those lookups would hit a null field.
        this(context, (AttributeSet) null);
        setLayoutParams(new AbsListView.LayoutParams(-1, -1));
        addView(contentView);
        this.contentView = contentView;
        this.checkBox = new MultiSelectionCheckBox(context);
        LayoutParams layoutParams = new LayoutParams(-2, -2);
        int i = this.context.getResources().getDimensionPixelOffset(R.dimen.editdlg_content_error_sapce);
        int j = this.context.getResources().getDimensionPixelOffset(R.dimen.editdlg_content_tips_sapce);
        layoutParams.gravity = 53;
        this.checkBox.setGravity(17);
        this.checkBox.setLayoutParams(layoutParams);
        this.checkBox.setClickable(true);
        this.checkBox.setPadding(i, j, i, j);
        addView(this.checkBox);
        setDescendantFocusability(262144);
    }

    public CheckBox getCheckBox() {
        return this.checkBox;
    }

    public View getContentView() {
        return this.contentView;
    }

    public void setContentView(View contentView) {
        removeView(this.contentView);
        // Index 0 keeps the new content below the check box, since a FrameLayout draws later
        // children over earlier ones; appending it instead would cover the box.
        addView(contentView, 0);
        this.contentView = contentView;
    }

    public MultiSelectItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiSelectItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
}
