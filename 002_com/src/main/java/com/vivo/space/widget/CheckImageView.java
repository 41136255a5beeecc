/*
 * An ImageView whose Checkable state picks between two drawables given through styleable
 * attributes. The initial state and both drawables come from XML; setChecked then swaps the image.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

import com.vivo.space.R;

public class CheckImageView extends ImageView implements Checkable {

    private boolean checked = false;
    private Drawable checkedDrawable;
    private Drawable uncheckedDrawable;

    public CheckImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CheckImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Styleable indices 0 to 2 hold the initial state and the two drawables; the TypedArray is
        // recycled right after reading.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CheckImageView);
        checked = a.getBoolean(0, false);
        checkedDrawable = a.getDrawable(1);
        uncheckedDrawable = a.getDrawable(2);
        a.recycle();
        // The initial image is set only when both drawables exist; otherwise the XML src stays.
        if(null != checkedDrawable && null != uncheckedDrawable) {
            setImageDrawable(checked ? checkedDrawable : uncheckedDrawable);
        }
    }

    /**
     * Change the checked state of the view
     *
     * @param checked The new checked state
     */
    @Override
    public final void setChecked(boolean checked) {
        this.checked = checked;
        // If the matching drawable is null, the image is cleared.
        setImageDrawable(checked ? checkedDrawable : uncheckedDrawable);
    }

    /**
     * @return The current checked state of the view
     */
    @Override
    public final boolean isChecked() {
        return checked;
    }

    /**
     * Does nothing; the checked state only changes through setChecked.
     */
    @Override
    public final void toggle() {
    }
}
