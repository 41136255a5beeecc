/*
 * Hides the soft keyboard when the view's vertical scroll position drops by more than 20 pixels in
 * one change.
 */
package com.vivo.space.fenlalin.result;

import android.view.View;

import com.vivo.space.fenlalin.utils.KeyboardUtil;

final class ScrollChangeListener implements View.OnScrollChangeListener {

    final FenlaLinResultActivity activity;

    ScrollChangeListener(FenlaLinResultActivity fenlaLinResultActivity) {
        this.activity = fenlaLinResultActivity;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        // i4 is the old scrollY and i2 the new one, so 200 to 170 gives 30 and hides the keyboard,
        // while 200 to 185 gives 15 and does not; scrolling down never does.
        if (i4 - i2 > 20) {
            KeyboardUtil.hideSoftKeyboard(this.activity);
        }
    }
}
