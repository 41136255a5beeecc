/*
 * Forwards each item chosen in the more-settings menu to the owning coverage view's static
 * onMoreSettingClick, unchanged and unfiltered.
 */
package com.vivo.space.live.view;

import com.vivo.space.live.fragment.MoreSettingItem;
import com.vivo.space.live.fragment.MoreSettingItemListener;

public final class MoreSettingsListener implements MoreSettingItemListener {
    final LivePageCoverageCustomView owner;

    MoreSettingsListener(LivePageCoverageCustomView owner) {
        this.owner = owner;
    }

    @Override
    public final void onMoreSettingItemSelected(MoreSettingItem item) {
        LivePageCoverageCustomView.onMoreSettingClick(this.owner, item);
    }
}
