/*
 * Decorator that scales the render matrix for its children and can wrap them in a blend mode. The
 * matrix is pushed before and popped after the children render, so the scale does not reach
 * siblings. The scale value can be plain, one value shared by all axes, or set per axis.
 */
package com.vivo.videoeditorsdk.theme;

import com.vivo.videoeditorsdk.render.BlendMode;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderMatrix;

public class Scale extends Decorator {
    public final static String TAG = "Scale";
    Vector4f mScaleValue;
    String mType;
    int nBlendMode = 0;

    public void setScaleValue(Vector4f value) {
        this.mScaleValue = value;
    }

    public void setSeparatedScaleValue(int index, Vector4f value) {
        // Switching to per-axis values discards any plain or uniform value set earlier. Axes not
        // yet set read as 1.0.
        if (mScaleValue == null || ! (mScaleValue instanceof SeparatedValue)) {
            mScaleValue = new SeparatedValue();
        }
        ((SeparatedValue)mScaleValue).setValue(index, value);
    }

    public void setType(String type) {
        this.mType = type;
    }

    public void setUniformScaleValue(Vector4f value) {
        mScaleValue = new UniformScaleValue(value);
    }

    class UniformScaleValue implements Vector4f {
        Vector4f mUniformValue;
        UniformScaleValue(Vector4f value) {
            mUniformValue = value;
        }

        @Override
        public float getFloatValue(int index) {
            // Every axis reads component 0 of the wrapped value, so x, y and z scale by the same
            // factor.
            return mUniformValue.getFloatValue(0);
        }
    }

    class SeparatedValue implements  Vector4f {
        Vector4f[] separatedValues = new Vector4f[3];

        @Override
        public float getFloatValue(int index) {
            // The index must be 0 to 2. An unset axis returns 1.0, so it stays unscaled.
            if (separatedValues[index] == null) {
                return 1.0f;
            }
            return separatedValues[index].getFloatValue(0);
        }

        void setValue(int index, Vector4f animatedValue) {
            separatedValues[index] = animatedValue;
        }
    }

    @Override
    public void renderFrame(LayerRender layerRender, int time, int maxTime) {
        RenderMatrix renderMatrix = layerRender.getRenderMatrix();
        renderMatrix.pushMatrix();
        if (mScaleValue != null) {
            // Type "mask" skips the scale but still pushes the matrix and applies the blend.
            if (mType == null || !mType.equals("mask")) {
                renderMatrix.scale(mScaleValue.getFloatValue(0), mScaleValue.getFloatValue(1), mScaleValue.getFloatValue(2));
            }
        }
        // Blend mode 0 means no blending. setCompmode sets any other mode.
        if (nBlendMode != 0) {
            layerRender.blendStart(nBlendMode);
        }
        renderChildren(layerRender, time, maxTime);
        if (nBlendMode != 0) {
            layerRender.blendEnd();
        }

        renderMatrix.popMatrix();
    }

    public void setCompmode(String compMode) {
        nBlendMode = BlendMode.getBlendModeID(compMode);
    }
}
