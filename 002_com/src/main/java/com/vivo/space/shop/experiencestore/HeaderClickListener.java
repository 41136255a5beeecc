package com.vivo.space.shop.experiencestore;

import android.view.View;

/**
 * The address selector request goes only to a registered listener, but reportRetryClick runs on
 * every click either way.
 */
final class HeaderClickListener implements View.OnClickListener {
    final ExperienceStoreHeader header;

    HeaderClickListener(ExperienceStoreHeader header) {
        this.header = header;
    }

    @Override
    public final void onClick(View view) {
        ExperienceStoreHeader header = this.header;
        ExperienceStoreCallback listener = ExperienceStoreHeader.getListener(header);
        if (listener != null) {
            listener.onAddressSelectorRequest();
        }
        ExperienceStoreHeader.reportRetryClick(header);
    }
}
