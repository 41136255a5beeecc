/*
 * Forwards each item picked from the more settings list to the coverage view's static
 * onMoreSettingClick, passing the view and the chosen item unchanged.
 */
package com.vivo.space.live.view;

import com.vivo.space.live.fragment.MoreSettingItem;
import com.vivo.space.live.fragment.MoreSettingItemListener;

public final class MoreSettingListener implements MoreSettingItemListener {
    final LivePageCoverageCustomView view;

    MoreSettingListener(LivePageCoverageCustomView livePageCoverageCustomView) {
        this.view = livePageCoverageCustomView;
    }

    @Override
    public final void onMoreSettingItemSelected(MoreSettingItem moreSettingItem) {
        LivePageCoverageCustomView.onMoreSettingClick(view, moreSettingItem);
    }
}
