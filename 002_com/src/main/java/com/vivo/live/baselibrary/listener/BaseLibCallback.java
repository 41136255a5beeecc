/*
 * Lets a caller supply a regular and a bold typeface.
 */
package com.vivo.live.baselibrary.listener;

import android.graphics.Typeface;

public interface BaseLibCallback {
    Typeface getNormalTypeface();
    Typeface getBoldTypeface();
}
