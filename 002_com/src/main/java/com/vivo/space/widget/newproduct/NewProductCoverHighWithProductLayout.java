/*
 * Arranges the two item views of a cover layout after the base binding, choosing the arrangement
 * by screen type. With type 0 the items stack at full width below the popup anchor; otherwise they
 * sit side by side below it, each with a fixed width computed from the real screen width. On every
 * bind both sets of constraint parameters are rewritten in full and set back on the views, and the
 * description text size is set last.
 */
package com.vivo.space.widget.newproduct;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.screen.ScreenSizeUtil;
import com.vivo.space.R;

public class NewProductCoverHighWithProductLayout extends BaseNewProductCoverLayout {
    public NewProductCoverHighWithProductLayout(@NonNull Context context) {
        super(context);
    }

    @Override // com.vivo.space.widget.newproduct.BaseNewProductCoverLayout
    protected final int getLayoutId() {
        return 2131494127;
    }

    @Override // com.vivo.space.widget.newproduct.BaseNewProductCoverLayout
    protected final void bindData() {
        super.bindData();
        // The side-by-side size comes from the real screen width rather than this view's width, so
        // it does not depend on a measure pass having run.
        int realScreenWidth = ScreenSizeUtil.getRealScreenWidth(this.context);
        int screenTypeOrSmall = ScreenSizeUtil.getScreenTypeOrSmall(this.context, true);
        Resources resources = this.context.getResources();
        int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.dp4);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.leftItemView.getLayoutParams();
        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) this.rightItemView.getLayoutParams();
        // Type 0 selects the stacked arrangement; any other value selects side by side.
        if (screenTypeOrSmall == 0) {
            // Narrow screen: items stacked vertically at full width
            layoutParams.width = 0;
            // Width 0 means match-constraint: with leftToLeft and rightToRight both set to the
            // parent (id 0), the item fills the parent width minus its dp4 margins. The -1 values
            // unset anchors that the other branch or the inflated layout may have left, which
            // would otherwise conflict.
            layoutParams.leftToLeft = 0;
            layoutParams.rightToRight = 0;
            layoutParams.leftToRight = -1;
            layoutParams.rightToLeft = -1;
            layoutParams.topToTop = -1;
            layoutParams.topToBottom = this.popupAnchor.getId();
            layoutParams.leftMargin = dimensionPixelSize;
            layoutParams.rightMargin = dimensionPixelSize;
            layoutParams.topMargin = dimensionPixelSize;
            layoutParams2.width = 0;
            layoutParams2.leftToLeft = 0;
            layoutParams2.rightToRight = 0;
            layoutParams2.leftToRight = -1;
            layoutParams2.rightToLeft = -1;
            layoutParams2.topToTop = -1;
            // The right item hangs below the left item rather than below the anchor, which
            // produces the vertical stack.
            layoutParams2.topToBottom = this.leftItemView.getId();
            layoutParams2.leftMargin = dimensionPixelSize;
            layoutParams2.rightMargin = dimensionPixelSize;
            layoutParams2.topMargin = dimensionPixelSize;
        } else {
            // Wide screen: items side by side, each taking half of the remaining width
            int dimensionPixelSize2 = (realScreenWidth - resources.getDimensionPixelSize(R.dimen.dp44)) / 2;
            // Example: a 1080 px screen with dp44 resolving to 132 px gives (1080 - 132) / 2 = 474
            // px per item; integer division drops any odd pixel.
            layoutParams.width = dimensionPixelSize2;
            layoutParams.leftToLeft = 0;
            // Only the left edge is anchored to the parent, because a fixed-width item constrained
            // on both sides would be centred instead.
            layoutParams.rightToRight = -1;
            layoutParams.leftToRight = -1;
            layoutParams.rightToLeft = -1;
            layoutParams.topToTop = -1;
            layoutParams.topToBottom = this.popupAnchor.getId();
            layoutParams.leftMargin = dimensionPixelSize;
            layoutParams.rightMargin = 0;
            layoutParams.topMargin = dimensionPixelSize;
            layoutParams2.width = dimensionPixelSize2;
            layoutParams2.leftToLeft = -1;
            layoutParams2.rightToRight = -1;
            // The right item is placed after the left item through leftToRight and its right side
            // stays unanchored, so its position comes only from the left item plus the dp4 left
            // margin.
            layoutParams2.leftToRight = this.leftItemView.getId();
            layoutParams2.rightToLeft = -1;
            layoutParams2.topToTop = -1;
            layoutParams2.topToBottom = this.popupAnchor.getId();
            layoutParams2.leftMargin = dimensionPixelSize;
            layoutParams2.rightMargin = dimensionPixelSize;
            layoutParams2.topMargin = dimensionPixelSize;
        }
        // The edited params must be set back so each view requests a new layout; changing them in
        // place does not trigger one.
        this.leftItemView.setLayoutParams(layoutParams);
        this.rightItemView.setLayoutParams(layoutParams2);
        this.descriptionView.adjustTextSize(16);
    }

    public NewProductCoverHighWithProductLayout(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NewProductCoverHighWithProductLayout(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
