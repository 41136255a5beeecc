package com.vivo.space.utils;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * The soft keyboard as the older post editors see it: whether it is up, and whether typed text
 * holds only what the forum stores (the keyboard's emoji, characters beyond the basic plane, are
 * not stored; the app's own faces are text codes and pass).
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /** True when the soft keyboard is shown over the window that holds view. */
    public static boolean isShowing(View view) {
        if (view == null) {
            return false;
        }
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
        return insets != null && insets.isVisible(WindowInsetsCompat.Type.ime());
    }

    public static boolean checkTitle(String title) {
        return isStorable(title);
    }

    public static boolean checkContent(String content) {
        return isStorable(content);
    }

    private static boolean isStorable(String text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (Character.isSurrogate(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
