/*
 * Static label row in the comment list whose only customization is the background resource it
 * reports.
 */
package com.vivo.space.ui.vpick.detail;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.space.widget.itemview.ItemView;

public class VPickCommentLabelView extends ItemView {
    public VPickCommentLabelView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public VPickCommentLabelView(Context context, AttributeSet attributeSet, int number) {
        super(context, attributeSet, number);
    }

    @Override
    public final int getBackgroundResId() {
        // Same background id that VPickDetailHintTextView and VPickDetailRecommendLabelView
        // return.
        return 2131233935;
    }

}
