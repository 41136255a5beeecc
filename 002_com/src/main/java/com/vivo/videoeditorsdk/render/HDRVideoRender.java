/*
 * Converts an HDR video frame held in a GL texture into SDR output by drawing one full-viewport
 * quad through a fragment shader that is assembled when the object is built. The constructor picks
 * the transfer-curve snippets (HLG for 7, ST2084 for anything else) and compiles the program. It
 * then looks up the attribute and uniform locations and fills the quad buffers. Each onRender
 * overload funnels into the private seven-argument one, which binds the texture, uploads the
 * matrices and luminance limits, and draws. All methods issue GLES20 calls, so the GL context that
 * owns the program must be current, and release must come last.
 */
package com.vivo.videoeditorsdk.render;

import android.opengl.GLES20;

import androidx.collection.e_2;
import androidx.constraintlayout.core.state.c_2;

import com.vivo.videoeditorsdk.api.ValueLogger;
import com.vivo.videoeditorsdk.layer.FloatBufferUtils;
import com.vivo.videoeditorsdk.media.HDR2SDRParameter;
import com.vivo.videoeditorsdk.utils.MatrixUtils;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public class HDRVideoRender implements Render {
    public static final int COLOR_TRANSFER_HLG = 7;
    public static final int COLOR_TRANSFER_ST2084 = 6;
    public static final float DefaultMaxContentLuminance = 1000.0f;
    public static final float DefaultMaxMasteringLuminance = 1000.0f;
    /**
     * Below 0.5 the code value is squared and divided by 3; above it, an exponential is used. A
     * code value of 1.0 gives (exp((1-0.55991)/0.17883)+0.28467)/12 ≈ 1.0, so the output is
     * relative linear light in 0..1.
     */
    private static final String EOTF_HLG = "highp float EOTF_channel(const highp float channel) {\n    const highp float a = 0.17883277;\n    const highp float b = 0.28466892;\n    const highp float c = 0.55991073;\n    return channel <= 0.5 ? channel * channel / 3.0 : (exp((channel - c) / a) + b) / 12.0;\n}\nvec3 EOTF(const highp vec3 color) {\n    return vec3(EOTF_channel(color.r), EOTF_channel(color.g), EOTF_channel(color.b));\n}\n";
    /**
     * The result is linear light as a fraction of the 10000 scale. The clamp keeps pow defined for
     * out-of-range inputs, and max(..., 0) keeps small codes from producing a negative numerator.
     */
    private static final String EOTF_ST2084 = "vec3 EOTF(const highp vec3 color) {\n  const highp float m1 = (2610.0 / 4096.0) / 4.0;\n  const highp float m2 = (2523.0 / 4096.0) * 128.0;\n  const highp float c1 = (3424.0 / 4096.0);\n  const highp float c2 = (2413.0 / 4096.0) * 32.0;\n  const highp float c3 = (2392.0 / 4096.0) * 32.0;\n  highp vec3 tmp = pow(clamp(color, 0.0, 1.0), 1.0 / vec3(m2));\n  tmp = max(tmp - c1, 0.0) / (c2 - c3 * tmp);\n  return pow(tmp, 1.0 / vec3(m1));\n}\n";
    private static final String FragmentShader_ExternalOES_HEADR = "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nuniform samplerExternalOES texture;\nvarying vec2 v_TexCoordinate;\nuniform float displayMaxLuminance;\nuniform float maxMasteringLumi;\nuniform float maxContentLumi;\nuniform mat4 inputTransformMatrix;\nuniform mat4 outputTransformMatrix;\n";
    private static final String FragmentShader_HEADR_Variables = "varying vec2 v_TexCoordinate;\nuniform float displayMaxLuminance;\nuniform float maxMasteringLumi;\nuniform float maxContentLumi;\nuniform mat4 inputTransformMatrix;\nuniform mat4 outputTransformMatrix;\n";
    /**
     * Reading from the innermost call outward: decode, input matrix, absolute-nit scaling, tone
     * map, divide by display peak, output matrix, then sRGB encode. Alpha is forced opaque.
     */
    private static final String FragmentShader_MAIN = "void main () {\n  gl_FragColor = texture2D(texture, v_TexCoordinate);\n  gl_FragColor.a = 1.0;\n  gl_FragColor.rgb = OETF(OutputTransform(NormalizeLuminance(ToneMap(ScaleLuminance(InputTransform(EOTF(gl_FragColor.rgb)))))));\n}\n";
    private static final String FragmentShader_Texture2D_HEADR = "precision mediump float;\nuniform sampler2D texture;\nvarying vec2 v_TexCoordinate;\nuniform float displayMaxLuminance;\nuniform float maxMasteringLumi;\nuniform float maxContentLumi;\nuniform mat4 inputTransformMatrix;\nuniform mat4 outputTransformMatrix;\n";
    /**
     * With the constructor's matrices, the y output is 0.2627R + 0.677998G + 0.059302B, so color.y
     * in ScaleLuminance and ToneMap is that weighted sum. The clamp keeps every component in 0..1.
     */
    private static final String InputTransform = "highp vec3 InputTransform(const highp vec3 color) {\n    return clamp(vec3(inputTransformMatrix * vec4(color, 1.0)), 0.0, 1.0);\n}\n";
    private static final String NormalizeLuminance = "highp vec3 NormalizeLuminance(highp vec3 color) {\n  return color / displayMaxLuminance;\n}\n";
    private static final String OETF = "float OETF_sRGB(const float linear) {\n    return linear <= 0.0031308 ? linear * 12.92 : (pow(linear, 1.0 / 2.4) * 1.055) - 0.055;\n}\nvec3 OETF_sRGB(const vec3 linear) {\n    return vec3(OETF_sRGB(linear.r), OETF_sRGB(linear.g), OETF_sRGB(linear.b));\n}\nvec3 OETF(const vec3 linear) {\n    return sign(linear.rgb) * OETF_sRGB(abs(linear.rgb));\n}\n";
    private static final String OutputTransform = "highp vec3 OutputTransform(const highp vec3 color) {\n    return clamp(vec3(outputTransformMatrix * vec4(color, 1.0)), 0.0, 1.0);\n}\n";
    /**
     * Multiplying every channel by Y^0.2 makes the luminance Y^1.2 before scaling to a 1000 peak.
     * For example, Y=1 gives 1000 and Y=0.5 gives about 435.
     */
    private static final String ScaleLuminance_HLG = "highp vec3 ScaleLuminance(highp vec3 color) {\n    return color * 1000.0 * pow(color.y, 0.2);\n}\n";
    /**
     * A full-scale decoded value of 1.0 becomes 10000.
     */
    private static final String ScaleLuminance_ST2084 = "highp vec3 ScaleLuminance(highp vec3 color) {\n  return color * 10000.0;\n}\n";
    /**
     * When the input peak fits the display, the colour is just scaled up. Otherwise a curve is
     * used, e.g. mastering=content=1000 and display=500 gives x1=y1=375, x2=687.5 and y2=468.75.
     * Below 10 the slope is 1.7, from 10 to 375 the mapping is linear to (375,375), then two
     * Hermite pieces reach (1000,500). The final division only runs when clamped nits ≥ 10, so
     * color.y is nonzero there. Scaling by nits/color.y keeps the channel ratios.
     */
    private static final String ToneMap = "highp vec3 ToneMap(highp vec3 color) {\n  float maxInLumi = min(maxMasteringLumi, maxContentLumi);\n  float maxOutLumi = displayMaxLuminance;\n  highp float nits = color.y;\n  nits = clamp(nits, 0.0, maxInLumi);\n  if (maxInLumi <= maxOutLumi) {\n    return color * (maxOutLumi / maxInLumi);\n  } else {\n    const float x0 = 10.0;\n    const float y0 = 17.0;\n    float x1 = maxOutLumi * 0.75;\n    float y1 = x1;\n    float x2 = x1 + (maxInLumi - x1) / 2.0;\n    float y2 = y1 + (maxOutLumi - y1) * 0.75;\n    float h12 = x2 - x1;\n    float h23 = maxInLumi - x2;\n    float m1 = (y2 - y1) / h12;\n    float m3 = (maxOutLumi - y2) / h23;\n    float m2 = (m1 + m3) / 2.0;\n    if (nits < x0) {\n      float slope = y0 / x0;\n      return color * slope;\n    } else if (nits < x1) {\n      float slope = (y1 - y0) / (x1 - x0);\n      nits = y0 + (nits - x0) * slope;\n    } else if (nits < x2) {\n      float t = (nits - x1) / h12;\n      nits = (y1 * (1.0 + 2.0 * t) + h12 * m1 * t) * (1.0 - t) * (1.0 - t) +\n         (y2 * (3.0 - 2.0 * t) + h12 * m2 * (t - 1.0)) * t * t;\n    } else {\n      float t = (nits - x2) / h23;\n      nits = (y2 * (1.0 + 2.0 * t) + h23 * m2 * t) * (1.0 - t) * (1.0 - t) +\n         (maxOutLumi * (3.0 - 2.0 * t) + h23 * m3 * (t - 1.0)) * t * t;\n    }\n  }\n  return color * (nits / color.y);\n}\n";
    private static final String vertexShaderCode = "attribute vec4 vPosition;attribute vec4 vTexCoordinate;uniform mat4 textureTransform;varying vec2 v_TexCoordinate;void main() {   v_TexCoordinate = (textureTransform * vTexCoordinate).xy;   gl_Position = vPosition;}";
    /**
     * Uploaded with transpose false, so each run of four values is one column of the matrix.
     */
    public static final float[] mBt2020ToXyz = {0.636958f, 0.2627f, 0.0f, 0.0f, 0.144617f, 0.677998f, 0.028073f, 0.0f, 0.168881f, 0.059302f, 1.060985f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f};
    public static final float[] mXyzToSrgb = {3.24097f, -0.969244f, 0.05563f, 0.0f, -1.537383f, 1.875968f, -0.203977f, 0.0f, -0.498611f, 0.041555f, 1.056971f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f};
    String TAG = HDRVideoRender.class.getSimpleName();
    /**
     * Selects both the sampler type in the shader header and the texture target bound in onRender;
     * the two must agree.
     */
    boolean isExternalImage = true;
    /**
     * These stay identity unless the transfer is 6 or 7.
     */
    private float[] mInputTransformMatrix = MatrixUtils.MatrixIdentify.clone();
    private float[] mOutputTransformMatrix = MatrixUtils.MatrixIdentify.clone();
    int nProgram;
    int nVertexShaderID;
    int nFragmentShaderID;
    int nTextureTransformMatrixHandle;
    int nInputTransformMatrixHandle;
    int nOutputTransformMatrixHandle;
    int nMasteringLumiHandle;
    int nContentLumiHandle;
    int nDisplayMaxLumiHandle;
    int naPositionHandle;
    int naTexCoorHandle;
    FloatBuffer mVertexBuffer;
    FloatBuffer mTexCoorBuffer;

    public HDRVideoRender() {
        // 6 is the ST2084 transfer.
        this(6);
    }

    public HDRVideoRender(boolean isExternalImage) {
        this(isExternalImage, 6);
    }

    public HDRVideoRender(int colorTransfer) {
        this(true, colorTransfer);
    }

    public void onRender(int textureId, float[] textureTransform, int width, int height) {
        // The literal 0 is an int, so this resolves to the public int overload, not the private
        // float one.
        onRender(textureId, textureTransform, width, height, 0);
    }

    @Override
    public void release() {
        String tag = this.TAG;
        c_2.a(new StringBuilder("deleting program "), this.nProgram, tag);
        // Shaders and program are deleted and their ids zeroed; the object cannot draw
        // meaningfully afterwards.
        GLES20.glDeleteShader(this.nVertexShaderID);
        this.nVertexShaderID = 0;
        GLES20.glDeleteShader(this.nFragmentShaderID);
        this.nFragmentShaderID = 0;
        GLES20.glDeleteProgram(this.nProgram);
        this.nProgram = 0;
    }

    @Override
    public void onRender(int textureId, float[] textureTransform, int width, int height, int reserved) {
        // Mastering and content peaks are fixed at 1000, and the display peak comes from
        // HDR2SDRParameter.
        onRender(textureId, textureTransform, width, height, 1000.0f, 1000.0f, HDR2SDRParameter.getHDR10_DisplayMaxLuminance());
    }

    public HDRVideoRender(boolean isExternalImage, int colorTransfer) {
        ValueLogger.logWithValue(colorTransfer, "color-transfer is ", TAG);
        this.isExternalImage = isExternalImage;
        // 35633 is GL_VERTEX_SHADER. On a compile failure the constructor returns early, leaving
        // nProgram at 0 and both buffers unset.
        this.nVertexShaderID = GlUtil.loadShader(35633, vertexShaderCode);
        if (this.nVertexShaderID == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // The external-image header must come first because it carries the #extension directive
        // that samplerExternalOES needs.
        sb.append(this.isExternalImage ? FragmentShader_ExternalOES_HEADR : FragmentShader_Texture2D_HEADR);
        sb.append("\n");
        // Only 7 selects HLG; every other value, including unknown ones, gets the ST2084 curve.
        if (colorTransfer == 7) {
            sb.append(EOTF_HLG);
            sb.append("\n");
            sb.append(ScaleLuminance_HLG);
            sb.append("\n");
        } else {
            sb.append(EOTF_ST2084);
            sb.append("\n");
            sb.append(ScaleLuminance_ST2084);
            sb.append("\n");
        }
        // The snippets are appended in dependency order, because GLSL ES needs a function declared
        // before main calls it.
        sb.append(InputTransform);
        sb.append("\n");
        sb.append(ToneMap);
        sb.append("\n");
        sb.append(NormalizeLuminance);
        sb.append("\n");
        sb.append(OutputTransform);
        sb.append("\n");
        sb.append(OETF);
        sb.append("\n");
        sb.append(FragmentShader_MAIN);
        sb.append("\n");
        String fragmentShader = sb.toString();
        // 35632 is GL_FRAGMENT_SHADER.
        this.nFragmentShaderID = GlUtil.loadShader(35632, fragmentShader);
        if (this.nFragmentShaderID == 0) {
            return;
        }
        // The matrix arrays are assigned by reference, so the instances share the static arrays.
        if (colorTransfer == 7 || colorTransfer == 6) {
            this.mInputTransformMatrix = mBt2020ToXyz;
            this.mOutputTransformMatrix = mXyzToSrgb;
        }
        this.nProgram = GlUtil.createProgram(this.nVertexShaderID, this.nFragmentShaderID);
        this.naPositionHandle = GLES20.glGetAttribLocation(this.nProgram, "vPosition");
        this.naTexCoorHandle = GLES20.glGetAttribLocation(this.nProgram, "vTexCoordinate");
        this.nTextureTransformMatrixHandle = GLES20.glGetUniformLocation(this.nProgram, "textureTransform");
        this.nInputTransformMatrixHandle = GLES20.glGetUniformLocation(this.nProgram, "inputTransformMatrix");
        this.nOutputTransformMatrixHandle = GLES20.glGetUniformLocation(this.nProgram, "outputTransformMatrix");
        GlUtil.checkGlError("textureTransform");
        this.nMasteringLumiHandle = GLES20.glGetUniformLocation(this.nProgram, "maxMasteringLumi");
        this.nContentLumiHandle = GLES20.glGetUniformLocation(this.nProgram, "maxContentLumi");
        this.nDisplayMaxLumiHandle = GLES20.glGetUniformLocation(this.nProgram, "displayMaxLuminance");
        GlUtil.checkGlError("displayMaxLuminance");
        // 48 bytes hold 12 floats: four vertices of x, y, z. Listed in triangle-strip order
        // (bottom-left, bottom-right, top-left, top-right), they cover clip space.
        this.mVertexBuffer = FloatBufferUtils.toFloatBuffer(ByteBuffer.allocateDirect(48));
        this.mVertexBuffer.put(new float[]{-1.0f, -1.0f, 0.0f, 1.0f, -1.0f, 0.0f, -1.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f});
        this.mVertexBuffer.position(0);
        // 32 bytes hold 8 floats: one u, v pair for each vertex above, so the texture's 0..1 range
        // maps onto the quad before textureTransform is applied.
        this.mTexCoorBuffer = FloatBufferUtils.toFloatBuffer(ByteBuffer.allocateDirect(32));
        this.mTexCoorBuffer.put(new float[]{-0.0f, -0.0f, 1.0f, -0.0f, -0.0f, 1.0f, 1.0f, 1.0f});
        this.mTexCoorBuffer.position(0);
    }

    /**
     * Uses the same fixed 1000 mastering and content peaks as the public overload, with a
     * caller-chosen display peak.
     */
    private void onRender(int textureId, float[] textureTransform, int width, int height, float displayMaxLuminance) {
        onRender(textureId, textureTransform, width, height, 1000.0f, 1000.0f, displayMaxLuminance);
    }

    private void onRender(int textureId, float[] textureTransform, int width, int height, float maxMasteringLuminance, float maxContentLuminance, float displayMaxLuminance) {
        String tag = this.TAG;
        androidx.constraintlayout.core.state.e_2.a(e_2.a(textureId, width, "onRender texture id ", " size ", "x"), height, tag);
        // The viewport matches the caller's target size, so the quad fills the whole output.
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(this.nProgram);
        GlUtil.checkGlError("glUseProgram");
        // 33984 is GL_TEXTURE0. The texture sampler uniform is never set, so it keeps its default
        // unit 0, matching this binding.
        GLES20.glActiveTexture(33984);
        if (this.isExternalImage) {
            // 36197 is GL_TEXTURE_EXTERNAL_OES; 3553 below is GL_TEXTURE_2D.
            GLES20.glBindTexture(36197, textureId);
        } else {
            GLES20.glBindTexture(3553, textureId);
        }
        GlUtil.checkGlError("glBindTexture");
        GLES20.glUniformMatrix4fv(this.nTextureTransformMatrixHandle, 1, false, textureTransform, 0);
        GLES20.glUniformMatrix4fv(this.nInputTransformMatrixHandle, 1, false, this.mInputTransformMatrix, 0);
        GLES20.glUniformMatrix4fv(this.nOutputTransformMatrixHandle, 1, false, this.mOutputTransformMatrix, 0);
        GlUtil.checkGlError("uTextureTransform");
        GLES20.glEnableVertexAttribArray(this.naPositionHandle);
        // 5126 is GL_FLOAT. A stride of 12 bytes is three floats per vertex, and the texture
        // coordinates below use 8 bytes for two floats.
        GLES20.glVertexAttribPointer(this.naPositionHandle, 3, 5126, false, 12, this.mVertexBuffer);
        GLES20.glEnableVertexAttribArray(this.naTexCoorHandle);
        GLES20.glVertexAttribPointer(this.naTexCoorHandle, 2, 5126, false, 8, this.mTexCoorBuffer);
        GLES20.glUniform1f(this.nMasteringLumiHandle, maxMasteringLuminance);
        GLES20.glUniform1f(this.nContentLumiHandle, maxContentLuminance);
        // displayMaxLuminance is used both by ToneMap and by NormalizeLuminance, so a zero value
        // would make the normalising divide undefined.
        GLES20.glUniform1f(this.nDisplayMaxLumiHandle, displayMaxLuminance);
        // 5 is GL_TRIANGLE_STRIP; four vertices draw the quad as two triangles.
        GLES20.glDrawArrays(5, 0, 4);
        GlUtil.checkGlError("ExternalImageRender glDrawArrays");
        GLES20.glDisableVertexAttribArray(this.naPositionHandle);
        GLES20.glDisableVertexAttribArray(this.naTexCoorHandle);
        // The same target chosen at bind time is unbound, and the program is then unset, so later
        // GL users start from a cleared state.
        if (this.isExternalImage) {
            GLES20.glBindTexture(36197, 0);
        } else {
            GLES20.glBindTexture(3553, 0);
        }
        GLES20.glUseProgram(0);
        GlUtil.checkGlError("onRender end");
    }
}
