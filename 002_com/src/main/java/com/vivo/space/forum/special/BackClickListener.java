/*
 * Click listener that calls onBackPressedForTitle on the SpecialDetailActivity passed to its
 * constructor on each click; the clicked view is ignored.
 */
package com.vivo.space.forum.special;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final SpecialDetailActivity activity;

    public BackClickListener(SpecialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = SpecialDetailActivity.DEFAULT_VALUE;
        this.activity.onBackPressedForTitle();
    }
}
