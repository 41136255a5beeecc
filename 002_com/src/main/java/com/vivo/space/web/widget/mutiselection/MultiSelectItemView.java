package com.vivo.space.web.widget.mutiselection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.FrameLayout;

public class MultiSelectItemView extends FrameLayout {
    private CheckBox checkBox;
    private Context context;
    private View contentView;

    public MultiSelectItemView(Context paramContext, View paramView) {
        this(paramContext, (AttributeSet) null);
        setLayoutParams(new AbsListView.LayoutParams(-1, -1));
        addView(paramView);
        this.contentView = paramView;
        this.checkBox = new MultiSelectionCheckBox(paramContext);
        LayoutParams localLayoutParams = new LayoutParams(-2, -2);
        int i = this.context.getResources().getDimensionPixelOffset(2131166218);
        int j = this.context.getResources().getDimensionPixelOffset(2131166219);
        localLayoutParams.gravity = 53;
        this.checkBox.setGravity(17);
        this.checkBox.setLayoutParams(localLayoutParams);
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

    public void setContentView(View paramView) {
        removeView(this.contentView);
        addView(paramView, 0);
        this.contentView = paramView;
    }

    public MultiSelectItemView(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    public MultiSelectItemView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        this.context = paramContext;
    }
}
