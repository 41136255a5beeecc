/*
 * YUVReader converts an RGBA texture to NV12 bytes on the GPU. The constructor must run on a
 * thread with a current GL context, because it builds a full-screen quad and links one shader
 * program. readRGBA2NV12 draws that quad into a temporary texture that is a quarter of the input
 * width and 3/2 of its height. Each output RGBA pixel carries four bytes: four Y samples in the
 * upper two thirds, or two interleaved U,V pairs in the lower third. glReadPixels then copies the
 * whole result into the caller's buffer. release deletes the shaders and the program.
 */
package com.vivo.videoeditorsdk.render;

import android.opengl.GLES20;
import android.util.Log;

import androidx.constraintlayout.core.state.c_2;

import com.vivo.videoeditorsdk.layer.FloatBufferUtils;
import com.vivo.videoeditorsdk.utils.MatrixUtils;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public class YUVReader {

    private String TAG = "YUVReader";
    private FloatBuffer mVertexBuffer;
    private FloatBuffer mTexCoordBuffer;
    private int vCount = 0;

    private String mYUVVertexShader = "" +
            "attribute vec4 a_position;\n" +
            "attribute vec4 a_texCoord;\n" +
            "uniform mat4 uTextureTransform;\n" +
            "varying highp vec2 v_texCoord;\n" +
            "void main()\n" +
            "{\n" +
            "   gl_Position = a_position;\n" +
            "   v_texCoord = (uTextureTransform * a_texCoord).xy;\n" +
            "}\n";


    private String mYUVFragmentShader_709 = "" +
            "precision mediump float;\n" +
            "varying highp vec2 v_texCoord;\n" +
            "uniform sampler2D s_TextureMap;\n" +
            "uniform float u_Offset;\n" +
            "//Y =  0.299R + 0.587G + 0.114B\n" +
            "//U = -0.147R - 0.289G + 0.436B\n" +
            "//V =  0.615R - 0.515G - 0.100B\n" +
            "const vec3 COEF_Y = vec3( 0.182585882352941,  0.614230588235294, 0.0620070588235294);\n" +
            "const vec3 COEF_U = vec3(-0.100643732379781, -0.338571953894729, 0.439215686274510);\n" +
            "const vec3 COEF_V = vec3( 0.439215686274510, -0.398942162590208, -0.0402735236843023);\n" +
            "const float UV_DIVIDE_LINE = 2.0 / 3.0;\n" +
            "void main()\n" +
            "{\n" +
            "    vec2 texelOffset = vec2(u_Offset, 0.0);\n" +
            "    if(v_texCoord.y <= UV_DIVIDE_LINE) {\n" +
            "        vec2 texCoord = vec2(v_texCoord.x, v_texCoord.y * 3.0 / 2.0);\n" +
            "        vec4 color0 = texture2D(s_TextureMap, texCoord);\n" +
            "        vec4 color1 = texture2D(s_TextureMap, texCoord + texelOffset);\n" +
            "        vec4 color2 = texture2D(s_TextureMap, texCoord + texelOffset * 2.0);\n" +
            "        vec4 color3 = texture2D(s_TextureMap, texCoord + texelOffset * 3.0);\n" +
            "        float y0 = dot(color0.rgb, COEF_Y) + 0.0625;\n" +
            "        float y1 = dot(color1.rgb, COEF_Y) + 0.0625;\n" +
            "        float y2 = dot(color2.rgb, COEF_Y) + 0.0625;\n" +
            "        float y3 = dot(color3.rgb, COEF_Y) + 0.0625;\n" +
            "        gl_FragColor = vec4(y0, y1, y2, y3);\n" +
            "    } else {\n" +
            "        vec2 texCoord = vec2(v_texCoord.x, (v_texCoord.y - UV_DIVIDE_LINE) * 3.0);\n" +
            "        vec4 color0 = texture2D(s_TextureMap, texCoord);\n" +
            "        vec4 color1 = texture2D(s_TextureMap, texCoord + texelOffset);\n" +
            "        vec4 color2 = texture2D(s_TextureMap, texCoord + texelOffset * 2.0);\n" +
            "        vec4 color3 = texture2D(s_TextureMap, texCoord + texelOffset * 3.0);\n" +
            "        float v0 = dot(color0.rgb, COEF_V) + 0.5;\n" +
            "        float u0 = dot(color1.rgb, COEF_U) + 0.5;\n" +
            "        float v1 = dot(color2.rgb, COEF_V) + 0.5;\n" +
            "        float u1 = dot(color3.rgb, COEF_U) + 0.5;\n" +
            "        gl_FragColor = vec4(u0, v0, u1, v1);\n" +
            "    }\n" +
            "}";

    private int mYUVProgram;


    int vertexShader;
    int pixelShader;

    int aPositionHande;
    int nTextureTransformMatrixHandle;

    int aTexCoordHande;
    int nMainTextureHandle;
    int nOffsetHandle;

    public YUVReader() {
        initVertex();
        initShader();
    }


    /**
     * The program handle and attribute/uniform locations set here are reused by every
     * readRGBA2NV12 call.
     */
    private void initShader() {
        vertexShader = GlUtil.loadShader(GLES20.GL_VERTEX_SHADER, mYUVVertexShader);
        pixelShader = GlUtil.loadShader(GLES20.GL_FRAGMENT_SHADER, mYUVFragmentShader_709);

        mYUVProgram = GLES20.glCreateProgram();
        if (mYUVProgram != 0) {
            GLES20.glAttachShader(mYUVProgram, vertexShader);
            GLES20.glAttachShader(mYUVProgram, pixelShader);
            GLES20.glLinkProgram(mYUVProgram);
            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(mYUVProgram, GLES20.GL_LINK_STATUS, linkStatus, 0);
            // If linking fails, the program is deleted and set to 0, which release checks before
            // deleting it again.
            if (linkStatus[0] != GLES20.GL_TRUE) {
                Log.e(TAG, "Could not link program: ");
                Log.e(TAG, GLES20.glGetProgramInfoLog(mYUVProgram));
                GLES20.glDeleteProgram(mYUVProgram);
                mYUVProgram = 0;
            }
        }

        aPositionHande = GLES20.glGetAttribLocation(mYUVProgram, "a_position");
        aTexCoordHande = GLES20.glGetAttribLocation(mYUVProgram, "a_texCoord");
        nTextureTransformMatrixHandle = GLES20.glGetUniformLocation(mYUVProgram, "uTextureTransform");
        nMainTextureHandle = GLES20.glGetUniformLocation(mYUVProgram, "s_TextureMap");
        nOffsetHandle = GLES20.glGetUniformLocation(mYUVProgram, "u_Offset");
    }

    private void initVertex() {
        // Four vertices drawn as a triangle strip cover the whole viewport.
        vCount = 4;
        // full-screen quad drawn as a triangle strip
        float[] vertex = new float[]{
                -1f, -1f, 0.0f
                , 1f, -1f, 0.0f
                , -1f, 1f, 0.0f
                , 1f, 1f, 0.0f
        };

        // Each float takes 4 bytes in the direct buffer that GL reads from.
        ByteBuffer buffer = ByteBuffer.allocateDirect(vertex.length * 4);
        mVertexBuffer = FloatBufferUtils.toFloatBuffer(buffer);
        mVertexBuffer.put(vertex);
        // Rewinding after put makes glVertexAttribPointer read from the first vertex.
        mVertexBuffer.position(0);

        // Texture coordinates pair with the vertices in order, so clip corner (-1,-1) samples
        // (0,0) and (1,1) samples (1,1).
        float[] texCoor = new float[]{
                0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f,
        };

        ByteBuffer byteCoor = ByteBuffer.allocateDirect(texCoor.length * 4);
        mTexCoordBuffer = FloatBufferUtils.toFloatBuffer(byteCoor);
        mTexCoordBuffer.put(texCoor);
        mTexCoordBuffer.position(0);

    }

    /**
     * outputBuffer must hold outputWidth × outputHeight × 4 bytes, which equals width × height ×
     * 1.5. Example: 1920×1080 gives a 480×1620 target, 3,110,400 bytes. Rows 0–1079 hold the Y
     * plane and rows 1080–1619 hold interleaved UV.
     */
    public ByteBuffer readRGBA2NV12(int textureId, ByteBuffer outputBuffer, int width, int height) {
        int iFramebuffer;
        // Integer division leaves any width % 4 trailing input columns without an output pixel.
        int outputWidth = width / 4;
        int outputHeight = height * 3 / 2;
        int outputTexture = GlUtil.createTexture2D(outputWidth, outputHeight);
        final int[] frame_buffer = new int[1];
        GLES20.glGenFramebuffers(1, frame_buffer, 0);
        iFramebuffer = frame_buffer[0];

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, iFramebuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, outputTexture, 0);
        // The viewport is left at the output size when the method returns, so later drawing must
        // set its own.
        GLES20.glViewport(0, 0, outputWidth, outputHeight);

        GLES20.glUseProgram(mYUVProgram);

        GLES20.glVertexAttribPointer(aPositionHande, 3, GLES20.GL_FLOAT, false, 3 * 4, mVertexBuffer);
        GLES20.glVertexAttribPointer(aTexCoordHande, 2, GLES20.GL_FLOAT, false, 2 * 4, mTexCoordBuffer);
        GLES20.glEnableVertexAttribArray(aPositionHande);
        GLES20.glEnableVertexAttribArray(aTexCoordHande);

        GlUtil.checkGlError("aTexCoordHande");
        GLES20.glUniformMatrix4fv(nTextureTransformMatrixHandle, 1, false, MatrixUtils.MatrixIdentify, 0);
        GlUtil.checkGlError("uTextureTransform");

        // Bind the input RGBA texture
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(nMainTextureHandle, 0);

        // One input texel step in normalized coordinates. The shader samples at offsets 0 to 3 of
        // this step to gather four horizontally adjacent pixels per output pixel.
        GLES20.glUniform1f(nOffsetHandle, 1.0f / width);

        // In the upper two thirds the shader stretches y by 3/2 to cover the whole input and
        // writes four luma values. In the lower third it stretches by 3, so every other input row
        // is covered. There it takes V from samples 0 and 2 and U from samples 1 and 3, writing
        // them in U,V,U,V order.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vCount);
        GlUtil.checkGlError("after glDrawArrays");

        // This must run while the temporary framebuffer is still bound, because glReadPixels reads
        // the bound framebuffer. Row 0 is where v_texCoord.y is 0, so the Y plane comes first in
        // the buffer.
        GLES20.glReadPixels(0, 0, outputWidth, outputHeight, GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE, outputBuffer);

        GLES20.glDisableVertexAttribArray(aPositionHande);
        GLES20.glDisableVertexAttribArray(aTexCoordHande);

        GLES20.glUseProgram(0);
        GlUtil.removeTexutre(outputTexture);
        // The texture is detached from the framebuffer before the framebuffer is deleted. The
        // default framebuffer is then bound again.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, 0, 0);
        GLES20.glDeleteFramebuffers(1, frame_buffer, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        return outputBuffer;
    }


    public void release() {
        GLES20.glDeleteShader(vertexShader);
        vertexShader = 0;
        GLES20.glDeleteShader(pixelShader);
        pixelShader = 0;
        // The program is deleted only when linking succeeded, because a failed link already
        // deleted it and left 0 here.
        if (mYUVProgram != 0) {
            c_2.a(new StringBuilder("deleting program "), mYUVProgram, TAG);
            GLES20.glDeleteProgram(mYUVProgram);
            mYUVProgram = 0;
        }
    }
}
