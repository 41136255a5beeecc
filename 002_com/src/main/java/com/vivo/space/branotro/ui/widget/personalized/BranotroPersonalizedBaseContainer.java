/*
 * Abstract ConstraintLayout base for the personalized card containers. Both constructors load two
 * margin dimensions that subclasses use as defaults, and each subclass defines how setItemMargin
 * changes its gap between cards.
 */
package com.vivo.space.branotro.ui.widget.personalized;

import com.vivo.space.lib.R;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;

public abstract class BranotroPersonalizedBaseContainer extends SpaceConstraintLayout {
    /**
     * Pixel size of the dp8 resource. It is read during construction, so it is ready before
     * subclasses run onFinishInflate.
     */
    protected int smallMargin;

    /**
     * Pixel size of dp16; the vertical container uses it as side spacing.
     */
    protected int largeMargin;

    public BranotroPersonalizedBaseContainer(@NonNull Context context,
        @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDimens(context);
    }

    public abstract void setItemMargin(int gap);

    private void initDimens(Context context) {
        Resources resources = context.getResources();

        smallMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp8);
        largeMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp16);
        int vshop_item_max_height = resources.getDimensionPixelSize(R.dimen.dp100);
    }

    public BranotroPersonalizedBaseContainer(@NonNull Context context,
        @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimens(context);
    }

}
