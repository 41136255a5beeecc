/*
 * Adds Lottie icon setters to VBottomNavigationView. Each setter accepts any Drawable and forwards
 * it to the superclass only when it is a LottieDrawable; otherwise the call does nothing.
 */
package com.vivo.space.lib.widget.torviria;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.torviria.widget.navigation.VBottomNavigationView;

public class SpaceVBottomNavigationView extends VBottomNavigationView {

    public SpaceVBottomNavigationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SpaceVBottomNavigationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setLottieIcon(String str, int id, int defIcon, Drawable drawable) {
        // Any other drawable, null included, is dropped silently, and no static icon is set in its
        // place.
        if (drawable instanceof LottieDrawable) {
            this.u(str, id, defIcon, (LottieDrawable) drawable);
        }
    }

    public final void setLottieIconAt(int id, String str, int defIcon, int selectedIcon, Drawable drawable) {
        if (drawable instanceof LottieDrawable) {
            // The drawable is forwarded only when it is a LottieDrawable, as in setLottieIcon.
            this.T(id, str, defIcon, selectedIcon, (LottieDrawable) drawable);
        }
    }

    public final void setLottieIconDelegate(int id, String str, int defIcon, int selectedIcon, Drawable drawable) {
        // Identical to setLottieIconAt, with the same argument order.
        this.setLottieIconAt(id, str, defIcon, selectedIcon, drawable);
    }
}
