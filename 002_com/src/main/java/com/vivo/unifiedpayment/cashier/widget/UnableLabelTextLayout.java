/*
 * Label view for the unavailable state that inflates its own layout into itself and sets text on
 * the content view found there. The shorter constructors chain to the three-argument one with null
 * attributes and style 0, so inflation happens once whichever constructor is used.
 */
package com.vivo.unifiedpayment.cashier.widget;

import com.vivo.unifiedpayment.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.vivo.space.lib.widget.torviria.SpaceTextView;

public class UnableLabelTextLayout extends RelativeLayout {

    private SpaceTextView contentView;

    public UnableLabelTextLayout(Context context) {
        this(context, null);
    }

    public UnableLabelTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnableLabelTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.space_payment_unable_label_text, this);
        contentView = findViewById(R.id.content);
    }

    /**
     * Passes the text straight to the inflated content view; it relies on that view having been
     * found during construction.
     */
    public final void setLabelText(String text) {
        contentView.setText(text);
    }
}
