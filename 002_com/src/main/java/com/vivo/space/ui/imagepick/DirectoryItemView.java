/*
 * A `RelativeLayout` list item that keeps a checked flag and exposes it as the platform
 * `state_checked` drawable state, so a state-list background can show selection. `setChecked`
 * refreshes drawable state only when the flag changes. `onCreateDrawableState` then adds the
 * checked state, and `drawableStateChanged` pushes the new state into the background and redraws.
 */
package com.vivo.space.ui.imagepick;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

public class DirectoryItemView extends RelativeLayout implements Checkable{
    private boolean checked;

    public DirectoryItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DirectoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Views without a background skip the state push and redraw.
        if (this.getBackground() != null) {
            int[] myDrawableState = getDrawableState();
            this.getBackground().setState(myDrawableState);
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected int[] onCreateDrawableState(final int extraSpace) {
        // One extra slot is reserved because `mergeDrawableStates` needs room for the added
        // `state_checked` entry.
        final int[] drawableState = super.onCreateDrawableState(extraSpace+1);
        if (checked) {
            mergeDrawableStates(drawableState, new int[]{android.R.attr.state_checked});
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same value again does no drawable refresh.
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
