/*
 * Public click handler for NewProductVideoHorNoProductLayout that reads the embedded video's play
 * progress when clicked and passes it to handleBannerClick.
 */
package com.vivo.space.widget.newproduct;

import android.view.View;

public final class HorNoProductClickListener implements View.OnClickListener {
    public final NewProductVideoHorNoProductLayout layout;

    public HorNoProductClickListener(NewProductVideoHorNoProductLayout newProductVideoHorNoProductLayout) {
        this.layout = newProductVideoHorNoProductLayout;
    }

    @Override
    public final void onClick(View view) {
        this.layout.handleBannerClick(this.layout.videoLayout.getPlayProgress());
    }
}
