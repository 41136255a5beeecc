/*
 * RelativeLayout that drops the left, top and right system window insets and passes on only the
 * bottom one, through both the inset callback and fitSystemWindows.
 */
package com.vivo.space.ui.vpick.detail;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

public class KeyboardParentLayout extends RelativeLayout {
    public KeyboardParentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardParentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Only the bottom inset is kept so the layout resizes above the soft keyboard
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
    public final WindowInsets onApplyWindowInsets(WindowInsets windowInsets) {
        // replaceSystemWindowInsets returns a new insets object, so the result must be reassigned
        // before it is passed to super.
        windowInsets = windowInsets.replaceSystemWindowInsets(0, 0, 0, windowInsets.getSystemWindowInsetBottom());
        return super.onApplyWindowInsets(windowInsets);
    }

    @Override
    protected final boolean fitSystemWindows(Rect rect) {
        // Zeroing the other three sides in place leaves rect.bottom as the only inset super
        // applies.
        rect.left = 0;
        rect.top = 0;
        rect.right = 0;
        return super.fitSystemWindows(rect);
    }

}
