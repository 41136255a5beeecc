/*
 * Fills a layer's geometry with per-vertex colours in OpenGL ES 3.0, adjusting brightness,
 * contrast and saturation, blending with an underlying texture, and optionally passing the result
 * through a 3D lookup table. The constructor builds the program and loads the LUT data named
 * LUT_SDR_TO_HDR; the LUT texture itself is created lazily on the first render when HDR is
 * enabled. onRender reads positions from RenderParam, colours from RenderData and on-screen
 * positions from the LayerRender, and derives base-texture coordinates from those positions. It
 * then binds the LUT to unit 1 and the base texture to unit 0 before drawing. release frees the
 * LUT texture, shaders and program.
 */
package com.vivo.videoeditorsdk.render;

import android.opengl.GLES20;
import android.opengl.GLES30;

import com.vivo.videoeditorsdk.api.ValueLogger;
import com.vivo.videoeditorsdk.theme.ColorEffect;
import com.vivo.videoeditorsdk.utils.CubeLutBuffer;
import com.vivo.videoeditorsdk.utils.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

class ColorRender extends RenderProgram {

    String TAG = "ColorRender";

    private int nProgram;
    private int nFragmentShaderID;
    private int nVertexShaderID;
    private int nAlpahHandle;
    private int nPositionHandle;
    private int nColorHandle;
    private int nMVPMatrixHandle;

    static final int COORDS_PER_VERTEX = 3;

    int nContrastHandle;
    int nBrightnessHandle;
    int nSaturationHandle;
    int nBlendBaseTextureHandle;
    int nBlendModeHandle;
    int nBlendBaseTextureCoordHandle;

    /**
     * Passes clip-space xy on as vPosition and forwards the per-vertex colour and base-texture
     * coordinate to the fragment code from GLSLCodeBuilderV3.
     */
    private final String vertexShaderCode =
            "#version 300 es\n" +
            "uniform mat4 uMVPMatrix;\n" +
            "in vec4 aPosition;\n" +
            "in vec4 aColor;\n" +
            "in vec4 aBlendBaseTextureCoord;\n" + // 用于混合纹理的纹理坐标
            "out vec4 vfragColor;\n" +
            "out vec2 vPosition;\n" +
            "out vec2 vBaseTextureCoord;\n" +
            "void main() {\n" +
            "    gl_Position = uMVPMatrix * aPosition;\n" +
            "    vfragColor = aColor;\n" +
            "    vPosition = gl_Position.xy;\n" +
            "    vBaseTextureCoord = aBlendBaseTextureCoord.xy;\n" +
            "}";

    private String fragmentShaderCode;

    public ColorRender(boolean isHdr) {
        is3DLutEnable = isHdr;

        fragmentShaderCode = GLSLCodeBuilderV3.getColorFragmentCode();

        loadProgram(vertexShaderCode, fragmentShaderCode);

        // If no LUT with this name is found, mRgbBuffer stays null and onRender never creates a
        // LUT texture, even when isHdr is true.
        CubeLutBuffer cubeLutBuffer = CubeLutBuffer.getCubeLut("LUT_SDR_TO_HDR");
        Logger.d(TAG, "ColorRender: isHdr " + isHdr);
        if (cubeLutBuffer != null) {
            mRgbBuffer = cubeLutBuffer.rgbBuffer;
            mLutSize = cubeLutBuffer.size;
        }
    }

    void loadProgram(String v, String f) {
        nVertexShaderID = GlUtil.loadShader(GLES20.GL_VERTEX_SHADER, v);
        // A failed compile returns early, leaving nProgram at 0 and the locations unset.
        if (nVertexShaderID == 0) {
            return;
        }
        nFragmentShaderID = GlUtil.loadShader(GLES20.GL_FRAGMENT_SHADER, f);
        if (nFragmentShaderID == 0) {
            return;
        }

        nProgram = GlUtil.createProgram(nVertexShaderID, nFragmentShaderID);
        GlUtil.checkGlError("createprogram");

        // These names must match the shader sources. A uniform the linked program does not use
        // yields location -1, which GL ignores on upload.
        nPositionHandle = GLES20.glGetAttribLocation(nProgram, "aPosition");
        GlUtil.checkLocation(nPositionHandle, "aPosition");
        nColorHandle = GLES20.glGetAttribLocation(nProgram, "aColor");
        GlUtil.checkLocation(nColorHandle, "aColor");
        nMVPMatrixHandle = GLES20.glGetUniformLocation(nProgram, "uMVPMatrix");

        GlUtil.checkGlError("uMVPMatrix");
        nAlpahHandle = GLES20.glGetUniformLocation(nProgram, "alpha");
        GlUtil.checkGlError("alpha");
        nContrastHandle = GLES20.glGetUniformLocation(nProgram, "contrast");
        GlUtil.checkGlError("contrast");
        nBrightnessHandle = GLES20.glGetUniformLocation(nProgram, "brightness");
        GlUtil.checkGlError("brightness");
        nSaturationHandle = GLES20.glGetUniformLocation(nProgram, "saturation");
        GlUtil.checkGlError("saturation");
        nBlendModeHandle = GLES20.glGetUniformLocation(nProgram, "blendMode");
        GlUtil.checkGlError("blendMode");
        nBlendBaseTextureHandle = GLES20.glGetUniformLocation(nProgram, "sBlendBaseTexture");
        GlUtil.checkGlError("sBlendBaseTexture");
        nBlendBaseTextureCoordHandle = GLES20.glGetAttribLocation(nProgram,
                "aBlendBaseTextureCoord");
        GlUtil.checkGlError("aTestTextureCoord");

        // lut 3d
        u3DLutSamplerLocation = GLES20.glGetUniformLocation(nProgram, "lut3dtex");
        GlUtil.checkGlError("lut3dtex");

        u3DLutSizeHandle = GLES20.glGetUniformLocation(nProgram, "LUT_SIZE");
        GlUtil.checkGlError("LUT_SIZE");

        enable3DLutHandle = GLES20.glGetUniformLocation(nProgram, "ENABLE_USE_3D_LUT");
        GlUtil.checkGlError("ENABLE_USE_3D_LUT");
    }

    ByteBuffer mRgbBuffer;
    int mLutSize;
    int mLutTexture;
    private int u3DLutSamplerLocation;
    int u3DLutSizeHandle;

    int enable3DLutHandle;
    /**
     * Set from isHdr in the constructor. It decides both whether a LUT texture is created and the
     * ENABLE_USE_3D_LUT value sent to the shader.
     */
    boolean is3DLutEnable;

    @Override
    void onRender(RenderParam param, RenderData renderData, RenderData timebase,
            LayerRender layerRender, int blendMode, int texture) {
        ColorEffect colorEffect = layerRender.getColorEffect();
        RenderMatrix matrix = layerRender.getRenderMatrix();

        GLES20.glUseProgram(nProgram);
        GlUtil.checkGlError("use program");

        GLES20.glEnableVertexAttribArray(nPositionHandle);
        GLES20.glVertexAttribPointer(nPositionHandle,
                param.getVertexCoords(),
                GLES20.GL_FLOAT,
                false,
                param.getVertexStride(),
                param.getVertexPositionBuffer());

        // lut 3d
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GlUtil.checkGlError("glActiveTexture: GL_TEXTURE1  ");

        // The LUT texture is created once, and mLutTexture stays positive afterwards so later
        // frames reuse it. When the LUT is off or missing, mLutTexture is 0 and the bind below
        // leaves unit 1 with no 3D texture.
        if (is3DLutEnable && mLutTexture <= 0 && mRgbBuffer != null) {
            mLutTexture = GlUtil.generate3DLutTextureID(mRgbBuffer, mLutSize);
        }

        GLES20.glBindTexture(GLES30.GL_TEXTURE_3D, mLutTexture);
        GlUtil.checkGlError("glBindTexture: mLutTexture  ");

        GLES20.glUniform1i(u3DLutSamplerLocation, 1);
        GlUtil.checkGlError("glUniform1i: u3DLutSamplerLocation: ");

        GLES20.glUniform1f(u3DLutSizeHandle, mLutSize);
        GlUtil.checkGlError("glUniform1f: u3DLutSizeHandle: ");

        GLES20.glUniform1i(enable3DLutHandle, is3DLutEnable ? 1 : 0);
        GlUtil.checkGlError("glUniform1f: enable3DLutHandle: ");

        // Final opacity is the product of the pass alpha and the layer effect alpha, for example
        // 0.5 times 0.8 gives 0.4.
        GLES20.glUniform1f(nAlpahHandle, param.alpha * colorEffect.getAlpha());
        GLES20.glUniformMatrix4fv(nMVPMatrixHandle, 1, false, matrix.getFinalMatrix(), 0);
        GlUtil.checkGlError("glUniformMatrix4fv");

        float[] tmp = new float[param.getVertexNumber() * 2];
        float[] vertexs = layerRender.getVertexPositionsOnScreen(param,
                matrix.getFinalMatrix().clone());
        // Positions arrive four floats per vertex, and only x and y are used, mapped from clip
        // range -1..1 to texture range 0..1. Both formulas reduce to (1 + v) / 2, so x = -1 gives
        // 0, x = 0.5 gives 0.75 and y = 1 gives 1. This lets each vertex sample the base texture
        // where it lands on screen.
        for (int i = 0; i < param.getVertexNumber(); i++) {
            tmp[i * 2] = (1.0f + vertexs[i * 4]) / 2.0f;
            tmp[i * 2 + 1] = 1.0f - (1.0f - vertexs[i * 4 + 1]) / 2.0f;
            if (Logger.getIsDebug()) {
                Logger.d(TAG, "base texture coord " + tmp[i * 2] +
                               "x" +
                               tmp[i * 2 + 1] +
                               " baseTexture " +
                               texture +
                               " blendMode "  +
                                blendMode);
            }
        }

        ByteBuffer vbb = ByteBuffer.allocateDirect(vertexs.length * 4);
        // GL reads client-side vertex arrays in native byte order, so the buffer is set to it
        // before being viewed as floats.
        vbb.order(ByteOrder.nativeOrder());
        FloatBuffer vertexTextureCoord = vbb.asFloatBuffer();
        vertexTextureCoord.put(tmp);
        vertexTextureCoord.position(0);

        // Colours come four floats per vertex, with a 16-byte stride, from the RenderData buffer.
        GLES20.glEnableVertexAttribArray(nColorHandle);
        GLES20.glVertexAttribPointer(nColorHandle, 4, GLES20.GL_FLOAT, false, 16,
                renderData.getColorBuffer());
        GlUtil.checkGlError("set vertex");

        GLES20.glUniform1f(nBrightnessHandle, colorEffect.getBirghtNess());
        GLES20.glUniform1f(nContrastHandle, colorEffect.getContrast());
        GLES20.glUniform1f(nSaturationHandle, colorEffect.getSaturation());
        GlUtil.checkGlError("set color effect");

        // blend base texture
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // The base texture goes on unit 0 while unit 1 still holds the LUT. The sampler uniforms
        // point at units 0 and 1 to match.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(nBlendBaseTextureHandle, 0);
        GLES20.glUniform1i(nBlendModeHandle, blendMode);
        GLES20.glVertexAttribPointer(nBlendBaseTextureCoordHandle, 2, GLES20.GL_FLOAT,
                false, 2 * 4, vertexTextureCoord);
        GLES20.glEnableVertexAttribArray(nBlendBaseTextureCoordHandle);

        // Draws lines when the RenderParam asks for them, and otherwise a triangle strip over the
        // same vertex count.
        GLES20.glDrawArrays(param.getIsDrawLine() ? GLES20.GL_LINES : GLES20.GL_TRIANGLE_STRIP, 0,
                param.getVertexNumber());
        GlUtil.checkGlError("draw array");
        // Disabling the three arrays keeps them from staying enabled for whichever program draws
        // next.
        GLES20.glDisableVertexAttribArray(nPositionHandle);
        GLES20.glDisableVertexAttribArray(nColorHandle);
        GLES20.glDisableVertexAttribArray(nBlendBaseTextureCoordHandle);
    }

    @Override
    void release() {
        // The texture is deleted only if it was created. Resetting to -1 means a later onRender
        // with the LUT enabled would create a new one.
        if (mLutTexture > 0) {
            removeTexutre(mLutTexture);
            mLutTexture = -1;
        }

        GLES20.glDeleteShader(nVertexShaderID);
        nVertexShaderID = 0;
        GLES20.glDeleteShader(nFragmentShaderID);
        nFragmentShaderID = 0;
        GLES20.glDeleteProgram(nProgram);
        nProgram = 0;
    }

    /**
     * Logs the ID, then deletes that single texture name.
     */
    public void removeTexutre(int texture) {
        ValueLogger.logWithValue(texture, "removeTexutre ", TAG);
        int[] textures = new int[1];
        textures[0] = texture;
        GLES20.glDeleteTextures(1, textures, 0);
    }

}
