/*
 * Draws a base texture onto a quad with OpenGL ES 2.0. Optionally it turns a second texture's
 * average brightness into the output alpha, and optionally it recolors the result through a
 * lookup-table texture weighted by a mix level. The constructors load vertex data and compile one
 * of two fragment shaders, chosen by whether the base is an external OES texture or a plain 2D
 * texture. initShader caches attribute and uniform locations that every draw reuses. The
 * drawTexture overloads fill in defaults and end in two paths: one draws into the currently bound
 * framebuffer, the other wraps that draw with a temporary framebuffer that renders into a given
 * texture.
 */
package com.vivo.videoeditorsdk.render;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.vivo.videoeditorsdk.layer.FloatBufferUtils;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public class BlendRender {
    /**
     * Log tag for the program-deletion message and the per-draw info line.
     */
    String TAG = "BlendRender";
    /**
     * Fixed at construction; it decides both the compiled fragment shader and the bind target in
     * drawTexture, so the two must never disagree.
     */
    boolean isExtImage;
    /**
     * Shader and program ids stay 0 until initShader succeeds and go back to 0 in release; a zero
     * program means nothing is drawn with this renderer's shaders.
     */
    int nVertexShaderID = 0;
    int nFragmentShaderID = 0;
    int mProgram = 0;
    /**
     * Locations filled in by initShader. In GL a name missing from the linked program yields -1,
     * and glUniform calls on -1 are silently ignored.
     */
    int maPositionHandle;
    int maTexCoorHandle;
    int nMainTextureHandle;
    int nBlendTextureHandle;
    int nLutTextureHandle;
    int nIsNeedBlendHandle;
    int nIsNeedlutHandle;
    int nLutTextureMixLevelHandle;
    int nLutTypeHandle;
    int nTextureTransformMatrixHandle;
    /**
     * Number of vertices passed to glDrawArrays; both buffers must hold at least this many entries
     * in their respective layouts.
     */
    int vCount = 0;
    String mVertexShader;
    String mFragmentShader;
    /**
     * Positions as 3 floats per vertex and texture coordinates as 2 floats per vertex, matching
     * the strides given in drawTexture.
     */
    FloatBuffer mVertexBuffer;
    FloatBuffer mTexCoorBuffer;
    /**
     * Substituted for the texture transform when a caller passes null, so base coordinates pass
     * through unchanged.
     */
    float[] IdentityMatrix = new float[16];
    /**
     * Passes positions straight to clip space and only transforms the base-texture coordinate. The
     * attribute is a vec4 fed with 2 components, so GL fills z=0 and w=1, which lets the matrix's
     * translation column apply. The blend coordinate keeps the raw quad coordinate, so a flip or
     * crop in the matrix moves the base image but not the blend mask.
     */
    final String VertexShader =
                "attribute vec4 a_position;\n"
            + "attribute vec4 a_texCoord;\n"
            + "uniform mat4 uTextureTransform;\n"
            + "varying highp vec2 v_v2TexCoord0;\n"
            + "varying highp vec2 v_v2BlendTexCoord0;\n"
            + "void main()\n"
            + "{\n"
            + "    v_v2TexCoord0 = (uTextureTransform * a_texCoord).xy;\n"
            + "    v_v2BlendTexCoord0 = a_texCoord.xy;"
            + "    gl_Position = a_position;\n"
            + "}\n";
    /**
     * Shares the LUT functions of the two shaders below but samples the blend texture at the
     * transformed coordinate rather than the raw one. Neither constructor passes it to initShader;
     * they pick one of the two that follow.
     */
    final String FragmentShader =
                "precision mediump float;\n"
            + "varying highp vec2 v_v2TexCoord0;\n"
            + "varying highp vec2 v_v2BlendTexCoord0;\n"
            + "uniform sampler2D sBlendTexture;\n"
            + "uniform sampler2D sLutTexture;\n"
            + "uniform bool isNeedlut;\n"
            + "uniform int luttype;\n"
            + "uniform float lutMixLevel;\n"
            + "uniform bool isNeedBlend;\n"
            + "vec3 lutMapping1x64(vec3 color) {\n"
            + "    mediump float blueColor = color.b * 63.0;\n"
            + "    blueColor = clamp(blueColor, 0.0, 63.0);"
            + "    const highp float quadHeight = 0.015625;\n"
            + "    highp float lineHeight = 0.000244140625;\n"
            + "    highp float quadoffset = color.r * quadHeight;\n"
            + "    highp float minoffset = lineHeight / 2.0;\n"
            + "    if (quadoffset < minoffset) quadoffset = minoffset;\n"
            + "    if (quadoffset > (quadHeight - minoffset)) quadoffset = quadHeight - minoffset;\n"
            + "    highp vec2 texPos1;\n"
            + "    texPos1.x = color.g;\n"
            + "    texPos1.y = 1.0 - (floor(blueColor) * quadHeight + quadoffset);\n"
            + "    vec3 color1 = texture2D(sLutTexture, texPos1).rgb;\n"
            + "    highp vec2 texPos2;\n"
            + "    texPos2.x = color.g;\n"
            + "    texPos2.y = 1.0 - (ceil(blueColor) * quadHeight + quadoffset);\n"
            + "    vec3 color2 = texture2D(sLutTexture, texPos2).rgb;\n"
            + "    vec3 newColor = mix(color1, color2, fract(blueColor));\n"
            + "    return newColor;\n"
            + "}\n\n" +

            "vec3 lutMapping8x8(in vec3 textureColor, sampler2D lutTexture){\n" +
            "    mediump float blueColor = textureColor.b * 63.0;\n" +
            "    blueColor = clamp(blueColor, 0.0, 63.0);" +
            "    highp float pixelsSize = 0.001953125;\n" +
            "    highp float quadSize = 0.125;\n" +
            "    mediump vec2 quad1;\n" +
            "    quad1.y = floor(floor(blueColor) / 8.0);\n" +
            "    quad1.x = floor(blueColor) - (quad1.y * 8.0);\n" +
            "    mediump vec2 quad2;\n" +
            "    quad2.y = floor(ceil(blueColor) / 8.0);\n" +
            "    quad2.x = ceil(blueColor) - (quad2.y * 8.0);\n" +
            "    highp vec2 texPos1;\n" +
            "    float offsetx = textureColor.r * quadSize;\n" +
            "    float offsety = textureColor.g * quadSize;\n" +
            "    offsetx = clamp(offsetx, pixelsSize / 2.0, quadSize - pixelsSize / 2.0);" +
            "    offsety = clamp(offsety, pixelsSize / 2.0, quadSize - pixelsSize / 2.0);" +
            "    texPos1.x = (quad1.x * quadSize) + offsetx;\n" +
            "    texPos1.y = (quad1.y * quadSize) + offsety;\n" +
            "    highp vec2 texPos2;\n" +
            "    texPos2.x = (quad2.x * quadSize) + offsetx;\n" +
            "    texPos2.y = (quad2.y * quadSize) + offsety;\n" +
            "    lowp vec3 newColor1 = texture2D(lutTexture, texPos1).rgb;\n" +
            "    lowp vec3 newColor2 = texture2D(lutTexture, texPos2).rgb;\n" +
            "    lowp vec3 newColor = mix(newColor1, newColor2, fract(blueColor));\n" +
            "    return newColor;\n" +
            "    }\n\n" +

            "vec3 lutMappingSoftgray(in vec3 textureColor){\n" +
            "    lowp vec3 newColor;\n" +
            "    highp vec2 rpos = vec2(textureColor.r, 0.5);\n" +
            "    newColor.r = texture2D(sLutTexture, rpos).r;\n" +
            "    highp vec2 gpos = vec2(textureColor.g, 0.5);\n" +
            "    newColor.g = texture2D(sLutTexture, gpos).g;\n" +
            "    highp vec2 bpos = vec2(textureColor.b, 0.5);\n" +
            "    newColor.b = texture2D(sLutTexture, bpos).b;\n" +
            "    return newColor;\n" +
            "    }\n\n" +

            "vec3 lutMapping(in vec3 textureColor){\n" +
            "     if (luttype == 0) {\n" +                               //  8x8
            "         return lutMapping8x8(textureColor, sLutTexture);\n" +
            "     } else if (luttype == 1) {\n" +                        //  1x64
            "         return lutMapping1x64(textureColor);\n" +
            "     } else {\n" +                                          //  soft gray
            "         return lutMappingSoftgray(textureColor);\n" +
            "     }" +
            "}\n" +
            "void main(){\n"
            + "    gl_FragColor = texture2D(baseTexture, v_v2TexCoord0);\n"
            + "    if (isNeedBlend) {\n"
            + "        highp vec4 blendColor = texture2D(sBlendTexture, v_v2TexCoord0);\n"
            + "        gl_FragColor = vec4(gl_FragColor.rgb, (blendColor.r + blendColor.g + blendColor.b) / 3.0);\n"
            + "    }\n"
            + "    if (isNeedlut == true) {\n"
            + "       gl_FragColor.rgb = mix(gl_FragColor.rgb, lutMapping(gl_FragColor.rgb), lutMixLevel);\n"
            + "    }\n"
            + "}";

    /**
     * Fragment shader for a sampler2D base. lutMapping8x8 treats the LUT as 8x8 tiles of 0.125
     * each; blue*63 picks two neighbouring tiles and red and green place the sample within a tile.
     * Example with blue 0.5 and red 0.5: blueColor 31.5, floor 31 gives tile (7,3), ceil 32 gives
     * tile (0,4), offsetx 0.0625, so texPos1.x is 0.9375, and the two samples are mixed 50/50 by
     * fract. The clamp keeps offsets half a pixelsSize away from tile edges so filtering does not
     * bleed into the neighbouring tile.
     */
    final String ImageFramegmentShader =
            "uniform sampler2D baseTexture;\n"
                    + "precision mediump float;\n"
                    + "varying highp vec2 v_v2TexCoord0;\n"
                    + "varying highp vec2 v_v2BlendTexCoord0;\n"
                    + "uniform sampler2D sBlendTexture;\n"
                    + "uniform sampler2D sLutTexture;\n"
                    + "uniform bool isNeedlut;\n"
                    + "uniform int luttype;\n"
                    + "uniform float lutMixLevel;\n"
                    + "uniform bool isNeedBlend;\n"
                    + "vec3 lutMapping1x64(vec3 color) {\n"
                    + "    mediump float blueColor = color.b * 63.0;\n"
                    + "    blueColor = clamp(blueColor, 0.0, 63.0);"
                    + "    const highp float quadHeight = 0.015625;\n"
                    + "    highp float lineHeight = 0.000244140625;\n"
                    + "    highp float quadoffset = color.r * quadHeight;\n"
                    + "    highp float minoffset = lineHeight / 2.0;\n"
                    + "    if (quadoffset < minoffset) quadoffset = minoffset;\n"
                    + "    if (quadoffset > (quadHeight - minoffset)) quadoffset = quadHeight - minoffset;\n"
                    + "    highp vec2 texPos1;\n"
                    + "    texPos1.x = color.g;\n"
                    + "    texPos1.y = 1.0 - (floor(blueColor) * quadHeight + quadoffset);\n"
                    + "    vec3 color1 = texture2D(sLutTexture, texPos1).rgb;\n"
                    + "    highp vec2 texPos2;\n"
                    + "    texPos2.x = color.g;\n"
                    + "    texPos2.y = 1.0 - (ceil(blueColor) * quadHeight + quadoffset);\n"
                    + "    vec3 color2 = texture2D(sLutTexture, texPos2).rgb;\n"
                    + "    vec3 newColor = mix(color1, color2, fract(blueColor));\n"
                    + "    return newColor;\n"
                    + "}\n\n" +

                    "vec3 lutMapping8x8(in vec3 textureColor, sampler2D lutTexture){\n" +
                    "    mediump float blueColor = textureColor.b * 63.0;\n" +
                    "    blueColor = clamp(blueColor, 0.0, 63.0);" +
                    "    highp float pixelsSize = 0.001953125;\n" +
                    "    highp float quadSize = 0.125;\n" +
                    "    mediump vec2 quad1;\n" +
                    "    quad1.y = floor(floor(blueColor) / 8.0);\n" +
                    "    quad1.x = floor(blueColor) - (quad1.y * 8.0);\n" +
                    "    mediump vec2 quad2;\n" +
                    "    quad2.y = floor(ceil(blueColor) / 8.0);\n" +
                    "    quad2.x = ceil(blueColor) - (quad2.y * 8.0);\n" +
                    "    highp vec2 texPos1;\n" +
                    "    float offsetx = textureColor.r * quadSize;\n" +
                    "    float offsety = textureColor.g * quadSize;\n" +
                    "    offsetx = clamp(offsetx, pixelsSize / 2.0, quadSize - pixelsSize / 2.0);" +
                    "    offsety = clamp(offsety, pixelsSize / 2.0, quadSize - pixelsSize / 2.0);" +
                    "    texPos1.x = (quad1.x * quadSize) + offsetx;\n" +
                    "    texPos1.y = (quad1.y * quadSize) + offsety;\n" +
                    "    highp vec2 texPos2;\n" +
                    "    texPos2.x = (quad2.x * quadSize) + offsetx;\n" +
                    "    texPos2.y = (quad2.y * quadSize) + offsety;\n" +
                    "    lowp vec3 newColor1 = texture2D(lutTexture, texPos1).rgb;\n" +
                    "    lowp vec3 newColor2 = texture2D(lutTexture, texPos2).rgb;\n" +
                    "    lowp vec3 newColor = mix(newColor1, newColor2, fract(blueColor));\n" +
                    "    return newColor;\n" +
                    "    }\n\n" +

                    "vec3 lutMappingSoftgray(in vec3 textureColor){\n" +
                    "    lowp vec3 newColor;\n" +
                    "    highp vec2 rpos = vec2(textureColor.r, 0.5);\n" +
                    "    newColor.r = texture2D(sLutTexture, rpos).r;\n" +
                    "    highp vec2 gpos = vec2(textureColor.g, 0.5);\n" +
                    "    newColor.g = texture2D(sLutTexture, gpos).g;\n" +
                    "    highp vec2 bpos = vec2(textureColor.b, 0.5);\n" +
                    "    newColor.b = texture2D(sLutTexture, bpos).b;\n" +
                    "    return newColor;\n" +
                    "    }\n\n" +

                    "vec3 lutMapping(in vec3 textureColor){\n" +
                    "     if (luttype == 0) {\n" +                               //  8x8
                    "         return lutMapping8x8(textureColor, sLutTexture);\n" +
                    "     } else if (luttype == 1) {\n" +                        //  1x64
                    "         return lutMapping1x64(textureColor);\n" +
                    "     } else {\n" +                                          //  soft gray
                    "         return lutMappingSoftgray(textureColor);\n" +
                    "     }" +
                    "}\n" +
                    "void main(){\n"
                    + "    gl_FragColor = texture2D(baseTexture, v_v2TexCoord0);\n"
                    + "    if (isNeedBlend) {\n"
                    + "        highp vec4 blendColor = texture2D(sBlendTexture, v_v2BlendTexCoord0);\n"
                    + "        gl_FragColor = vec4(gl_FragColor.rgb, (blendColor.r + blendColor.g + blendColor.b) / 3.0);\n"
                    + "    }\n"
                    + "    if (isNeedlut == true) {\n"
                    + "       gl_FragColor.rgb = mix(gl_FragColor.rgb, lutMapping(gl_FragColor.rgb), lutMixLevel);\n"
                    + "    }\n"
                    + "}";

    /**
     * Same math as the image shader, but the base is a samplerExternalOES, which needs the
     * extension line first. In lutMapping1x64 the slices are stacked vertically at 0.015625 each
     * and green is the x coordinate. Example with blue 0.5 and red 0.5: floor slice 31 gives y = 1
     * - (0.484375 + 0.0078125) = 0.5078125, and ceil slice 32 gives 0.4921875. The soft-gray path
     * looks up each channel separately along the row at y 0.5.
     */
    final String VideoFramegmentShader =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "uniform samplerExternalOES baseTexture;\n"
                    + "precision mediump float;\n"
                    + "varying highp vec2 v_v2TexCoord0;\n"
                    + "varying highp vec2 v_v2BlendTexCoord0;\n"
                    + "uniform sampler2D sBlendTexture;\n"
                    + "uniform sampler2D sLutTexture;\n"
                    + "uniform bool isNeedlut;\n"
                    + "uniform int luttype;\n"
                    + "uniform float lutMixLevel;\n"
                    + "uniform bool isNeedBlend;\n"
                    + "vec3 lutMapping1x64(vec3 color) {\n"
                    + "    mediump float blueColor = color.b * 63.0;\n"
                    + "    blueColor = clamp(blueColor, 0.0, 63.0);"
                    + "    const highp float quadHeight = 0.015625;\n"
                    + "    highp float lineHeight = 0.000244140625;\n"
                    + "    highp float quadoffset = color.r * quadHeight;\n"
                    + "    highp float minoffset = lineHeight / 2.0;\n"
                    + "    if (quadoffset < minoffset) quadoffset = minoffset;\n"
                    + "    if (quadoffset > (quadHeight - minoffset)) quadoffset = quadHeight - minoffset;\n"
                    + "    highp vec2 texPos1;\n"
                    + "    texPos1.x = color.g;\n"
                    + "    texPos1.y = 1.0 - (floor(blueColor) * quadHeight + quadoffset);\n"
                    + "    vec3 color1 = texture2D(sLutTexture, texPos1).rgb;\n"
                    + "    highp vec2 texPos2;\n"
                    + "    texPos2.x = color.g;\n"
                    + "    texPos2.y = 1.0 - (ceil(blueColor) * quadHeight + quadoffset);\n"
                    + "    vec3 color2 = texture2D(sLutTexture, texPos2).rgb;\n"
                    + "    vec3 newColor = mix(color1, color2, fract(blueColor));\n"
                    + "    return newColor;\n"
                    + "}\n\n" +

                    "vec3 lutMapping8x8(in vec3 textureColor, sampler2D lutTexture){\n" +
                    "    mediump float blueColor = textureColor.b * 63.0;\n" +
                    "    blueColor = clamp(blueColor, 0.0, 63.0);" +
                    "    highp float pixelsSize = 0.001953125;\n" +
                    "    highp float quadSize = 0.125;\n" +
                    "    mediump vec2 quad1;\n" +
                    "    quad1.y = floor(floor(blueColor) / 8.0);\n" +
                    "    quad1.x = floor(blueColor) - (quad1.y * 8.0);\n" +
                    "    mediump vec2 quad2;\n" +
                    "    quad2.y = floor(ceil(blueColor) / 8.0);\n" +
                    "    quad2.x = ceil(blueColor) - (quad2.y * 8.0);\n" +
                    "    highp vec2 texPos1;\n" +
                    "    float offsetx = textureColor.r * quadSize;\n" +
                    "    float offsety = textureColor.g * quadSize;\n" +
                    "    offsetx = clamp(offsetx, pixelsSize / 2.0, quadSize - pixelsSize / 2.0);" +
                    "    offsety = clamp(offsety, pixelsSize / 2.0, quadSize - pixelsSize / 2.0);" +
                    "    texPos1.x = (quad1.x * quadSize) + offsetx;\n" +
                    "    texPos1.y = (quad1.y * quadSize) + offsety;\n" +
                    "    highp vec2 texPos2;\n" +
                    "    texPos2.x = (quad2.x * quadSize) + offsetx;\n" +
                    "    texPos2.y = (quad2.y * quadSize) + offsety;\n" +
                    "    lowp vec3 newColor1 = texture2D(lutTexture, texPos1).rgb;\n" +
                    "    lowp vec3 newColor2 = texture2D(lutTexture, texPos2).rgb;\n" +
                    "    lowp vec3 newColor = mix(newColor1, newColor2, fract(blueColor));\n" +
                    "    return newColor;\n" +
                    "    }\n\n" +

                    "vec3 lutMappingSoftgray(in vec3 textureColor){\n" +
                    "    lowp vec3 newColor;\n" +
                    "    highp vec2 rpos = vec2(textureColor.r, 0.5);\n" +
                    "    newColor.r = texture2D(sLutTexture, rpos).r;\n" +
                    "    highp vec2 gpos = vec2(textureColor.g, 0.5);\n" +
                    "    newColor.g = texture2D(sLutTexture, gpos).g;\n" +
                    "    highp vec2 bpos = vec2(textureColor.b, 0.5);\n" +
                    "    newColor.b = texture2D(sLutTexture, bpos).b;\n" +
                    "    return newColor;\n" +
                    "    }\n\n" +

                    "vec3 lutMapping(in vec3 textureColor){\n" +
                    "     if (luttype == 0) {\n" +                               //  8x8
                    "         return lutMapping8x8(textureColor, sLutTexture);\n" +
                    "     } else if (luttype == 1) {\n" +                        //  1x64
                    "         return lutMapping1x64(textureColor);\n" +
                    "     } else {\n" +                                          //  soft gray
                    "         return lutMappingSoftgray(textureColor);\n" +
                    "     }" +
                    "}\n" +
                    "void main(){\n"
                    + "    gl_FragColor = texture2D(baseTexture, v_v2TexCoord0);\n"
                    + "    if (isNeedBlend) {\n"
                    + "        highp vec4 blendColor = texture2D(sBlendTexture, v_v2BlendTexCoord0);\n"
                    + "        gl_FragColor = vec4(gl_FragColor.rgb, (blendColor.r + blendColor.g + blendColor.b) / 3.0);\n"
                    + "    }\n"
                    + "    if (isNeedlut == true) {\n"
                    + "       gl_FragColor.rgb = mix(gl_FragColor.rgb, lutMapping(gl_FragColor.rgb), lutMixLevel);\n"
                    + "    }\n"
                    + "}";

    /**
     * Fills the default unit quad, then compiles the shader matching the base texture kind. It
     * needs a current GL context, since initShader issues GL calls immediately.
     */
    public BlendRender(boolean isExtImage) {
        this.isExtImage = isExtImage;
        Matrix.setIdentityM(IdentityMatrix, 0);
        initVertexData();
        if (isExtImage) {
            initShader(VertexShader, VideoFramegmentShader);
        } else {
            initShader(VertexShader, ImageFramegmentShader);
        }
    }

    /**
     * Same as the default constructor but takes caller geometry; see initVertexData(float[],
     * float[]) for the layout it must follow.
     */
    public BlendRender(boolean isExtImage, float[] posBuffer, float[]textureBuffer) {
        this.isExtImage = isExtImage;
        Matrix.setIdentityM(IdentityMatrix, 0);
        initVertexData(posBuffer, textureBuffer);
        if (isExtImage) {
            initShader(VertexShader, VideoFramegmentShader);
        } else {
            initShader(VertexShader, ImageFramegmentShader);
        }
    }

    /**
     * No transform, no blend and no LUT: a blend id of 0 and a LUT id of 0 make drawTexture set
     * both shader flags off.
     */
    public void drawTexture(int baseTexture) {
        drawTexture(baseTexture, null, 0);
    }

    /**
     * On a failed shader compile it returns early, leaving mProgram at 0 and the handles at their
     * earlier values. A vertex shader that compiled is still kept in nVertexShaderID, so release
     * still deletes it.
     */
    public void initShader(String vertexShader, String fragmentShader) {
        nVertexShaderID = GlUtil.loadShader(GLES20.GL_VERTEX_SHADER, vertexShader);
        if (nVertexShaderID == 0) {
            return;
        }
        nFragmentShaderID = GlUtil.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        if (nFragmentShaderID == 0) {
            return;
        }
        // Locations can only be queried after linking, which is why every lookup below follows
        // this call.
        mProgram = GlUtil.createProgram(nVertexShaderID, nFragmentShaderID);
        GlUtil.checkGlError("createProgram");

        maPositionHandle = GLES20.glGetAttribLocation(mProgram, "a_position");
        maTexCoorHandle = GLES20.glGetAttribLocation(mProgram, "a_texCoord");
        nMainTextureHandle = GLES20.glGetUniformLocation(mProgram, "baseTexture");
        GlUtil.checkGlError("nMainTextureHandle");

        nBlendTextureHandle = GLES20.glGetUniformLocation(mProgram, "sBlendTexture");
        GlUtil.checkGlError("nBlendTextureHandle");

        nIsNeedBlendHandle = GLES20.glGetUniformLocation(mProgram, "isNeedBlend");
        GlUtil.checkGlError("isNeedlut");

        nLutTextureHandle = GLES20.glGetUniformLocation(mProgram, "sLutTexture");
        GlUtil.checkGlError("sLutTexture");

        nIsNeedlutHandle = GLES20.glGetUniformLocation(mProgram, "isNeedlut");
        GlUtil.checkGlError("isNeedlut");

        nLutTypeHandle = GLES20.glGetUniformLocation(mProgram, "luttype");
        GlUtil.checkGlError("luttype");

        nLutTextureMixLevelHandle = GLES20.glGetUniformLocation(mProgram, "lutMixLevel");
        GlUtil.checkGlError("lutMixLevel");

        nTextureTransformMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uTextureTransform");
        GlUtil.checkGlError("uTextureTransform");
    }

    /**
     * Four corners in triangle-strip order: bottom-left, bottom-right, top-left, top-right, so the
     * strip forms triangles (P0,P1,P2) and (P1,P2,P3), covering the whole viewport.
     */
    public void initVertexData() {
        final float vertices[] = {
                -1f, -1f, 0,        // P0
                1f, -1f, 0,    // P1
                -1f, 1f, 0,    // P2
                1f, 1f, 0     // P3
        };
        vCount = vertices.length / 3;
        // Four bytes per float. glVertexAttribPointer with a client array reads from a direct
        // buffer, so a heap array cannot be used here.
        ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
        mVertexBuffer = FloatBufferUtils.toFloatBuffer(vbb);
        mVertexBuffer.put(vertices);
        // put advances the position, and GL reads from the current position, so rewinding to 0 is
        // required or the draw would read past the data.
        mVertexBuffer.position(0);

        // Texture origin (0,0) sits on the bottom-left vertex and (1,1) on the top-right, so the
        // image is drawn unflipped in GL's bottom-up convention.
        final float texCoor[] = {
                -0f, -0f,    // mapped to P0
                1f, -0.0f, // mapped to P1
                -0f, 1f,   // mapped to P2
                1f, 1f,   // mapped to P3
        };

        ByteBuffer texCoorByteBuffer = ByteBuffer.allocateDirect(texCoor.length * 4);
        mTexCoorBuffer = FloatBufferUtils.toFloatBuffer(texCoorByteBuffer);
        mTexCoorBuffer.put(texCoor);
        mTexCoorBuffer.position(0);
    }

    public void initVertexData(float[] vertices, float[] texCoor) {
        // Vertex count is fixed at 4 whatever the array lengths. vertices must hold at least 12
        // floats (xyz) and texCoor at least 8 (uv) to match the draw strides.
        vCount = 4;
        ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
        mVertexBuffer = FloatBufferUtils.toFloatBuffer(vbb);
        mVertexBuffer.put(vertices);
        mVertexBuffer.position(0);

        ByteBuffer texCoorByteBuffer = ByteBuffer.allocateDirect(texCoor.length * 4);
        mTexCoorBuffer = FloatBufferUtils.toFloatBuffer(texCoorByteBuffer);
        mTexCoorBuffer.put(texCoor);
        mTexCoorBuffer.position(0);
    }

    /**
     * True when the requested texture kind differs from the one this program was compiled for; the
     * current shader's sampler type cannot bind the other kind.
     */
    public boolean isExtImageChange(boolean newExtImage) {
        return this.isExtImage != newExtImage;
    }

    /**
     * GL ignores deleting shader id 0, so these calls are harmless after a failed or repeated
     * release. The program is deleted only when it exists. After this, draws use program 0 until a
     * new renderer is built.
     */
    public void release() {
        GLES20.glDeleteShader(nVertexShaderID);
        nVertexShaderID = 0;
        GLES20.glDeleteShader(nFragmentShaderID);
        nFragmentShaderID = 0;
        if (mProgram != 0) {
            Log.d(TAG, "deleting program " + mProgram);
            GLES20.glDeleteProgram(mProgram);
            mProgram = 0;
        }
    }

    /**
     * Stores the given buffer reference as is; it must keep the 2-floats-per-vertex layout and at
     * least vCount entries, because vCount is not recomputed.
     */
    public void setTexCoorBuffer(FloatBuffer texCoorBuffer) {
        mTexCoorBuffer = texCoorBuffer;
    }

    /**
     * Same rule as the texture-coordinate setter, with 3 floats per vertex.
     */
    public void setVertexBuffer(FloatBuffer vertexBuffer) {
        mVertexBuffer = vertexBuffer;
    }

    /**
     * Forwards with LUT id 0, so the LUT flag is off regardless of type and mix level.
     */
    public void drawTexture(int baseTexture, float[]transformMatrix, int blendImage) {
        drawTexture(baseTexture, transformMatrix, blendImage, 0, 0, 0.0f);
    }

    /**
     * Draws into whatever framebuffer and viewport are current. glClearColor only sets clear
     * state; no glClear is issued here, so existing target contents are drawn over, not erased.
     */
    public void drawTexture(int baseTextureID, float[]transformMatrix, int blendTextureID, int lutTextureID, int lutType, float mixLevel){
        Log.i(TAG, "drawTexture baseTextureID " + baseTextureID + " blendTextureID " + blendTextureID);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GlUtil.checkGlError("before glUseProgram");
        GLES20.glUseProgram(mProgram);    //指定使用某套shader程序
        GlUtil.checkGlError("drawTexture glUseProgram");
        // Stride 3*4 = 12 bytes per position vertex, read from the buffer's current position.
        GLES20.glVertexAttribPointer//为顶点位置属性赋值
                (
                        maPositionHandle,
                        3,
                        GLES20.GL_FLOAT,
                        false,
                        3 * 4,
                        mVertexBuffer
                );
        // Stride 2*4 = 8 bytes per texture-coordinate vertex.
        GLES20.glVertexAttribPointer  //为顶点纹理坐标属性赋值
                (
                        maTexCoorHandle,
                        2,
                        GLES20.GL_FLOAT,
                        false,
                        2 * 4,
                        mTexCoorBuffer
                );
        GlUtil.checkGlError("set sampling Matrix");

        // A null matrix selects IdentityMatrix, so untransformed callers still get a defined
        // uniform.
        GLES20.glUniformMatrix4fv(nTextureTransformMatrixHandle, 1, false, null != transformMatrix ? transformMatrix : IdentityMatrix, 0);

        GLES20.glEnableVertexAttribArray(maPositionHandle);
        GLES20.glEnableVertexAttribArray(maTexCoorHandle);
        GlUtil.checkGlError("set sampling texture");

        // The base goes on unit 0 with the bind target matching the sampler type compiled in,
        // GL_TEXTURE_EXTERNAL_OES for external images and GL_TEXTURE_2D otherwise.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        if (isExtImage) {
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, baseTextureID);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, baseTextureID);
        }
        GLES20.glUniform1i(nMainTextureHandle, 0);
        GlUtil.checkGlError("set blending picture");

        // The blend texture is bound to unit 1 even when its id is 0, which binds no texture; the
        // isNeedBlend flag below keeps the shader from using it. In the shader, a blend texel of
        // (1, 0.5, 0) gives an alpha of 0.5.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, blendTextureID);
        GLES20.glUniform1i(nBlendTextureHandle, 1);

        // Any id above 0 counts as present; 0 or a negative id turns blending off.
        if (blendTextureID > 0) {
            GLES20.glUniform1i(nIsNeedBlendHandle, 1);
        } else {
            GLES20.glUniform1i(nIsNeedBlendHandle, 0);
        }

        // Type 0 selects the 8x8 tile layout, 1 the 1x64 strip, and any other value the
        // per-channel soft-gray lookup. mixLevel weights the LUT result: 0 keeps the original
        // color, 1 uses the LUT color fully, and 0.25 gives 75% original.
        GLES20.glUniform1i(nLutTypeHandle, lutType);
        GlUtil.checkGlError("set luttype");
        GLES20.glUniform1f(nLutTextureMixLevelHandle, mixLevel);

        // The LUT goes on unit 2 and is enabled only for ids above 0, so the type and mix level
        // have no effect without a LUT texture.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lutTextureID);
        GLES20.glUniform1i(nLutTextureHandle, 2);
        if (lutTextureID > 0) {
            GLES20.glUniform1i(nIsNeedlutHandle, 1);
        } else {
            GLES20.glUniform1i(nIsNeedlutHandle, 0);
        }

        // Draws vCount vertices as a triangle strip, 4 for both built-in initializers.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vCount);
        GlUtil.checkGlError("after glDrawArrays");

        // Attribute arrays are disabled and the program unbound, so the next GL user does not
        // inherit this renderer's state.
        GLES20.glDisableVertexAttribArray(maTexCoorHandle);
        GLES20.glDisableVertexAttribArray(maPositionHandle);

        GLES20.glUseProgram(0);
        GlUtil.checkGlError("drawTexture");
    }

    /**
     * Offscreen draw filling the target from its corner, with no LUT.
     */
    public void drawTexture(int baseTextureID, float[]transformMatrix, int blendTextureID, int targetTextureID,
                            int targetWidth, int targetHeight) {
        drawTexture(baseTextureID, transformMatrix, blendTextureID, targetTextureID, targetWidth, targetHeight, 0, 0, 0.0f);
    }

    /**
     * Uses offset (0,0), so the whole targetWidth x targetHeight region is rendered.
     */
    public void drawTexture(int baseTextureID, float[]transformMatrix, int blendTextureID, int targetTextureID,
                            int targetWidth, int targetHeight, int lutTextureID, int lutType, float mixLevel) {
        drawTexture(baseTextureID, transformMatrix, blendTextureID, targetTextureID, 0, 0, targetWidth, targetHeight, lutTextureID, lutType, mixLevel);
    }

    /**
     * Offscreen draw into a sub-rectangle of the target, with no LUT.
     */
    public void drawTexture(int baseTextureID, float[]transformMatrix, int blendTextureID, int targetTextureID,
                            int offsetX, int offsetY, int targetWidth, int targetHeight) {
        drawTexture(baseTextureID, transformMatrix, blendTextureID, targetTextureID, offsetX, offsetY, targetWidth, targetHeight, 0, 0, 0.0f);
    }

    /**
     * Renders into targetTextureID through a framebuffer created and destroyed within this call.
     * The target must be a GL_TEXTURE_2D with storage covering offset plus size. The viewport is
     * not restored afterward and stays at this target region after return.
     */
    public void drawTexture(int baseTextureID, float[]transformMatrix, int blendTextureID, int targetTextureID,
                            int offsetX, int offsetY, int targetWidth, int targetHeight, int lutTextureID, int lutType, float mixLevel) {
        GlUtil.checkGlError("drawTexture enter");
        int[]fFrame = new int[1];
        GLES20.glGenFramebuffers(1, fFrame, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fFrame[0]);
        // Attaching the target as color attachment 0 redirects the following draw from the screen
        // into the texture.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, targetTextureID, 0);
        GlUtil.checkGlError("drawTexture ---- targetTextureID");

        // For example, offset (100,0) with size 640x360 writes into the texture's rectangle x
        // 100..740 and y 0..360.
        GLES20.glViewport(offsetX, offsetY, targetWidth, targetHeight);
        drawTexture(baseTextureID, transformMatrix, blendTextureID, lutTextureID, lutType, mixLevel);

        // The texture is detached before the framebuffer is deleted. Binding framebuffer 0 at the
        // end returns later draws to the default surface rather than any framebuffer bound before
        // the call.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, 0, 0);
        GLES20.glDeleteFramebuffers(1, fFrame, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }
}
