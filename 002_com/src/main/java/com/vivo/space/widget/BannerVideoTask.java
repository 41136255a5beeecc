/*
 * Listens for Vcard info changes under the key passed to the superclass, and refreshes the banner
 * video's sound icon each time that info changes.
 */
package com.vivo.space.widget;

import app.vcard.SpaceVcardUtils;

final class BannerVideoTask
        extends SpaceVcardUtils.VcardInfoListener {
    final BannerVideoView bannerVideoView;

    BannerVideoTask(BannerVideoView view, String key) {
        super(key);
        bannerVideoView = view;
    }

    @Override
    public final void onInfoChanged() {
        BannerVideoView.refreshSoundIcon(bannerVideoView);
    }
}
