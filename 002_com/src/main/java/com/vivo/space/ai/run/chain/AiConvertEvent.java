package com.vivo.space.ai.run.chain;

import com.vivo.space.jsonparser.data.ProductBannerData;

/**
 * The AI recommendation's banner changed: visible means it was tapped and opens its banner,
 * otherwise its exposure is reported.
 */
public final class AiConvertEvent {
    private final boolean visible;
    private final ProductBannerData banner;

    public AiConvertEvent(boolean visible, ProductBannerData banner) {
        this.visible = visible;
        this.banner = banner;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final ProductBannerData getBanner() {
        return this.banner;
    }
}
