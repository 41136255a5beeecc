/*
 * A RelativeLayout that inflates the space_payment_unable_label_text layout into itself and shows
 * one text line through setUnableLabelText. All three constructors run init, so the content view
 * is resolved once construction finishes.
 */
package com.vivo.payment.cashier.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.vivo.payment.R;
import com.vivo.payment.cashier.CashierActivity;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public class UnableLabelTextLayout extends RelativeLayout {
    private SpaceTextView contentView;

    public UnableLabelTextLayout(CashierActivity context) {
        super(context);
        init(context);
    }

    public UnableLabelTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UnableLabelTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.space_payment_unable_label_text, this);
        // The lookup happens only inside the layout that was just inflated, so setUnableLabelText
        // depends on that layout containing R.id.content.
        this.contentView = (SpaceTextView)findViewById(R.id.content);
    }

    public final void setUnableLabelText(String text) {
        this.contentView.setText(text);
    }
}
