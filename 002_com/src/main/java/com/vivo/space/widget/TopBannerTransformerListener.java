/*
 * Empty TransformListener implementation that overrides nothing.
 */
package com.vivo.space.widget;

final class TopBannerTransformerListener implements TopBannerTransformer.TransformListener {
    public TopBannerTransformerListener() {
    }
}
