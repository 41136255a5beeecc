/*
 * Draws an external video texture over the whole viewport with a GLES 3.0 program that samples the
 * raw YUV values, converts them to RGB and can then remap colors through a 3D lookup table. The
 * constructor compiles and links the shaders, fills the vertex and texture-coordinate buffers,
 * looks up uniform locations and keeps the optional table data. onRender sets viewport,
 * attributes, textures and uniforms on every call, creating the table texture the first time it is
 * needed, and draws one quad. release deletes the table texture, shaders and program. Every method
 * issues GL calls, so each needs a current GL context on the calling thread.
 */
package com.vivo.videoeditorsdk.render;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLES30;

import androidx.constraintlayout.core.state.c_2;

import com.vivo.videoeditorsdk.api.ValueLogger;
import com.vivo.videoeditorsdk.layer.FloatBufferUtils;
import com.vivo.videoeditorsdk.utils.CubeLutBuffer;
import com.vivo.videoeditorsdk.utils.Logger;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public class DolbyVisionVideoRender implements Render {
    public static final String TAG = "DolbyVisionVideoRender";
    // number of coordinates per vertex in this array
    static final int COORDS_PER_VERTEX = 3;
    /**
     * Bytes between consecutive vertices: 3 floats of 4 bytes each, so 12.
     */
    private final int vertexStride = COORDS_PER_VERTEX * 4;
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
     * In the lookup step, a color in 0..1 is scaled and offset so it hits texel centres; with
     * LUT_SIZE 33, 0 maps to 0.5/33 (centre of the first texel) and 1 maps to 32.5/33 (centre of
     * the last), so interpolation never reads past the table's edge.
     */
    private static final String fragmentShaderCode =
            "#version 300 es\n"+
                    "#extension GL_OES_EGL_image_external_essl3 : enable\n"+
                    "#extension GL_EXT_YUV_target : require\n"+
                    "precision mediump float;\n" +
                    "out vec4 fragColor;\n" +
                    "in vec2 texCoords;\n" +
                    "uniform __samplerExternal2DY2YEXT u_Texture;\n"+
                    "mat3 limitedYuv2FullRgb10bit = mat3(\n"+
                    "    1.167808219, 1.167808219, 1.167808219,\n"+
                    "    0.0, -0.187877063, 2.148071652,\n"+
                    "    1.683611384, -0.652337331,  0.0);\n" +
                    "uniform mediump sampler3D lut3dtex;\n"+
                    "uniform int ENABLE_USE_3D_LUT;\n"+
                    "uniform float LUT_SIZE;\n"+
                    "void main() {\n" +
                    "   vec3 originalPixel = texture(u_Texture, texCoords).xyz;\n"+
                    "   originalPixel = limitedYuv2FullRgb10bit * (originalPixel - vec3(0.0625f, 0.5f, 0.5f));\n"+
                    "   fragColor = vec4(originalPixel, 1.0f);\n"+
                    "   if(ENABLE_USE_3D_LUT == 1) {\n" +
                    "       vec3 scale  = vec3((LUT_SIZE-1.0f)/LUT_SIZE, (LUT_SIZE-1.0f)/LUT_SIZE, (LUT_SIZE-1.0f)/LUT_SIZE);\n" +
                    "       vec3 offset = vec3(0.5/LUT_SIZE, 0.5/LUT_SIZE, 0.5/LUT_SIZE);\n" +
                    "       fragColor.rgb *= scale;\n" +
                    "       fragColor.rgb += offset;\n" +
                    "       fragColor.rgb = texture(lut3dtex, fragColor.rgb).rgb;\n" +
                    "   }\n" +
                    "}\n";

    /**
     * Corners ordered top-left, top-right, bottom-left, bottom-right, the order a 4-vertex
     * triangle strip needs to cover the viewport.
     */
    static float squareCoords[] = {
            -1.0f, 1.0f, 0.0f,
            1.0f, 1.0f, 0.0f,
            -1.0f, -1.0f, 0.0f,
            1.0f, -1.0f, 0.0f
    };

    /**
     * Each row pairs with the vertex at the same position; the third component is 0, and because
     * the attribute is a vec4, GL fills w with 1 so the transform matrix's translation still
     * applies.
     */
    private float textureCoords[] = {
            0.0f, 1.0f, 0.0f,
            1.0f, 1.0f, 0.0f,
            0.0f, 0.0f, 0.0f,
            1.0f, 0.0f, 0.0f
    };

    private FloatBuffer vertexBuffer;
    private FloatBuffer textureBuffer;

    int nProgram;
    int naPositionHandle;
    int naTexCoorHandle;
    int nMainTextureHandle;
    int nTextureTransformMatrixHandle;
    int nVertexShaderID;
    int nFragmentShaderID;
    int u3DLutSamplerLocation;
    int u3DLutSizeHandle;
    int enable3DLutHandle;
    /**
     * When true and table data was given, onRender builds the table texture and turns the lookup
     * on in the shader.
     */
    boolean is3DLutEnable = true;
    int mLutSize = 0;
    int mLutTexture = 0;
    ByteBuffer mRgbBuffer = null;

    /**
     * Throws on the first pending error, so a normal return always yields GL_NO_ERROR.
     */
    public int checkGlError(String lable) {
        int error;
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Logger.e(TAG, lable + ": glError 0x" + Integer.toHexString(error));
            throw new RuntimeException(lable + ": glError 0x" + Integer.toHexString(error));
        }
        return error;
    }

    public boolean getIs3DLutEnable() {
        return is3DLutEnable;
    }

    public int getLutSize() {
        return mLutSize;
    }

    /**
     * Returns the handle from glCreateShader, which is 0 only if creation failed; compile status
     * is not checked here.
     */
    public int loadShader(int type, String shaderCode) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);
        return shader;
    }

    @Override
    public void onRender(int textureId, float[] matrix, int nWidth, int nHeight, int nFbo) {
        int error =  checkGlError("onRender: ");
        Logger.v(TAG, "onRender texture id " + textureId + " size " + nWidth + "x" + nHeight);

        GLES20.glViewport(0,0,nWidth,nHeight);
        error = checkGlError("glViewport: ");
        GLES20.glUseProgram(nProgram);
        error = checkGlError("glUseProgram: ");

        // Locations 0 and 1 are fixed by the layout qualifiers in the vertex shader, so no
        // attribute lookup is needed.
        GLES20.glEnableVertexAttribArray(0);
        GLES20.glVertexAttribPointer(0, COORDS_PER_VERTEX, GLES20.GL_FLOAT, false, vertexStride, vertexBuffer);
        error = checkGlError("glVertexAttribPointer vertexBuffer: ");
        GLES20.glEnableVertexAttribArray(1);
        GLES20.glVertexAttribPointer(1, COORDS_PER_VERTEX, GLES20.GL_FLOAT, false, vertexStride, textureBuffer);
        error = checkGlError("glVertexAttribPointer textureBuffer: ");

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        error = checkGlError("glActiveTexture: GL_TEXTURE0: ");
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        error =  checkGlError("glBindTexture: GL_TEXTURE_EXTERNAL_OES: ");
        // The YUV sampler reads from texture unit 0, where the frame was just bound.
        GLES20.glUniform1i(nMainTextureHandle, 0);
        error = checkGlError("glGetUniformLocation: texTransformHandle: ");
        GLES20.glUniformMatrix4fv(nTextureTransformMatrixHandle, 1, false, matrix, 0);
        error = checkGlError("glUniform1i: texTransformHandle: ");

        // Unit 1 is kept for the 3D lookup texture.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        error = checkGlError("glActiveTexture: GL_TEXTURE1  ");

        /*set 3DLut texture and enable value*/
        c_2.a(new StringBuilder("is3DLutEnable ").append(is3DLutEnable).append(" mLutTexture "), mLutTexture, TAG);
        if (is3DLutEnable) {
            // Built lazily on the first render that has both the flag and table data, then reused
            // until release() deletes it.
            if(mRgbBuffer != null && mLutTexture <= 0) {
                mLutTexture = GlUtil.generate3DLutTextureID(mRgbBuffer, mLutSize);
            }
        }
        // When no table texture exists, this binds 0, and the enable uniform set below stays 0 so
        // the shader skips the lookup.
        GLES20.glBindTexture(GLES30.GL_TEXTURE_3D, mLutTexture);
        error = checkGlError("glBindTexture: mLutTexture  ");
        GLES20.glUniform1i(u3DLutSamplerLocation, 1);
        error = checkGlError("glUniform1i: u3DLutSamplerLocation: ");
        // The lookup runs only if the flag is set and a texture was actually created.
        GLES20.glUniform1i(enable3DLutHandle, is3DLutEnable && mLutTexture > 0 ? 1 : 0);
        GLES20.glUniform1f(u3DLutSizeHandle, (float)getLutSize());

        // Four vertices drawn as a strip give the two triangles of the full-viewport quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GlUtil.checkGlError("glDrawArrays");

        GLES20.glDisableVertexAttribArray(0);
        GLES20.glDisableVertexAttribArray(1);

        // Unbinding both units and the program returns the shared context to a neutral state for
        // whatever draws next.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES30.GL_TEXTURE_3D, 0);
        GLES20.glUseProgram(0);
    }

    public DolbyVisionVideoRender(CubeLutBuffer mattrix3DLutInfo) {
        nVertexShaderID = loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
        // On an early return here the object has no program and no buffers.
        if (nVertexShaderID == 0) {
            return;
        }
        nFragmentShaderID = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);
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

        // Each float takes 4 bytes, so the 12 coordinates need 48 bytes of direct memory;
        // position(0) rewinds so GL reads from the start.
        vertexBuffer = FloatBufferUtils.toFloatBuffer(
                ByteBuffer.allocateDirect(squareCoords.length * 4));
        vertexBuffer.put(squareCoords);
        vertexBuffer.position(0);

        textureBuffer = FloatBufferUtils.toFloatBuffer(
                ByteBuffer.allocateDirect(textureCoords.length * 4));
        textureBuffer.put(textureCoords);
        textureBuffer.position(0);

        nMainTextureHandle = GLES20.glGetUniformLocation(nProgram, "u_Texture");
        checkGlError("nMainTextureHandle: ");
        nTextureTransformMatrixHandle = GLES20.glGetUniformLocation(nProgram, "camTextureTransform");
        checkGlError("nTextureTransformMatrixHandle: ");

        /*get 3Dlut Handle*/
        u3DLutSamplerLocation = GLES20.glGetUniformLocation(nProgram, "lut3dtex");
        u3DLutSizeHandle = GLES20.glGetUniformLocation(nProgram, "LUT_SIZE");
        enable3DLutHandle = GLES20.glGetUniformLocation(nProgram, "ENABLE_USE_3D_LUT");
        checkGlError("3dlut points: ");

        // The table is optional; without it mRgbBuffer stays null, no table texture is made and
        // the lookup stays off.
        if (mattrix3DLutInfo != null) {
            mRgbBuffer = mattrix3DLutInfo.rgbBuffer;
            setLutSize(mattrix3DLutInfo.size);
        }
    }

    @Override
    public void release() {
        c_2.a(new StringBuilder("deleting program "), nProgram, TAG);
        mRgbBuffer = null;
        vertexBuffer = null;
        textureBuffer = null;
        /*release the 3dLut texture resource*/
        if(mLutTexture > 0) {
            removeTexutre(mLutTexture);
            mLutTexture = 0;
        }
        GLES20.glDeleteShader(nVertexShaderID);
        nVertexShaderID = 0;
        GLES20.glDeleteShader(nFragmentShaderID);
        nFragmentShaderID = 0;
        GLES20.glDeleteProgram(nProgram);
        nProgram = 0;
    }

    public void removeTexutre(int texutreId) {
        ValueLogger.logWithValue(texutreId, "removeTexutre ", TAG);
        GLES20.glDeleteTextures(1, new int[]{texutreId}, 0);
    }

    public void setIs3DLutEnable(boolean is3DLutEnable) {
        this.is3DLutEnable = is3DLutEnable;
    }

    /**
     * Only stores the size; it is passed as LUT_SIZE on each render and used when the table
     * texture is first built, but a texture that already exists is not rebuilt.
     */
    public void setLutSize(int size) {
        mLutSize = size;
        ValueLogger.logWithValue(size, "setLutSize : ", TAG);
    }
}
