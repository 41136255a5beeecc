/*
 * Label view that inflates its own layout into itself and exposes one setter for the text of the
 * content view found there. The one- and two-argument constructors chain to the three-argument one
 * with null attributes and style 0, so inflation happens once whichever constructor is used.
 */
package com.vivo.unifiedpayment.cashier.widget;

import com.vivo.unifiedpayment.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.vivo.space.lib.widget.torviria.SpaceTextView;

public class LabelTextLayout extends RelativeLayout {

    private SpaceTextView contentView;

    public LabelTextLayout(Context context) {
        this(context, null);
    }

    public LabelTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root makes the layout's views children here. R.id.content must
        // exist in that layout or setLabelText fails.
        LayoutInflater.from(context).inflate(R.layout.space_payment_label_text, this);
        contentView = findViewById(R.id.content);
    }

    /**
     * Passes the text straight to the inflated content view with no checks of its own.
     */
    public final void setLabelText(String text) {
        contentView.setText(text);
    }
}
