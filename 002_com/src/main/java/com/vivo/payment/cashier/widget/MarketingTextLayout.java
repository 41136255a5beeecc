/*
 * A SpaceRelativeLayout that inflates the space_payment_marketing_text layout, with a content text
 * and a circle view. Callers set the text, may override its size from a dimension resource, and
 * can remove the circle. Every constructor runs init, so both views are resolved right after
 * construction.
 */
package com.vivo.payment.cashier.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.vivo.payment.R;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public class MarketingTextLayout extends SpaceRelativeLayout {
    private SpaceTextView contentView;

    private SpaceTextView circleView;

    public MarketingTextLayout(Context context) {
        super(context, null);
        init(context);
    }

    public MarketingTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MarketingTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.space_payment_marketing_text, this);
        this.contentView = (SpaceTextView)findViewById(R.id.content);
        this.circleView = (SpaceTextView)findViewById(R.id.circle);
    }

    public final void setContent(String text) {
        this.contentView.setText(text);
    }

    public final void setContentTextSize(int sizeId) {
        // A resource id of 0 or less is ignored and the size from the layout stays, which lets
        // callers pass 0 to mean "no override".
        if (sizeId > 0) {
            int textSize = getContext().getResources().getDimensionPixelSize(sizeId);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel size read from the dimension
            // resource is applied without being scaled again.
            this.contentView.setTextSize(0, textSize);
        }
    }

    public final void hideCircle() {
        // GONE also removes the circle's space in the layout, not just its drawing.
        this.circleView.setVisibility(GONE);
    }


}
