/*
 * Edit text with a clear button shown as its right compound drawable. The icon shows while text is
 * present, and a press on it empties the field and notifies an optional listener. Text and focus
 * changes both toggle the icon, and onTouchEvent finds the icon by its position on screen.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceEditText;
import com.vivo.space.shop.R;

public class SupportDeleteEditText extends SpaceEditText {
    /**
     * attrs must be non-null, because the layout's android drawableRight is read from it; when
     * that attribute is absent, a dark or light delete icon is picked by the context's night mode.
     */
    public SupportDeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable drawable = null;
        int id = 0;
        boolean flag = LibExtendHelper.isContextNightMode(context);
        if(flag) {
            id = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "drawableRight", R.drawable.vivoshop_input_dark_delete);
        } else {
            id = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "drawableRight", R.drawable.vivoshop_input_delete);
        }

        drawable = this.getResources().getDrawable(id);
        this.deleteDrawable = drawable;
    }

    public static interface OnDeleteListener {
        void onDeleteClick();
    }

    private Drawable deleteDrawable;
    private SupportDeleteEditText.OnDeleteListener deleteListener;

    public void setDeleteListener(SupportDeleteEditText.OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Replaces all four compound drawables, so any left, top or bottom drawable is cleared. The
     * intrinsic-bounds call also sets the icon's size, which the hit test relies on.
     */
    public void setDeleteIconVisible(boolean visible) {
        if(visible) {
            this.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, this.deleteDrawable, (Drawable)null);
        } else {
            this.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, (Drawable)null, (Drawable)null);
        }

    }

    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        boolean isVisible = focused && this.length() > 0;
        this.setDeleteIconVisible(isVisible);
    }

    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Unlike onFocusChanged, any non-empty text shows the icon whether or not the field has
        // focus.
        boolean isVisible = !TextUtils.isEmpty(text.toString());
        if(isVisible) {
            this.setDeleteIconVisible(true);
        } else {
            this.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, (Drawable)null, (Drawable)null);
        }

    }

    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == 0) {
            Drawable drawable = this.getCompoundDrawables()[2];
            int[] screenLocation = new int[2];
            this.getLocationOnScreen(screenLocation);
            int left = screenLocation[0];
            // On a press (action 0, ACTION_DOWN), hits a band at the right edge as wide as the
            // icon plus its padding: screen left 100, width 600, icon 48 and padding 12 give 640,
            // so raw x 650 clears the text.
            if(drawable != null && event.getRawX() >= (float)(left + this.getWidth() - drawable.getBounds().width() - this.getCompoundDrawablePadding())) {
                // Clearing triggers onTextChanged, which hides the icon, so the listener runs with
                // the field already empty; returning true keeps this press from the default
                // handling.
                this.setText("");
                if(this.deleteListener != null) {
                    this.deleteListener.onDeleteClick();
                }

                return true;
            }
        }

        return super.onTouchEvent(event);
    }
}
