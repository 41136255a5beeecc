/*
 * Makes a RelativeLayout checkable by forwarding the Checkable calls to one child CheckedTextView,
 * which is captured as children are added.
 */
package com.torviria.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

/**
 * Check state lives in the child CheckedTextView. Until that child is added, isChecked
 * returns false and setChecked and toggle do nothing.
 */
public class CheckableRelativeLayout extends RelativeLayout implements Checkable {

    private CheckedTextView textView;

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        this (context, attrs, 0);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super (context, attrs, defStyleAttr);
    }

    @Override
    public boolean isChecked() {
        return textView != null ? textView.isChecked() : false;
    }

    @Override
    public void setChecked(boolean checked) {
        if (textView != null) {
            textView.setChecked(checked);
        }
    }

    @Override
    public void toggle() {
        if (textView != null) {
            // Goes through setChecked, so a subclass override of setChecked also sees toggles.
            setChecked(!textView.isChecked());
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only a child with id android.R.id.text1 that is a CheckedTextView is kept. A later
        // matching child replaces the earlier one, and removing that child does not clear the
        // reference.
        if(child.getId() == android.R.id.text1 && child instanceof CheckedTextView) {
            this.textView = (CheckedTextView) child;
        }
    }
}
