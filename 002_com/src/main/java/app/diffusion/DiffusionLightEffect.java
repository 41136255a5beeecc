/*
 * Animates a diffusion mask drawn as a rectangle render node. The constructor binds a
 * ColorEffectView shader to the node's paint, and startAnimations registers four phases under id
 * 1003 on a BaseLightEffect. Each phase's updater holds this effect and, on every update, writes
 * shader values through its setters or setRadius.
 */
package app.diffusion;

import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.animation.PathInterpolator;

import com.vivo.systemlighteffect.R;
import com.vivo.systemlighteffect.base.BaseLightEffect;

import app.cymetia.ColorEffectView;
import app.cymetia.ColorUniforms5;
import app.cymetia.DiffusionEffectUtils;
import app.cymetia.DiffusionUniforms;
import app.cymetia.DiffusionUniforms2;
import app.cymetia.DirectionUniforms;
import app.cymetia.ShaderEffectUtils;
import app.render2.RenderTree;
import lighteffect.animation.AnimationConfig;

public final class DiffusionLightEffect extends RenderTree.RectNode {
    /**
     * RadiusLerpUpdater (start to current) and ExpandRadiusUpdater (current to end) read these on
     * every update; they are package-visible, so changing them affects later frames.
     */
    float mEndRadius;
    float mCurrentRadius;
    float mStartRadius;
    private final ColorEffectView mShader;

    public DiffusionLightEffect(Context context) {
        this(context, new Paint());
    }

    private DiffusionLightEffect(Context context, Paint paint) {
        super(paint);
        mStartRadius = 200.0F;
        mCurrentRadius = 200.0F;
        mEndRadius = 400.0F;
        mShader = new ColorEffectView(context, R.raw.background_diffusion_in);
        // Red, green and blue of 0 are all 0 and the alpha of WHITE is 255, so the color becomes
        // 0, 0, 0 at alpha 1.0.
        ColorUniforms5.setColor(mShader, (float) Color.red(0) / 255.0F, (float) Color.green(0) / 255.0F, (float) Color.blue(0) / 255.0F, (float) Color.alpha(Color.WHITE) / 255.0F);
        paint.setShader(mShader);
        // DST_IN keeps the pixels already drawn, scaled by the shader's alpha, so this node masks
        // rather than paints color.
        paint.setBlendMode(BlendMode.DST_IN);
    }

    static void setRadius(DiffusionLightEffect effect, float radius) {
        androidx.activity.h.c(effect.mShader, radius);
    }

    public final void startAnimations(BaseLightEffect effectGroup, final AnimationConfig.EndListener endListener) {
        // In the third and fourth configs the first integer (500, 250) equals the second integer
        // of the phase each continues. This chains scale/alpha and radius into two phases each.
        // Only the third config, which uses a different argument order, carries the end listener.
        effectGroup.addAnimation(1003, new AnimationConfig(0, 500, new PathInterpolator(0.78f, 0.0f, 0.92f, 0.47f), new HalfProgressUpdater(this), null));
        effectGroup.addAnimation(1003, new AnimationConfig(0, 250, new PathInterpolator(0.44f, 0.0f, 0.76f, 0.0f), new RadiusLerpUpdater(this), null));
        effectGroup.addAnimation(1003, new AnimationConfig(500, 750, new PathInterpolator(0.07f, 0.14f, 0.25f, 1.0f), null, new SecondHalfUpdater(this), new EndForwardingListener(endListener)));
        effectGroup.addAnimation(1003, new AnimationConfig(250, 250, new PathInterpolator(0.51f, 0.33f, 0.74f, 0.87f), new ExpandRadiusUpdater(this), null));
    }

    public final void setAlpha(float alpha) {
        ShaderEffectUtils.setDiffusionHeightScale(mShader, alpha);
    }

    public final void setOffset(float x, float y) {
        DiffusionUniforms.setDiffusionPos(mShader, x, y);
    }

    public final void setCenter(float x, float y) {
        DiffusionUniforms2.setDiffusionSize(mShader, x, y);
    }

    public final void setScale(float scale) {
        DiffusionEffectUtils.setDiffusionWidthScale(mShader, scale);
    }

    public final void reset() {
        DirectionUniforms.setEffectType(mShader);
    }
}
