/*
 * Official-label view that inflates its own layout into itself and sets text on the content view
 * found there. The shorter constructors chain to the three-argument one with null attributes and
 * style 0, so initView runs once whichever constructor is used.
 */
package com.vivo.unifiedpayment.cashier.widget;

import com.vivo.unifiedpayment.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.vivo.space.lib.widget.torviria.SpaceTextView;

public class OfficialLabelTextLayout extends RelativeLayout {

    private SpaceTextView contentView;

    public OfficialLabelTextLayout(Context context) {
        this(context, null);
    }

    public OfficialLabelTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OfficialLabelTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Attaching the inflated views to this layout makes them its children, and findViewById then
     * searches only among them.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.space_payment_official_label_text, this);
        contentView = findViewById(R.id.content);
    }

    /**
     * Depends on R.id.content existing in the inflated layout. Otherwise contentView is null here.
     */
    public final void setLabelText(String text) {
        contentView.setText(text);
    }
}
