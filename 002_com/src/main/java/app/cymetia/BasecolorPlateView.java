/*
 * Draws the base color plate effect from the base_color_plate_effect raw shader, filling its
 * uniforms from a BallColorPlate. The constructor seeds the ball count, the color filter's
 * saturation and brightness, and a self hard light of 0. Each updateFrame call advances the plate
 * by wall-clock time, then copies its ball positions, colors, background color and ball count to
 * the shader. setSize forwards the screen size to the plate.
 */
package app.cymetia;

import android.content.Context;

import com.vivo.systemlighteffect.R;
import com.vivo.systemlighteffect.basecolorplate.BallColorPlate;
import com.vivo.systemlighteffect.basecolorplate.BallColorShaderManager;

import lighteffect.shader.ContextBaseView;

public final class BasecolorPlateView extends ContextBaseView {
    private final BallColorPlate colorPlate;

    public BasecolorPlateView(Context context, int shaderName, float brightness) {
        super(context, R.raw.base_color_plate_effect);

        colorPlate = new BallColorPlate(context, shaderName, brightness);
        // Starts at 8 balls; each updateFrame replaces this with the plate's own count.
        BallNumUniforms.setActualBallNum(this, 8);
        BallColorShaderManager.ColorFilter2 filter = colorPlate.getColorFilter();
        SaturationUniforms.setSaturation(this, filter.saturation);
        HdrBrightnessUniforms.setBrightness(this, filter.brightness);
        HardLightUniforms.setSelfHardLight(this, 0);
    }

    public final void release() {
        colorPlate.getClass();
    }

    public final void setSize(int screenWidth, int screenHeight) {
        colorPlate.updateScreenSize(screenWidth, screenHeight);
    }

    public final void updateFrame() {
        BallColorShaderManager.getInstance().getClass();
        // Wraps the clock into 0 to 199999 ms so the cast to int stays small; e.g. a clock reading
        // of 400123 ms gives 123.
        int time = (int) (System.currentTimeMillis() % 200000);
        colorPlate.updateFrame(time);
        BallUniforms.setBallPosAndR(this, colorPlate.getScaledColors());
        // Fully qualified because this package has its own BallUniforms class.
        app.shader.BallUniforms.setBallColor(this, colorPlate.getColors());
        app.shader.BackgroundUniforms.setBackColor(this, colorPlate.getExtraColor());
        BallNumUniforms.setActualBallNum(this, colorPlate.getBallCount());
    }
}
