/*
 * Sets the description text size after the base binding. Then, by screen type, it either keeps the
 * subtitle and description to the left of the product image or removes that rule. The rule is
 * rewritten on each bind, so each branch undoes what the other may have set.
 */
package com.vivo.space.widget.newproduct;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.R;

import app.screen.ScreenSizeUtil;

public class NewProductCoverLowNoProductLayout extends BaseNewProductCoverLayout {
    public NewProductCoverLowNoProductLayout(@NonNull Context context) {
        super(context);
    }

    @Override // com.vivo.space.widget.newproduct.BaseNewProductCoverLayout
    protected final int getLayoutId() {
        return 2131494128;
    }

    @Override // com.vivo.space.widget.newproduct.BaseNewProductCoverLayout
    protected final void bindData() {
        super.bindData();
        this.descriptionView.adjustTextSize(16);
        // Without both views there is nothing to reposition, so the method stops after the text
        // size change.
        if (this.subtitleView == null || this.descriptionView == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.subtitleView.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.descriptionView.getLayoutParams();
        if (ScreenSizeUtil.getScreenTypeOrSmall(this.context, true) == 0) {
            // Verb 0 is RelativeLayout.LEFT_OF: with screen type 0 both texts end at the product
            // image's left edge.
            layoutParams.addRule(0, R.id.img_product);
            layoutParams2.addRule(0, R.id.img_product);
        } else {
            // A subject of 0 clears the LEFT_OF rule, so the texts are no longer held to the left
            // of the image.
            layoutParams.addRule(0, 0);
            layoutParams2.addRule(0, 0);
        }
        this.subtitleView.setLayoutParams(layoutParams);
        this.descriptionView.setLayoutParams(layoutParams2);
    }

    public NewProductCoverLowNoProductLayout(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NewProductCoverLowNoProductLayout(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
