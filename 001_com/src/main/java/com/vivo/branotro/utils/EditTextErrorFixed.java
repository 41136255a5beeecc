/*
 * EditText subclass that stores the icon given to setError and pushes it into TextView's hidden
 * Editor by reflection. It pushes the icon again on every focus change, after the superclass has
 * handled focus. Separately, it consumes a Delete key seen before the input method while the text
 * is empty.
 */
package com.vivo.branotro.utils;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class EditTextErrorFixed extends EditText {
    /**
     * Last icon passed to setError; null until then, and while it is null, focus changes apply
     * nothing.
     */
    private Drawable errorIcon = null;

    public EditTextErrorFixed(Context context) {
        super(context);
    }

    public EditTextErrorFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextErrorFixed(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns early for a null icon or an API level below 17. If the reflective lookup or call
     * throws, the exception is caught and ignored, so the icon set by super.setError stays as it
     * is.
     */
    private void applyErrorIcon(Drawable icon) {
        if (icon == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return;
        }
        // Set the error icon on the TextView's internal Editor via reflection
        try {
            Class<?> clazzTextView = Class.forName("android.widget.TextView");
            Field mEditor = clazzTextView.getDeclaredField("mEditor");
            mEditor.setAccessible(true);
            Class<?> clazzEditor = Class.forName("android.widget.Editor");
            Method fnSetErrorIcon = clazzEditor.getDeclaredMethod("setErrorIcon", Drawable.class);
            fnSetErrorIcon.setAccessible(true);
            fnSetErrorIcon.invoke(mEditor.get(EditTextErrorFixed.this), icon);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        applyErrorIcon(errorIcon);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // With empty text, KEYCODE_DEL is reported as handled and so is not passed to the default
        // handling; every other key, and Delete on non-empty text, goes to super.
        if(TextUtils.isEmpty(getText().toString())){
            if(keyCode == KeyEvent.KEYCODE_DEL){
                return true;
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public void setError(CharSequence error, Drawable icon) {
        super.setError(error, icon);
        // Stored after super.setError so a later onFocusChanged can reapply it; a null icon clears
        // the stored value and skips the reflective call.
        errorIcon = icon;
        applyErrorIcon(icon);
    }

}
