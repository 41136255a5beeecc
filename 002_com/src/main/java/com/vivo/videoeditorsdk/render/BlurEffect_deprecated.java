/*
 * Produces a blurred copy of a GL texture by running two 15-tap weighted blur passes, first along
 * x and then along y, each drawn as a full-screen quad into its own framebuffer. createBlurTexture
 * renders the source into a first framebuffer with a horizontal program, then feeds that
 * framebuffer's color texture into a second framebuffer through a vertical program, and returns
 * the second color texture's ID. The nested RenderProgram pairs one compiled shader program with
 * fixed quad buffers. The three program instances are static, so every instance of the outer class
 * shares them once they are built.
 */
package com.vivo.videoeditorsdk.render;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.util.Log;

import com.vivo.videoeditorsdk.utils.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class BlurEffect_deprecated {
    String TAG = "BlurEffect";
    /**
     * Output size of both passes in pixels, and the texture size fed to the shaders' offset math;
     * the no-argument constructor makes it 100 by 100.
     */
    int nBlurWdith;
    int nBlurHeight;

    /**
     * Lazily created on the first call that needs each one, in whichever GL context is current at
     * that moment.
     */
    static RenderProgram mVerticalProgram;
    static RenderProgram mHorizonProgram;
    static RenderProgram mHorizonProgramExt;

    public BlurEffect_deprecated() {
        nBlurWdith = 100;
        nBlurHeight = 100;
    }

    public BlurEffect_deprecated(int width, int height) {
        nBlurWdith = width;
        nBlurHeight = height;
    }

    /**
     * Emits 14 neighbour coordinates at -7..-1 and +1..+7 steps along x, where one step is 1/width
     * in texture space; with a width of 100 a step is 0.01, so samples reach from 0.07 left to
     * 0.07 right of the centre.
     */
    final static String mHVertexShader =
            "attribute vec4 a_position;\n" +
                    "attribute vec2 a_texCoord;\n" +
                    "uniform highp vec2 u_texture_size;\n" +
                    "varying highp vec2 v_v2TexCoord0;\n" +
                    "varying highp vec2 v_blurTexCoords[14];\n" +
                    "void main(){\n" +
                    "    highp vec2 conv_texture_size = floor(u_texture_size);\n" +
                    "    v_v2TexCoord0 = a_texCoord;\n" +
                    "    v_blurTexCoords[ 0] = v_v2TexCoord0 + vec2(-7.0 / conv_texture_size.x, 0.0);\n" +
                    "    v_blurTexCoords[ 1] = v_v2TexCoord0 + vec2(-6.0 / conv_texture_size.x, 0.0);\n" +
                    "    v_blurTexCoords[ 2] = v_v2TexCoord0 + vec2(-5.0 / conv_texture_size.x, 0.0);\n" +
                    "    v_blurTexCoords[ 3] = v_v2TexCoord0 + vec2(-4.0 / conv_texture_size.x, 0.0);\n" +
                    "    v_blurTexCoords[ 4] = v_v2TexCoord0 + vec2(-3.0 / conv_texture_size.x, 0.0);\n" +
                    "    v_blurTexCoords[ 5] = v_v2TexCoord0 + vec2(-2.0 / conv_texture_size.x, 0.0);\n" +
                    "    v_blurTexCoords[ 6] = v_v2TexCoord0 + vec2(-1.0 / conv_texture_size.x, 0.0);\n" +
                    "    v_blurTexCoords[ 7] = v_v2TexCoord0 + vec2( 1.0 / conv_texture_size.x, 0.0);\n" +
                    "    v_blurTexCoords[ 8] = v_v2TexCoord0 + vec2( 2.0 / conv_texture_size.x, 0.0);\n" +
                    "    v_blurTexCoords[ 9] = v_v2TexCoord0 + vec2( 3.0 / conv_texture_size.x, 0.0);\n" +
                    "    v_blurTexCoords[10] = v_v2TexCoord0 + vec2( 4.0 / conv_texture_size.x, 0.0);\n" +
                    "    v_blurTexCoords[11] = v_v2TexCoord0 + vec2( 5.0 / conv_texture_size.x, 0.0);\n" +
                    "    v_blurTexCoords[12] = v_v2TexCoord0 + vec2( 6.0 / conv_texture_size.x, 0.0);\n" +
                    "    v_blurTexCoords[13] = v_v2TexCoord0 + vec2( 7.0 / conv_texture_size.x, 0.0);\n" +
                    "    gl_Position = a_position;\n" +
                    "}";

    /**
     * Sums 15 samples: the centre at weight 0.1596 plus seven symmetric pairs whose weights fall
     * off with distance; the fifteen weights add up to about 1.0, so overall brightness is kept.
     */
    final static String mFragmentShader =
            "varying highp vec2 v_v2TexCoord0;\n" +
                    "varying highp vec2 v_blurTexCoords[14];\n" +
                    "uniform sampler2D u_sTexture0;\n" +
                    "void main(){\n" +
                    "    highp vec4 color;\n" +
                    "    color =  texture2D(u_sTexture0, v_v2TexCoord0) * 0.159576912161;\n" +
                    "    color += texture2D(u_sTexture0, v_blurTexCoords[0])*0.0044299121055113265;\n" +
                    "    color += texture2D(u_sTexture0, v_blurTexCoords[1])*0.00895781211794;\n" +
                    "    color += texture2D(u_sTexture0, v_blurTexCoords[2])*0.0215963866053;\n" +
                    "    color += texture2D(u_sTexture0, v_blurTexCoords[3])*0.0443683338718;\n" +
                    "    color += texture2D(u_sTexture0, v_blurTexCoords[4])*0.0776744219933;\n" +
                    "    color += texture2D(u_sTexture0, v_blurTexCoords[5])*0.115876621105;\n" +
                    "    color += texture2D(u_sTexture0, v_blurTexCoords[6])*0.147308056121;\n" +
                    "    color += texture2D(u_sTexture0, v_blurTexCoords[7])*0.147308056121;\n" +
                    "    color += texture2D(u_sTexture0, v_blurTexCoords[8])*0.115876621105;\n" +
                    "    color += texture2D(u_sTexture0, v_blurTexCoords[9])*0.0776744219933;\n" +
                    "    color += texture2D(u_sTexture0, v_blurTexCoords[10])*0.0443683338718;\n" +
                    "    color += texture2D(u_sTexture0, v_blurTexCoords[11])*0.0215963866053;\n" +
                    "    color += texture2D(u_sTexture0, v_blurTexCoords[12])*0.00895781211794;\n" +
                    "    color += texture2D(u_sTexture0, v_blurTexCoords[13])*0.0044299121055113265;\n" +
                    "    gl_FragColor = color;\n" +
                    "}";

    /**
     * Same weights and math as the sampler2D shader, but samples through samplerExternalOES; the
     * extension directive has to stay the first line of the source.
     */
    final static String mFragmentShaderExt =
            "#extension GL_OES_EGL_image_external : require\n" +
                    "varying highp vec2 v_v2TexCoord0;\n" +
                    "varying highp vec2 v_blurTexCoords[14];\n" +
                    "uniform samplerExternalOES u_sTexture0;\n" +
                    "void main(){\n" +
                    "    highp vec4 color;\n" +
                    "    color =  texture2D(u_sTexture0, v_v2TexCoord0) * 0.159576912161;\n" +
                    "    color += texture2D(u_sTexture0, v_blurTexCoords[0])*0.0044299121055113265;\n" +
                    "    color += texture2D(u_sTexture0, v_blurTexCoords[1])*0.00895781211794;\n" +
                    "    color += texture2D(u_sTexture0, v_blurTexCoords[2])*0.0215963866053;\n" +
                    "    color += texture2D(u_sTexture0, v_blurTexCoords[3])*0.0443683338718;\n" +
                    "    color += texture2D(u_sTexture0, v_blurTexCoords[4])*0.0776744219933;\n" +
                    "    color += texture2D(u_sTexture0, v_blurTexCoords[5])*0.115876621105;\n" +
                    "    color += texture2D(u_sTexture0, v_blurTexCoords[6])*0.147308056121;\n" +
                    "    color += texture2D(u_sTexture0, v_blurTexCoords[7])*0.147308056121;\n" +
                    "    color += texture2D(u_sTexture0, v_blurTexCoords[8])*0.115876621105;\n" +
                    "    color += texture2D(u_sTexture0, v_blurTexCoords[9])*0.0776744219933;\n" +
                    "    color += texture2D(u_sTexture0, v_blurTexCoords[10])*0.0443683338718;\n" +
                    "    color += texture2D(u_sTexture0, v_blurTexCoords[11])*0.0215963866053;\n" +
                    "    color += texture2D(u_sTexture0, v_blurTexCoords[12])*0.00895781211794;\n" +
                    "    color += texture2D(u_sTexture0, v_blurTexCoords[13])*0.0044299121055113265;\n" +
                    "    gl_FragColor = color;\n" +
                    "}";

    /**
     * Treats the source as a plain GL_TEXTURE_2D texture.
     */
    public int createBlurTexture(int srcTexture) {
        return createBlurTexture(srcTexture, false);
    }

    /**
     * Needs a current GL context on the calling thread, since it creates framebuffers and may
     * compile programs; the returned texture ID belongs to the caller.
     */
    public int createBlurTexture(int srcTexture, boolean bExter) {
        Logger.i(TAG, "createBlurTexture width " + nBlurWdith + " height " + nBlurHeight);
        // horizontal pass
        FrameBufferObjectUtils mOutputFrame = new FrameBufferObjectUtils(
                nBlurWdith, nBlurHeight);
        // The horizontal draw below renders into this framebuffer at nBlurWdith by nBlurHeight,
        // whatever the source texture's own size.
        mOutputFrame.enableFramBuffer();
        // These programs are static and each is built only once. One uses the sampler2D shader and
        // the other the external OES shader, and the bExter value of each call picks between them.
        if (bExter && mHorizonProgramExt == null) {
            mHorizonProgramExt = new RenderProgram(mHVertexShader, mFragmentShaderExt);
        } else if (!bExter && mHorizonProgram == null) {
            mHorizonProgram = new RenderProgram(mHVertexShader, mFragmentShader);
        }
        (bExter ? mHorizonProgramExt : mHorizonProgram).drawTexture(srcTexture, nBlurWdith, nBlurHeight, bExter);
        GlUtil.checkGlError("useFramBufferObject0");
        mOutputFrame.disalbeFrameBuffer();
        mOutputFrame.releaseFrameBuffer();

        // vertical pass
        FrameBufferObjectUtils mInputFrame = new FrameBufferObjectUtils(
                nBlurWdith, nBlurHeight);
        mInputFrame.enableFramBuffer();
        // The vertical program is shared by both source kinds, because it always reads the
        // intermediate framebuffer texture.
        if (mVerticalProgram == null) {
            mVerticalProgram = new RenderProgram(mVVertexShader, mFragmentShader);
        }
        // The intermediate is sampled as a 2D texture, so bExter is false here whatever kind of
        // texture the source was.
        mVerticalProgram.drawTexture(mOutputFrame.getColorTextureID(), nBlurWdith, nBlurHeight, false);
        GlUtil.checkGlError("useFramBufferObject1");
        Log.v(TAG, "createFBOTexture srcTexture " + srcTexture + " return " + mInputFrame.getColorTextureID());
        mInputFrame.disalbeFrameBuffer();

        // The intermediate texture is dropped once the vertical pass has read it, leaving the
        // vertical pass's texture as the only one that survives.
        mOutputFrame.releaseTexture();
        // releaseTexture is not called on this frame, so its color texture ID is still the one
        // returned below.
        mInputFrame.releaseFrameBuffer();

        return mInputFrame.getColorTextureID();
    }

    /**
     * Mirror of the horizontal vertex shader, with offsets stepping 1/height along y, so running
     * both passes gives a blur in two dimensions.
     */
    final static String mVVertexShader =
            "attribute vec4 a_position;\n" +
                    "attribute vec2 a_texCoord;\n" +
                    "uniform highp vec2 u_texture_size;\n" +
                    "varying highp vec2 v_v2TexCoord0;\n" +
                    "varying highp vec2 v_blurTexCoords[14];\n" +
                    "void main()\n" +
                    "{\n" +
                    "    highp vec2 conv_texture_size = floor(u_texture_size);\n" +
                    "    v_v2TexCoord0 = a_texCoord;\n" +
                    "    v_blurTexCoords[ 0] = v_v2TexCoord0 + vec2(0.0, -7.0 / conv_texture_size.y);\n" +
                    "    v_blurTexCoords[ 1] = v_v2TexCoord0 + vec2(0.0, -6.0 / conv_texture_size.y);\n" +
                    "    v_blurTexCoords[ 2] = v_v2TexCoord0 + vec2(0.0, -5.0 / conv_texture_size.y);\n" +
                    "    v_blurTexCoords[ 3] = v_v2TexCoord0 + vec2(0.0, -4.0 / conv_texture_size.y);\n" +
                    "    v_blurTexCoords[ 4] = v_v2TexCoord0 + vec2(0.0, -3.0 / conv_texture_size.y);\n" +
                    "    v_blurTexCoords[ 5] = v_v2TexCoord0 + vec2(0.0, -2.0 / conv_texture_size.y);\n" +
                    "    v_blurTexCoords[ 6] = v_v2TexCoord0 + vec2(0.0, -1.0 / conv_texture_size.y);\n" +
                    "    v_blurTexCoords[ 7] = v_v2TexCoord0 + vec2(0.0, 1.0 / conv_texture_size.y);\n" +
                    "    v_blurTexCoords[ 8] = v_v2TexCoord0 + vec2(0.0, 2.0 / conv_texture_size.y);\n" +
                    "    v_blurTexCoords[ 9] = v_v2TexCoord0 + vec2(0.0, 3.0 / conv_texture_size.y);\n" +
                    "    v_blurTexCoords[10] = v_v2TexCoord0 + vec2(0.0, 4.0 / conv_texture_size.y);\n" +
                    "    v_blurTexCoords[11] = v_v2TexCoord0 + vec2(0.0, 5.0 / conv_texture_size.y);\n" +
                    "    v_blurTexCoords[12] = v_v2TexCoord0 + vec2(0.0, 6.0 / conv_texture_size.y);\n" +
                    "    v_blurTexCoords[13] = v_v2TexCoord0 + vec2(0.0, 7.0 / conv_texture_size.y);\n" +
                    "    gl_Position = a_position;\n" +
                    "}\n";

    /**
     * Holds one linked program together with a four-vertex full-screen quad; the constructor fills
     * the vertex buffers before it compiles the shaders and looks up their handles.
     */
    static class RenderProgram {
        public RenderProgram(String vs, String fs) {
            initVertexData();
            initShader(vs, fs);
        }

        String mFragmentShader;
        String mVertexShader;

        int mProgram;
        FloatBuffer mVertexBuffer;
        FloatBuffer mTexCoorBuffer;
        int vCount = 0;
        /**
         * Looked up by name in initShader; GL returns -1 for a name the linked program does not
         * use.
         */
        int maPositionHandle;
        int maTexSizeHandle;
        int maTexCoorHandle;

        public void drawTexture(int texture, int w, int h, boolean bExter) {
            GLES20.glUseProgram(mProgram);

            // 将顶点位置数据传入渲染管线
            GLES20.glVertexAttribPointer(
                    maPositionHandle,
                    3,
                    GLES20.GL_FLOAT,
                    false,
                    3 * 4,
                    mVertexBuffer
            );

            // Each texture coordinate is a u, v pair, giving a stride of 2 * 4 = 8 bytes.
            GLES20.glVertexAttribPointer(
                    maTexCoorHandle,
                    2,
                    GLES20.GL_FLOAT,
                    false,
                    2 * 4,
                    mTexCoorBuffer
            );

            GLES20.glEnableVertexAttribArray(maPositionHandle);
            GLES20.glEnableVertexAttribArray(maTexCoorHandle);
            float fData[] = {w, h};
            // glUniform writes to the program currently in use, which is why glUseProgram has to
            // run first in this method.
            GLES20.glUniform2fv(maTexSizeHandle, 1, fData, 0);


            // Unit 0 is used because the u_sTexture0 sampler is never assigned and a sampler
            // uniform defaults to unit 0.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            // bExter has to match the sampler type of the program in use: external textures bind
            // to the OES target, and everything else binds to GL_TEXTURE_2D.
            if (bExter) {
                GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
            } else {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            }

            // Draws the four vertices as a triangle strip, covering the whole bound framebuffer
            // with two triangles.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vCount);

            // Disabling the arrays and unbinding the program leaves no client-side array pointers
            // active for later GL drawing.
            GLES20.glDisableVertexAttribArray(maTexCoorHandle);
            GLES20.glDisableVertexAttribArray(maPositionHandle);
            GLES20.glUseProgram(0);
            GlUtil.checkGlError("drawTexture");
        }

        public void initShader(String vs, String fs) {
            mProgram = GlUtil.createProgram(vs, fs);
            maPositionHandle = GLES20.glGetAttribLocation(mProgram, "a_position");
            maTexCoorHandle = GLES20.glGetAttribLocation(mProgram, "a_texCoord");
            maTexSizeHandle = GLES20.glGetUniformLocation(mProgram, "u_texture_size");
        }

        public void initVertexData() {
            // 顶点的坐标数据
            // 按OpenGL ES的要求传入坐标数据
            vCount = 4;
            // Vertices go bottom-left, bottom-right, top-left, top-right, the order a triangle
            // strip needs to form a quad.
            float vertices[] =
                    {
                            -1.0f, -1.0f, 0,
                            1.0f, -1.0f, 0,
                            -1.0f, 1.0f, 0,
                            1.0f, 1.0f, 0
                    };

            // 创建顶点坐标数据缓冲
            ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
            vbb.order(ByteOrder.nativeOrder());//设置字节顺序
            // A direct buffer in native byte order lets GL read the floats straight from memory.
            mVertexBuffer = vbb.asFloatBuffer();//转换为浮点型缓冲
            mVertexBuffer.put(vertices);//向缓冲区中放入顶点坐标数据
            // put leaves the position at the end of the buffer, and GL reads from the current
            // position, so it is rewound to 0.
            mVertexBuffer.position(0);//设置缓冲区起始位置

            // Maps each quad corner to the matching corner of the texture, with (-1,-1) at (0,0)
            // and (1,1) at (1,1), so the image is drawn unflipped.
            float texcor[] =
                    {
                            -0.0f, -0.0f,
                            1.0f, -0.0f,
                            -0.0f, 1.0f,
                            1.0f, 1.0f,
                    };

            // 创建纹理坐标数据缓冲
            ByteBuffer cbb = ByteBuffer.allocateDirect(texcor.length * 4);
            cbb.order(ByteOrder.nativeOrder());//设置字节顺序
            mTexCoorBuffer = cbb.asFloatBuffer();//转换为浮点型缓冲
            mTexCoorBuffer.put(texcor);//向缓冲区中放入纹理坐标数据
            // Without this rewind, the texture coordinates would be read from past the data that
            // was just written.
            mTexCoorBuffer.position(0);//设置缓冲区起始位置

        }
    }
}
