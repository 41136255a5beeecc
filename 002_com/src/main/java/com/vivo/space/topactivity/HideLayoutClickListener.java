/*
 * Click handler for the hide layout: if a pull layout is set it is closed and reset, and every
 * pending message on the hide layout's delay handler is then dropped.
 */
package com.vivo.space.topactivity;

import android.view.View;

final class HideLayoutClickListener implements View.OnClickListener {

    private final HideLayout hideLayout;

    HideLayoutClickListener(final HideLayout hideLayout) {
        this.hideLayout = hideLayout;
    }

    @Override
    public void onClick(View v) {
        if (null != hideLayout.getPullLayout()) {
            ((PullLayout) hideLayout.getPullLayout()).closeAndReset();
        }
        hideLayout.getDelayHandler().removeCallbacksAndMessages(null);
    }
}
