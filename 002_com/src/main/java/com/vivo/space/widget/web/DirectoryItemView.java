/*
 * A RelativeLayout that can be checked: when checked it adds the platform's checked state to its
 * drawable state, so a background selector can draw a checked look. setChecked and toggle change
 * the flag, refreshDrawableState rebuilds the state through onCreateDrawableState, and
 * drawableStateChanged pushes it to the background and redraws.
 */
package com.vivo.space.widget.web;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

public class DirectoryItemView extends RelativeLayout implements Checkable {

    public DirectoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DirectoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (getBackground() != null) {
            int[] myDrawableState = getDrawableState();
            Drawable bg = getBackground();
            bg.setState(myDrawableState);
            invalidate();
        }
    }

    private boolean checked;

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so mergeDrawableStates has room for state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, new int[]{android.R.attr.state_checked});
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same value again does nothing, which avoids a needless state refresh.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
