/*
 * An abstract ConstraintLayout base that reads the spacing dimensions shared by its subclasses,
 * once from each constructor. setViewWidth lets subclasses resize children. Subclasses define what
 * setInnerSpacing changes.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmerel.account.base.passport.R;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;

public abstract class PersonalizedBaseContainer extends SpaceConstraintLayout {
    protected int sideMargin;
    protected int topGap;

    public PersonalizedBaseContainer(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        initDimens(context);
    }

    public PersonalizedBaseContainer(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initDimens(context);
    }

    /**
     * topGap and sideMargin are resolved here so they are ready before subclasses copy them in
     * onFinishInflate.
     */
    private void initDimens(Context context) {
        Resources res = context.getResources();
        topGap = getContext().getResources().getDimensionPixelSize(R.dimen.vivospace_margin_15);
        getContext().getResources().getDimensionPixelSize(R.dimen.space_lib_divide_line_size);
        sideMargin = getContext().getResources().getDimensionPixelSize(R.dimen.vivospace_padding_16);
        res.getDimensionPixelSize(R.dimen.vivospace_margin_5);
    }

    /**
     * Writes the new width into the child's existing layout params only; a null view or null
     * params is ignored. No layout is requested, so callers invoke it before super.onMeasure for
     * it to take effect in that pass.
     */
    protected final void setViewWidth(int newWidth, View view) {
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.width = newWidth;
            }
        }
    }

    public abstract void setInnerSpacing(int inner);
}
