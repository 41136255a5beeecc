package app.cymetia;

import android.content.Context;
import android.graphics.RuntimeShader;

import app.display2.FileUtils2;

import com.vivo.space.service.devices.DeviceShaderUtils;

import com.vivo.systemlighteffect.R;

@Deprecated
public final class AmbientLightShader extends RuntimeShader {
    /**
     * Reads bubble_ambient_light and compiles it on each construction of this class.
     */
    public AmbientLightShader(Context context) {
        super(FileUtils2.readRawResourceText(R.raw.bubble_ambient_light, context));
    }

    public void setAlpha(float alpha) {
        // placeholder: the effect's tuned value is not in the tree (uniform name as in AlphaUniforms)
        setFloatUniform("uAlpha", alpha);
    }

    public void setStartPos() {
        // placeholder: the effect's tuned value is not in the tree
        setFloatUniform("startPos", 0f);
        // The other end of the range; no other call of this shader sets it.
        DeviceShaderUtils.setEndPosUniform(this);
    }

    public void setAlphas() {
        FusionUniforms.setStartAlpha(this);
        OpacityUniforms.setMidAlpha(this);
    }

    public void setMidPos() {
        MidPosUniforms.setMidPos(this);
    }

    public void setFusion() {
        // placeholder: the effect's tuned value is not in the tree
        setFloatUniform("fusion", 1f);
    }

    public void setOpacity() {
        // placeholder: the effect's tuned value is not in the tree
        setFloatUniform("opacity", 1f);
    }

    public void setColors() {
        // placeholder: the effect's tuned value is not in the tree (white)
        setFloatUniform("colors", 1f, 1f, 1f, 1f);
    }

    public void setResolution(int width, int height) {
        // placeholder: the effect's tuned value is not in the tree (uniform name as in ResolutionUniforms)
        setFloatUniform("iResolution", width, height);
    }
}
