/*
 * After the base binding, lays out the left and right item views in a ConstraintLayout by screen
 * type, sets the description text size, and then applies the same subtitle and description
 * RelativeLayout rule as the low no-product cover. With screen type 0 the items stack at full
 * width below the popup anchor and the texts stay left of the product image. With any other type
 * the items sit side by side, each with a width derived from the real screen width, and the image
 * rule is cleared. Both the left/right and the start/end anchors are reset, so neither set keeps
 * an old value.
 */
package com.vivo.space.widget.newproduct;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vivo.space.R;

import app.screen.ScreenSizeUtil;

public class NewProductCoverLowWithProductLayout extends BaseNewProductCoverLayout {
    public NewProductCoverLowWithProductLayout(@NonNull Context context) {
        super(context);
    }

    @Override // com.vivo.space.widget.newproduct.BaseNewProductCoverLayout
    protected final int getLayoutId() {
        return 2131494129;
    }

    @Override // com.vivo.space.widget.newproduct.BaseNewProductCoverLayout
    protected final void bindData() {
        super.bindData();
        Context context = this.context;
        int realScreenWidth = ScreenSizeUtil.getRealScreenWidth(context);
        // The screen type is queried here and again for the text rule further down, both times
        // with the same arguments.
        if (ScreenSizeUtil.getScreenTypeOrSmall(context, true) == 0) {
            // Narrow screen: items stacked vertically at full width
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.leftItemView.getLayoutParams();
            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) this.rightItemView.getLayoutParams();
            Resources resources = context.getResources();
            int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.dp4);
            // Width 0 with both sides anchored to the parent (id 0) makes each item span the
            // parent minus its dp4 margins. startToEnd is cleared as well as leftToRight because
            // the side-by-side branch sets both, and either one left in place would keep the item
            // placed beside its sibling.
            layoutParams.width = 0;
            layoutParams.leftToRight = -1;
            layoutParams.startToEnd = -1;
            layoutParams.leftToLeft = 0;
            layoutParams.rightToRight = 0;
            layoutParams.topToTop = -1;
            layoutParams.topToBottom = this.popupAnchor.getId();
            layoutParams.leftMargin = dimensionPixelSize;
            layoutParams.rightMargin = dimensionPixelSize;
            layoutParams.topMargin = dimensionPixelSize;
            layoutParams2.width = 0;
            layoutParams2.leftToRight = -1;
            layoutParams2.startToEnd = -1;
            layoutParams2.leftToLeft = 0;
            layoutParams2.rightToRight = 0;
            layoutParams2.topToTop = -1;
            // The stack comes from hanging the right item below the left item, while the left item
            // sits below the popup anchor.
            layoutParams2.topToBottom = this.leftItemView.getId();
            layoutParams2.leftMargin = dimensionPixelSize;
            layoutParams2.rightMargin = dimensionPixelSize;
            layoutParams2.topMargin = dimensionPixelSize;
            this.leftItemView.setLayoutParams(layoutParams);
            this.rightItemView.setLayoutParams(layoutParams2);
        } else {
            // Wide screen: items side by side, each taking half of the remaining width
            ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) this.leftItemView.getLayoutParams();
            ConstraintLayout.LayoutParams layoutParams4 = (ConstraintLayout.LayoutParams) this.rightItemView.getLayoutParams();
            // Example: a 1440 px screen with dp44 resolving to 132 px gives (1440 - 132) / 2 = 654
            // px for each item; integer division drops any odd remainder.
            int dimensionPixelSize2 = (realScreenWidth - context.getResources().getDimensionPixelSize(R.dimen.dp44)) / 2;
            Resources resources2 = context.getResources();
            int dimensionPixelSize3 = resources2.getDimensionPixelSize(R.dimen.dp4);
            layoutParams3.width = dimensionPixelSize2;
            layoutParams3.leftToLeft = 0;
            layoutParams3.rightToRight = -1;
            layoutParams3.leftToRight = -1;
            // Start anchors are cleared alongside the left ones, so a start constraint set earlier
            // cannot compete with the left-to-parent anchor.
            layoutParams3.startToStart = -1;
            layoutParams3.startToEnd = -1;
            layoutParams3.topToTop = -1;
            layoutParams3.topToBottom = this.popupAnchor.getId();
            layoutParams3.leftMargin = dimensionPixelSize3;
            layoutParams3.topMargin = dimensionPixelSize3;
            layoutParams3.rightMargin = 0;
            layoutParams4.width = dimensionPixelSize2;
            layoutParams4.leftToLeft = -1;
            layoutParams4.startToStart = -1;
            // The right item is placed after the left item through both leftToRight and
            // startToEnd, so the link holds whichever of the two pairs the layout resolves.
            layoutParams4.leftToRight = this.leftItemView.getId();
            layoutParams4.startToEnd = this.leftItemView.getId();
            layoutParams4.rightToRight = -1;
            layoutParams4.topToTop = -1;
            layoutParams4.topToBottom = this.popupAnchor.getId();
            layoutParams4.leftMargin = dimensionPixelSize3;
            layoutParams4.topMargin = dimensionPixelSize3;
            layoutParams4.rightMargin = dimensionPixelSize3;
            // Setting the params back makes each view request layout with the edited constraints.
            this.leftItemView.setLayoutParams(layoutParams3);
            this.rightItemView.setLayoutParams(layoutParams4);
        }
        // The text size change runs before the null check below, so it applies even when the
        // subtitle is absent and the rule step is skipped.
        this.descriptionView.adjustTextSize(16);
        if (this.subtitleView == null || this.descriptionView == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) this.subtitleView.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams6 = (RelativeLayout.LayoutParams) this.descriptionView.getLayoutParams();
        if (ScreenSizeUtil.getScreenTypeOrSmall(context, true) == 0) {
            // Verb 0 is RelativeLayout.LEFT_OF: with type 0 the subtitle and description end at
            // the product image's left edge, and subject 0 in the other branch removes that rule.
            layoutParams5.addRule(0, R.id.img_product);
            layoutParams6.addRule(0, R.id.img_product);
        } else {
            layoutParams5.addRule(0, 0);
            layoutParams6.addRule(0, 0);
        }
        // Setting the params back is what makes the added or removed rule take effect on the next
        // layout.
        this.subtitleView.setLayoutParams(layoutParams5);
        this.descriptionView.setLayoutParams(layoutParams6);
    }

    public NewProductCoverLowWithProductLayout(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NewProductCoverLowWithProductLayout(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
