package com.evmerel.account.oauth.activity;

import android.app.Activity;
import android.view.View;

/**
 * Base of the OAuth pages, which draw under a transparent status bar.
 */
public class BaseActivity extends Activity {

    /** Pads the view at the top of the page by the status bar's height, so its content stays below the bar. */
    protected final void setStatusBarViewLayout(View topView) {
        if (topView == null) {
            return;
        }
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
        topView.setPadding(topView.getPaddingLeft(), statusBarHeight, topView.getPaddingRight(),
                topView.getPaddingBottom());
    }
}
