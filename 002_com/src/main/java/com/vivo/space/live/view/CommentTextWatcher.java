/*
 * Re-checks the shop purchase count each time the watched text changes. Only afterTextChanged does
 * any work: it reads the count from the shop controller's count input, updates the valid and max
 * flags, and then refreshes the controller.
 */
package com.vivo.space.live.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.vivo.space.live.controller.LiveShopController;

public final class CommentTextWatcher implements TextWatcher {
    final LivePageCoverageCustomView view;

    CommentTextWatcher(LivePageCoverageCustomView livePageCoverageCustomView) {
        this.view = livePageCoverageCustomView;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        LiveShopController shopController = LivePageCoverageCustomView.getShopController(view);
        int count = LivePageCoverageCustomView.getShopController(view).getCountInput().getCount();
        // 数量在 1 到 100 之间才有效
        shopController.setCountValid(1 <= count && count < 101);
        // The max flag turns on at 100 or more, so a count of 100 is valid and also marks the
        // maximum, while 101 is invalid and at the maximum.
        LivePageCoverageCustomView.getShopController(view).getCountInput().setMaxReached(LivePageCoverageCustomView.getShopController(view).getCountInput().getCount() >= 100);
        // The refresh runs last, so it sees both updated flags.
        LivePageCoverageCustomView.getShopController(view).refresh();
    }
}
