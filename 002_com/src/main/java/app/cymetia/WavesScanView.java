/*
 * Shader view over the waves_scan_light_effect raw shader; helper classes in this package set its
 * hump, size, level, factor and alpha uniforms.
 */
package app.cymetia;

import android.content.Context;

import com.vivo.systemlighteffect.R;

import lighteffect.shader.ContextBaseView;

public final class WavesScanView extends ContextBaseView {
    public WavesScanView(Context context) {
        super(context, R.raw.waves_scan_light_effect);
    }
}
