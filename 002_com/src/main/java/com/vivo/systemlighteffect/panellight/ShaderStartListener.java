/*
 * Start listener that holds a LoadingLightPaint but does nothing in onStart, so registering it
 * leaves the paint unchanged.
 */
package com.vivo.systemlighteffect.panellight;

import lighteffect.animation.AnimationConfig;

final class ShaderStartListener implements AnimationConfig.StartListener {
    final LoadingLightPaint paint;

    ShaderStartListener(LoadingLightPaint paint) {
        this.paint = paint;
    }

    @Override
    public final void onStart() {
        // 开始时无需处理
    }
}
