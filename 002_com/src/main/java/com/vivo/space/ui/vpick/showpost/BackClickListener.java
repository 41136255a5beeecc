/*
 * Forwards a tap on the header back button to the detail activity's onBackPressedForTitle, and
 * holds no other state.
 */
package com.vivo.space.ui.vpick.showpost;

import android.view.View;

/**
 * <p>头部返回按钮点击监听器</p>
 */
final class BackClickListener implements View.OnClickListener {
    final VPickShowPostDetailActivity activity;

    BackClickListener(VPickShowPostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressedForTitle();
    }
}
