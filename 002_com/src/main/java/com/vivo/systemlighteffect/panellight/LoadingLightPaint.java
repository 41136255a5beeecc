/*
 * Puts a diffusion shader into the paint of a render-tree rectangle node, sets the shader's color
 * uniform to opaque black (0, 0, 0, 1) and draws with DST_IN, so the node masks what is already
 * drawn by the source alpha. Listener classes in this package change the look through the
 * intensity field and the two static setters, which write spread and alpha uniforms into the
 * single shader instance.
 */
package com.vivo.systemlighteffect.panellight;

import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.Paint;

import com.vivo.systemlighteffect.R;
import com.vivo.systemlighteffect.smear.BorderUniforms;

import app.cymetia.AlphaUniforms;
import app.cymetia.DiffusionEffectView;
import app.cymetia.DiffusionProgressUniforms;
import app.render2.RenderTree;

/**
 * 负责组合和管理着色器
 */
public final class LoadingLightPaint extends RenderTree.RectNode {
    private final DiffusionEffectView diffusionShader;
    /**
     * Spread scale read by ShaderFadeListener and reset to 0 by the end callbacks; it is
     * package-private so those classes can reach it.
     */
    float intensity;

    public LoadingLightPaint(Context context) {
        this(context, new Paint());
    }

    // 画笔先交给父类，随后在此设置着色器
    private LoadingLightPaint(Context context, Paint paint) {
        super(paint);

        diffusionShader = new DiffusionEffectView(context, R.raw.loading_diffusion_shader);

        final float r = 0 / 255.0f;
        final float g = 0 / 255.0f;
        final float b = 0 / 255.0f;
        final float a = 255 / 255.0f;
        BorderUniforms.setColor(this.diffusionShader, r, g, b, a);
        paint.setShader(diffusionShader);
        paint.setBlendMode(BlendMode.DST_IN);
    }

    static void setDiffusionAlpha(LoadingLightPaint paint, float alpha){
        AlphaUniforms.setAlpha(paint.diffusionShader, alpha);
    }

    static void setDiffusionSpread(LoadingLightPaint paint, float spread){
        DiffusionProgressUniforms.setDiffusionProgress(paint.diffusionShader, spread);
    }
}
