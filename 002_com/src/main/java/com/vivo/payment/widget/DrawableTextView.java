/*
 * A text view whose text color and compound drawable levels switch together between a dark and a
 * light variant. The two colors are read from the view's styled attributes at construction, and
 * setColorMode then applies the current mode, which starts at 1.
 */
package com.vivo.payment.widget;

import com.vivo.payment.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;


import payment.bean.ExceptionLogger;

public class DrawableTextView extends AppCompatTextView {
    /**
     * Current color mode; it starts at 1, so a new view uses the dark color.
     */
    private int mode = 1;
    private int darkColor;
    private int lightColor;

    public DrawableTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context, attributeSet);
    }

    public DrawableTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    private void init(Context context, AttributeSet attributeSet) {
        // Without attributes both colors stay 0, and the 0 default also applies to any color
        // attribute left out of the XML.
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.space_payment_DrawableTextView);
            this.darkColor = obtainStyledAttributes.getColor(R.styleable.space_payment_DrawableTextView_vivoTextViewColorDark, 0);
            this.lightColor = obtainStyledAttributes.getColor(R.styleable.space_payment_DrawableTextView_vivoTextViewColorLight, 0);
            // Released right after reading, as TypedArray requires.
            obtainStyledAttributes.recycle();
        }
        setColorMode(this.mode);
    }

    /**
     * Mode 1 uses the dark text color, mode 2 the light one; the mode is also
     * applied as the level of every compound drawable.
     */
    public final void setColorMode(int mode) {
        this.mode = mode;
        try {
            // Any mode other than 1 or 2 keeps the current text color but still sets the drawable
            // levels below.
            if (mode == 1) {
                setTextColor(this.darkColor);
            } else if (mode == 2) {
                setTextColor(this.lightColor);
            }
            Drawable[] compoundDrawables = getCompoundDrawables();
            if (compoundDrawables != null) {
                for (Drawable drawable : compoundDrawables) {
                    if (drawable != null) {
                        drawable.setLevel(mode);
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("Resource not found exception:"), "DrawableTextView");
        }
    }
}
