/*
 * ImageView that rejects drawables it cannot size and keeps drawing failures from propagating.
 * setImageDrawable passes on only non-null drawables with positive intrinsic width and height.
 * onDraw logs any exception thrown by the normal draw instead of letting it escape.
 */
package com.vivo.space.branotro.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.cashier.ErrorLogUtil;

@SuppressLint({"AppCompatCustomView"})
public class BranotroNoNullDrawableImageView extends ImageView {
    public BranotroNoNullDrawableImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BranotroNoNullDrawableImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override // android.view.View
    protected final void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            // The exception is caught and logged, so this frame's draw ends early instead of the
            // exception reaching the caller.
            ErrorLogUtil.logError(e, new StringBuilder("ex: "), "NoNullDrawableImageView");
        }
    }

    @Override // android.widget.ImageView
    public final void setImageDrawable(Drawable drawable) {
        // A rejected drawable leaves the previous one in place, so passing null does not clear the
        // view. Example: a ColorDrawable reports -1 intrinsic size and is ignored.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            super.setImageDrawable(drawable);
        }
    }
}
