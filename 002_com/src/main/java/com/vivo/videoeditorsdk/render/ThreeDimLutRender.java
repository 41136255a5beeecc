/*
 * Draws one textured full-screen quad through a GLES 3 program that can remap each pixel's colour
 * through a 3D lookup table and then multiply it by a fixed 3x3 matrix. The constructor compiles
 * and links the program, fills the vertex and texture-coordinate buffers, looks up uniform
 * locations and keeps the LUT bytes and size from the CubeLutBuffer. onRender binds the input
 * frame on unit 0. On first use it also builds the 3D LUT texture from the stored bytes on unit 1,
 * then sets the switches and draws. release deletes the GL objects, and every step needs a GL
 * context current on the calling thread.
 */
package com.vivo.videoeditorsdk.render;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLES30;

import com.vivo.videoeditorsdk.api.ValueLogger;
import com.vivo.videoeditorsdk.layer.FloatBufferUtils;
import com.vivo.videoeditorsdk.utils.CubeLutBuffer;
import com.vivo.videoeditorsdk.utils.Logger;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public class ThreeDimLutRender implements Render {

    /**
     * Each vertex in both attribute arrays holds three floats, so one vertex takes 3 * 4 = 12
     * bytes.
     */
    static final int COORDS_PER_VERTEX = 3;
    public static final String TAG = "ThreeDimLutRender";
    /**
     * Clip-space corners in triangle-strip order (top-left, top-right, bottom-left, bottom-right),
     * so the four vertices cover the whole viewport as two triangles.
     */
    static float squareCoords[] = {
            -1.0f, 1.0f, 0.0f,
            1.0f, 1.0f, 0.0f,
            -1.0f, -1.0f, 0.0f,
            1.0f, -1.0f, 0.0f
    };
    /**
     * Edge length N of the N x N x N lookup table. It stays 0 until a CubeLutBuffer or setLutSize
     * supplies it, and is sent to the shader as LUT_SIZE.
     */
    int mLutSize;
    /**
     * GL name of the 3D LUT texture; any value of 0 or below means none exists yet, which makes
     * onRender build it from mRgbBuffer.
     */
    int mLutTexture;
    /**
     * Raw LUT texel bytes, kept until the first render can upload them; null when no LUT was given
     * and after release.
     */
    ByteBuffer mRgbBuffer;
    int nProgram, nVertexShaderID, nFragmentShaderID;
    int naPositionHandle, naTexCoorHandle;
    int enable3DLutHandle;
    int enableBT709Handle;
    int u3DLutSamplerLocation;
    int u3DLutSizeHandle;
    private final int vertexStride = COORDS_PER_VERTEX * 4;
    /**
     * Used when the input is an external OES texture (isExtImage true). The LUT step moves each
     * channel from [0,1] onto texel centres: with LUT_SIZE 33, 0 becomes 0.5/33 ≈ 0.015 and 1
     * becomes 32/33 + 0.5/33 ≈ 0.985. Inputs 0 and 1 therefore land exactly on the first and last
     * table entries. The p3tobt709 matrix runs after the LUT, and GLSL fills the mat3 column by
     * column from the listed values.
     */
    final String VideoFramegmentShader =
            "#version 300 es\n" +
                    "#extension GL_OES_EGL_image_external : require\n" +
                    "#extension GL_OES_EGL_image_external_essl3 : enable\n" +
                    "uniform samplerExternalOES u_Texture;\n" +
                    "precision mediump float;\n" +
                    "out vec4 fragColor;\n" +
                    "in vec2 texCoords;\n" +
                    "uniform mediump sampler3D lut3dtex;\n" +
                    "uniform int ENABLE_USE_3D_LUT;\n" +
                    "uniform int ENABLE_BT709;\n" +
                    "uniform float LUT_SIZE;\n" +
                    "void main() {\n" +
                    "   vec4 originalPixel = texture(u_Texture, texCoords);\n" +
                    "   fragColor = originalPixel;\n" +
                    "   if(ENABLE_USE_3D_LUT == 1) {\n" +
                    "       vec3 scale  = vec3((LUT_SIZE-1.0f)/LUT_SIZE, (LUT_SIZE-1.0f)/LUT_SIZE, (LUT_SIZE-1.0f)/LUT_SIZE);\n" +
                    "       vec3 offset = vec3(0.5/LUT_SIZE, 0.5/LUT_SIZE, 0.5/LUT_SIZE);\n" +
                    "       fragColor.rgb *= scale;\n" +
                    "       fragColor.rgb += offset;\n" +
                    "       fragColor.rgb = texture(lut3dtex, fragColor.rgb).rgb;\n" +
                    "   }\n" +
                    "   if(ENABLE_BT709 == 1) {\n" +
                    "       mat3 p3tobt709 = mat3(\n" +
                    "       1.11982728000000, -0.0403418400000000, -0.0186765000000000,\n" +
                    "       -0.141059440000000, 1.03351064000000, -0.0819336400000000,\n" +
                    "       0.0213774000000000, 0.00691316000000000, 1.10063664000000);\n" +
                    "       fragColor.rgb =  p3tobt709 * fragColor.rgb;" +
                    "   }\n" +
                    "}\n";
    /**
     * Same colour pipeline as the video shader but reading a plain sampler2D; chosen when
     * isExtImage is false.
     */
    final String ImageFramegmentShader =
            "#version 300 es\n" +
                    "uniform sampler2D u_Texture;\n" +
                    "precision mediump float;\n" +
                    "out vec4 fragColor;\n" +
                    "in vec2 texCoords;\n" +
                    "uniform mediump sampler3D lut3dtex;\n" +
                    "uniform int ENABLE_USE_3D_LUT;\n" +
                    "uniform int ENABLE_BT709;\n" +
                    "uniform float LUT_SIZE;\n" +
                    "void main() {\n" +
                    "   vec4 originalPixel = texture(u_Texture, texCoords);\n" +
                    "   fragColor = originalPixel;\n" +
                    "   if(ENABLE_USE_3D_LUT == 1) {\n" +
                    "       vec3 scale  = vec3((LUT_SIZE-1.0f)/LUT_SIZE, (LUT_SIZE-1.0f)/LUT_SIZE, (LUT_SIZE-1.0f)/LUT_SIZE);\n" +
                    "       vec3 offset = vec3(0.5/LUT_SIZE, 0.5/LUT_SIZE, 0.5/LUT_SIZE);\n" +
                    "       fragColor.rgb *= scale;\n" +
                    "       fragColor.rgb += offset;\n" +
                    "       fragColor.rgb = texture(lut3dtex, fragColor.rgb).rgb;\n" +
                    "   }\n" +
                    "   if(ENABLE_BT709 == 1) {\n" +
                    "       mat3 p3tobt709 = mat3(\n" +
                    "       1.11982728000000, -0.0403418400000000, -0.0186765000000000,\n" +
                    "       -0.141059440000000, 1.03351064000000, -0.0819336400000000,\n" +
                    "       0.0213774000000000, 0.00691316000000000, 1.10063664000000);\n" +
                    "       fragColor.rgb =  p3tobt709 * fragColor.rgb;" +
                    "   }\n" +
                    "}\n";
    /**
     * Caller's switch for the LUT step; the shader runs that step only when this is true and a LUT
     * texture exists.
     */
    boolean is3DLutEnable = true;
    int nMainTextureHandle;
    int nTextureTransformMatrixHandle;
    /**
     * Selects the external-OES shader and texture target instead of the 2D ones, both when the
     * program is built and when onRender binds the frame.
     */
    boolean isExtImage;
    /**
     * Turns on the shader's fixed matrix step after the LUT; it is set only at construction.
     */
    private boolean isNeedCovertBT709;
    private FloatBuffer vertexBuffer;
    /**
     * Texture coordinates matching squareCoords: the top-left vertex gets (0,1) and the
     * bottom-left (0,0). The third value is 0 and the vertex shader reads a vec4, so GL fills w
     * with 1 and the translation part of the transform matrix still applies.
     */
    private float textureCoords[] = {
            0.0f, 1.0f, 0.0f,
            1.0f, 1.0f, 0.0f,
            0.0f, 0.0f, 0.0f,
            1.0f, 0.0f, 0.0f
    };
    private FloatBuffer textureBuffer;

    /**
     * Builds without the matrix step.
     */
    public ThreeDimLutRender(CubeLutBuffer lutBuffer, boolean isExtImage) {
        this(lutBuffer, isExtImage, false);
    }

    /**
     * glGetError pops one pending error flag, so the first call in onRender reports errors left by
     * earlier GL code. On any error it logs and throws a RuntimeException carrying the check point
     * and the hex code, so a normal return always yields GL_NO_ERROR.
     */
    public int checkGlError(String checkPoint) {
        int missError = GLES20.glGetError();
        if (missError != GLES20.GL_NO_ERROR) {
            String errMsg = checkPoint + ": glError 0x" + Integer.toHexString(missError);
            Logger.e(TAG, errMsg);
            throw new RuntimeException(errMsg);
        }
        return missError;
    }

    public boolean getIs3DLutEnable() {
        return is3DLutEnable;
    }

    public int getLutSize() {
        return mLutSize;
    }

    public int getLutTexture() {
        return mLutTexture;
    }

    /**
     * Returns the new shader name, or 0 when glCreateShader fails; the constructor stops on a 0
     * result.
     */
    public int loadShader(int type, String shaderCode) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);
        return shader;
    }

    @Override
    public void onRender(int textureId, float[] texTransform, int nWidth, int nHeight, int durationUs) {
        // Throws if an error is already pending, so failures from earlier GL code surface before
        // this draw starts.
        checkGlError("onRender: ");

        Logger.v(TAG, "onRender texture id " + textureId + " size " + nWidth + "x" + nHeight);
        // Set the viewport size.
        GLES20.glViewport(0, 0, nWidth, nHeight);
        checkGlError("glViewport: ");

        GLES20.glUseProgram(nProgram);
        checkGlError("glUseProgram: ");
        // Attribute slots 0 and 1 are fixed by the layout(location) qualifiers in
        // vertexShaderCode, so no attribute lookup is needed.
        GLES20.glEnableVertexAttribArray(0);
        GLES20.glVertexAttribPointer(0, COORDS_PER_VERTEX,
                GLES20.GL_FLOAT, false,
                COORDS_PER_VERTEX * 4, vertexBuffer);
        checkGlError("glVertexAttribPointer vertexBuffer: ");

        GLES20.glEnableVertexAttribArray(1);
        GLES20.glVertexAttribPointer(1, COORDS_PER_VERTEX,
                GLES20.GL_FLOAT, false,
                COORDS_PER_VERTEX * 4, textureBuffer);

        checkGlError("glVertexAttribPointer textureBuffer: ");
        // The frame goes on unit 0 and the LUT on unit 1; the sampler uniforms set below must name
        // the same units.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        checkGlError("glActiveTexture: GL_TEXTURE0: ");
        if (this.isExtImage) {
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
            checkGlError("glBindTexture: GL_TEXTURE_EXTERNAL_OES: ");

        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            checkGlError("glBindTexture: GL_TEXTURE_2D: ");
        }

        GLES20.glUniform1i(nMainTextureHandle, 0);
        checkGlError("glGetUniformLocation: texTransformHandle: ");
        GLES20.glUniformMatrix4fv(nTextureTransformMatrixHandle, 1, false, texTransform, 0);
        checkGlError("glUniform1i: texTransformHandle: ");
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        checkGlError("glActiveTexture: GL_TEXTURE1  ");
        Logger.d(TAG, "is3DLutEnable " + is3DLutEnable + " mLutTexture " + mLutTexture);
        // The LUT texture is built lazily here, while the render context is current, not in the
        // constructor. The <= 0 test covers both the initial -1 and a 0 result, so a build that
        // yields 0 is tried again on the next frame.
        if (is3DLutEnable && (this.mRgbBuffer != null) && (this.mLutTexture <= 0)) {
            mLutTexture = GlUtil.generate3DLutTextureID(mRgbBuffer, mLutSize);
        }
        GLES20.glBindTexture(GLES30.GL_TEXTURE_3D, mLutTexture);
        checkGlError("glBindTexture: mLutTexture  ");
        GLES20.glUniform1i(u3DLutSamplerLocation, 1);
        checkGlError("glUniform1i: u3DLutSamplerLocation: ");
        // The LUT step is switched on only when it is enabled and a texture name above 0 exists.
        // Otherwise the frame passes through unchanged apart from the optional matrix.
        GLES20.glUniform1i(enable3DLutHandle, is3DLutEnable && mLutTexture > 0 ? 1 : 0);
        GLES20.glUniform1i(enableBT709Handle, isNeedCovertBT709 ? 1 : 0);
        int mLutSize = getLutSize();
        // Sent as a float because the shader's texel-centre scale and offset divide by it.
        GLES20.glUniform1f(u3DLutSizeHandle, mLutSize);
        // Four vertices drawn as a triangle strip form the two triangles of the full-screen quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GlUtil.checkGlError("glDrawArrays");
        // Unbinds both texture units and the program so later renders start from an empty binding
        // state; unit 1 is left active.
        GLES20.glDisableVertexAttribArray(0);
        GLES20.glDisableVertexAttribArray(1);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(this.isExtImage ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES30.GL_TEXTURE_3D, 0);
        GLES20.glUseProgram(0);

    }

    /**
     * Frees the LUT texture, both shaders and the program, and drops the buffers. Afterwards
     * mRgbBuffer is null, so onRender would not rebuild the LUT.
     */
    @Override
    public void release() {
        Logger.d(TAG, "deleting program " + nProgram);
        this.mRgbBuffer = null;
        this.vertexBuffer = null;
        this.textureBuffer = null;
        // Setting -1 marks the texture as gone, so a second release does not delete it again.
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

    public void removeTexutre(int texture) {
        ValueLogger.logWithValue(texture, "removeTexutre ", "ThreeDimLutRender");
        GLES20.glDeleteTextures(1, new int[]{texture}, 0);
    }

    /**
     * Read on every frame. Turning it off keeps the LUT texture alive, so turning it back on needs
     * no re-upload.
     */
    public void setIs3DLutEnable(boolean enable) {
        this.is3DLutEnable = enable;
    }

    /**
     * Records the size used for LUT_SIZE and for the first texture build; once the texture exists,
     * a new size changes only the uniform.
     */
    public void setLutSize(int lutSize) {
        this.mLutSize = lutSize;
        ValueLogger.logWithValue(lutSize, "setLutSize : ", "ThreeDimLutRender");
    }

    private static final String fragmentShaderCode =
            "precision mediump float;\n" +
                    "out vec4 fragColor;\n" +
                    "in vec2 texCoords;\n" +
                    "uniform mediump sampler3D lut3dtex;\n" +
                    "uniform int ENABLE_USE_3D_LUT;\n" +
                    "uniform int ENABLE_BT709;\n" +
                    "uniform float LUT_SIZE;\n" +
                    "void main() {\n" +
                    "   vec4 originalPixel = texture(u_Texture, texCoords);\n" +
                    "   fragColor = originalPixel;\n" +
                    "   if(ENABLE_USE_3D_LUT == 1) {\n" +
                    "       vec3 scale  = vec3((LUT_SIZE-1.0f)/LUT_SIZE, (LUT_SIZE-1.0f)/LUT_SIZE, (LUT_SIZE-1.0f)/LUT_SIZE);\n" +
                    "       vec3 offset = vec3(0.5/LUT_SIZE, 0.5/LUT_SIZE, 0.5/LUT_SIZE);\n" +
                    "       fragColor.rgb *= scale;\n" +
                    "       fragColor.rgb += offset;\n" +
                    "       fragColor.rgb = texture(lut3dtex, fragColor.rgb).rgb;\n" +
                    "   }\n" +
                    "   if(ENABLE_BT709 == 1) {\n" +
                    "       mat3 p3tobt709 = mat3(\n" +
                    "       1.11982728000000, -0.0403418400000000, -0.0186765000000000,\n" +
                    "       -0.141059440000000, 1.03351064000000, -0.0819336400000000,\n" +
                    "       0.0213774000000000, 0.00691316000000000, 1.10063664000000);\n" +
                    "       fragColor.rgb =  p3tobt709 * fragColor.rgb;" +
                    "   }\n" +
                    "}\n";


    /**
     * Passes clip-space positions through unchanged and applies camTextureTransform to each
     * texture coordinate, handing only xy to the fragment shader.
     */
    private static final String vertexShaderCode =
            "#version 300 es\n" +
                    "layout(location = 0) in vec4 vPosition;\n" +
                    "layout(location = 1) in vec4 texBuffer;\n" +
                    "out vec2 texCoords;\n" +
                    "uniform mat4 camTextureTransform;\n" +
                    "void main() {\n" +
                    "   texCoords = (camTextureTransform * texBuffer).xy;\n" +
                    "   gl_Position = vPosition;\n" +
                    "}\n";

    /**
     * Issues GL calls, so a GLES 3 context must be current. If either shader cannot be created it
     * returns early, leaving nProgram 0 and the buffers and handles unset.
     */
    public ThreeDimLutRender(CubeLutBuffer lutBuffer, boolean isExtImage, boolean isNeedCovertBT709) {

        this.isExtImage = isExtImage;
        this.isNeedCovertBT709 = isNeedCovertBT709;
        mLutSize = 0;
        mLutTexture = -1;
        mRgbBuffer = null;
        nVertexShaderID = loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
        if (nVertexShaderID == 0) {
            return;
        }
        nFragmentShaderID = loadShader(GLES20.GL_FRAGMENT_SHADER, isExtImage ? VideoFramegmentShader : ImageFramegmentShader);
        if (nFragmentShaderID == 0) {
            return;
        }
        nProgram = GLES20.glCreateProgram();
        GLES20.glAttachShader(nProgram, nVertexShaderID);
        checkGlError("glAttachVertexShader: ");
        GLES20.glAttachShader(nProgram, nFragmentShaderID);
        checkGlError("glAttachFragmentShader: ");
        GLES20.glLinkProgram(nProgram);
        checkGlError("glLinkProgram: ");

        // 12 floats x 4 bytes = 48 bytes of direct memory, the kind of client buffer
        // glVertexAttribPointer reads from.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(squareCoords.length * 4);
        vertexBuffer = FloatBufferUtils.toFloatBuffer(byteBuffer);
        // After the put, the position is rewound so GL reads from the first float.
        vertexBuffer.put(squareCoords);
        ((Buffer) vertexBuffer).position(0);

        ByteBuffer textureByteBuffer = ByteBuffer.allocateDirect(textureCoords.length * 4);
        textureBuffer = FloatBufferUtils.toFloatBuffer(textureByteBuffer);
        textureBuffer.put(textureCoords);
        ((Buffer) textureBuffer).position(0);

        // Locations are looked up once, after linking; a name that is not active in the linked
        // program yields -1.
        nMainTextureHandle = GLES20.glGetUniformLocation(nProgram, "u_Texture");
        checkGlError("nMainTextureHandle: ");
        nTextureTransformMatrixHandle = GLES20.glGetUniformLocation(nProgram, "camTextureTransform");
        checkGlError("nTextureTransformMatrixHandle: ");
        u3DLutSamplerLocation = GLES20.glGetUniformLocation(nProgram, "lut3dtex");
        u3DLutSizeHandle = GLES20.glGetUniformLocation(nProgram, "LUT_SIZE");
        enable3DLutHandle = GLES20.glGetUniformLocation(nProgram, "ENABLE_USE_3D_LUT");
        enableBT709Handle = GLES20.glGetUniformLocation(nProgram, "ENABLE_BT709");
        checkGlError("3dlut points: ");
        // Only the bytes and size are kept here; the texture itself is made in onRender.
        if (lutBuffer != null) {
            this.mRgbBuffer = lutBuffer.rgbBuffer;
            setLutSize(lutBuffer.size);
        }
    }
}
