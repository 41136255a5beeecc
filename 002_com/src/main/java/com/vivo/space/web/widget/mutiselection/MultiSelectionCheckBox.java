package com.vivo.space.web.widget.mutiselection;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class MultiSelectionCheckBox extends CheckBox {
    private ToggleInterceptor interceptor;

    public MultiSelectionCheckBox(Context paramContext) {
        super(paramContext);
        setButtonDrawable(2131232413);
    }

    public MultiSelectionCheckBox(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        setButtonDrawable(2131232413);
    }

    public MultiSelectionCheckBox(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        setButtonDrawable(2131232413);
    }

    public void setInterceptor(ToggleInterceptor paramToggleInterceptor) {
        this.interceptor = paramToggleInterceptor;
    }

    protected void onDraw(Canvas paramCanvas) {
        paramCanvas.save();
        paramCanvas.translate(getPaddingLeft(), 0.0F);
        super.onDraw(paramCanvas);
        paramCanvas.restore();
    }

    public void toggle() {
        boolean bool = false;
        if (this.interceptor != null) {
            bool = this.interceptor.shouldToggle(this);
        }
        // The interceptor can only block checking; unchecking always goes through
        if ((isChecked()) || (!bool)) {
            super.toggle();
        }
    }

    public static abstract interface ToggleInterceptor {
        public abstract boolean shouldToggle(CheckBox checkBox);
    }
}
