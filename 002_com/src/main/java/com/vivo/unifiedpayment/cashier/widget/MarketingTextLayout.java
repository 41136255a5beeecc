/*
 * Marketing text row that inflates a layout holding a content text view and a circle view and lets
 * callers set the text or hide the circle. Unlike the label layouts, each constructor calls super
 * directly and then initView, so every path inflates exactly once.
 */
package com.vivo.unifiedpayment.cashier.widget;

import com.vivo.unifiedpayment.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public class MarketingTextLayout extends SpaceRelativeLayout {

    private SpaceTextView contentView;
    private SpaceTextView circleView;

    /**
     * Passes null attributes to the two-argument super constructor, so no XML styling applies to
     * this instance.
     */
    public MarketingTextLayout(Context context) {
        super(context, null);
        initView(context);
    }

    public MarketingTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MarketingTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.space_payment_marketing_text, this);
        contentView = findViewById(R.id.content);
        circleView = findViewById(R.id.circle);
    }

    public final void setContentText(String text) {
        contentView.setText(text);
    }

    /**
     * GONE also removes the circle from layout measurement. Nothing here makes it visible again,
     * so a reused instance stays without it.
     */
    public final void hideCircle() {
        circleView.setVisibility(View.GONE);
    }
}
