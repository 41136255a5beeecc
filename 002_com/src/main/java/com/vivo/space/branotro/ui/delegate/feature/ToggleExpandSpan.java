/*
 * Makes the last two characters of the Care Plus full text clickable. A tap restores the short
 * layout through the delegate's static getters. The span is also drawn in a fixed color without an
 * underline. Each view is checked for null, so a tap before the views exist changes nothing.
 */
package com.vivo.space.branotro.ui.delegate.feature;

import com.vivo.space.lib.R;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.vivo.space.lib.utils.LogUtils;

import app.dimen.ResourceUtils;

public final class ToggleExpandSpan extends ClickableSpan {
    /**
     * Set once by the package-private constructor, so only classes in this package can create the
     * span.
     */
    final ProductFeatureCarePlusDelegate delegate;

    ToggleExpandSpan(ProductFeatureCarePlusDelegate productFeatureCarePlusDelegate) {
        this.delegate = productFeatureCarePlusDelegate;
    }

    // Restores the collapsed state: expand button and short text shown, full text hidden
    @Override // android.text.style.ClickableSpan
    public final void onClick(View widget) {
        LogUtils.debug("VivoCarePlusProductFeatureDelegate", "spannableString   onClick");
        ProductFeatureCarePlusDelegate delegate = this.delegate;
        View expandView = ProductFeatureCarePlusDelegate.getExpandView(delegate);
        if (expandView != null) {
            expandView.setVisibility(0);
        }
        View careText7 = ProductFeatureCarePlusDelegate.getCareText7(delegate);
        if (careText7 != null) {
            careText7.setVisibility(0);
        }
        View careText8 = ProductFeatureCarePlusDelegate.getCareText8(delegate);
        if (careText8 != null) {
            careText8.setVisibility(8);
        }
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint ds) {
        LogUtils.debug("VivoCarePlusProductFeatureDelegate", "updateDrawState ");
        // super applies the link color and an underline first. The two calls after it override
        // both settings, so they must come after super.
        super.updateDrawState(ds);
        ds.setColor(ResourceUtils.getColor2(R.color.color_242933));
        ds.setUnderlineText(false);
    }
}
