/*
 * Inflates a divider layout into itself and has no other behaviour; BundleExpandableLayout places
 * these between bundled rows.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.vivo.space.shop.R;

public class DivideView extends RelativeLayout {
    public DivideView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DivideView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.vivoshop_bill_product_divide_item, this, true);
    }

    /**
     * Ends with throw null, so it never returns an instance.
     */
    public DivideView() {
        super(null);
        throw null;
    }
}
