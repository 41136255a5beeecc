/*
 * Draws one textured layer with a single GLES 2.0 shader program, sampling either a regular 2D
 * texture or an external OES texture, as chosen when the object is built. The constructor compiles
 * the shaders, and loadProgram caches every attribute and uniform location. onRender binds the
 * source texture to unit 0, then calls assginData, which sets vertex data, colour-effect uniforms
 * and the LUT, mask, extra LUT and background textures on the next units. It then corrects the MVP
 * matrix for Fit or Stretch crop, may pass that matrix to a RenderRecorder, binds the blend base
 * texture, draws a triangle strip and unbinds everything. The counter nTextureIndex is shared
 * across these steps to hand out texture units, so its order gives the layout: 0 source, 1 LUT, 2
 * mask, 3 extra LUT, 4 background, 5 blend base.
 */
package com.vivo.videoeditorsdk.render;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.vivo.videoeditorsdk.base.VE;
import com.vivo.videoeditorsdk.layer.CropMode;
import com.vivo.videoeditorsdk.theme.ColorEffect;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.utils.MatrixUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

class TextureRender extends RenderProgram {
    String TAG = "TextureRender";

    /**
     * Passes clip-space position, texture coordinates multiplied by uTextureTransform, and
     * untransformed mask and blend-base coordinates on to the fragment shader; vPosition carries
     * the clip-space xy of each vertex.
     */
    final String VertexShaderCode =
            "uniform mat4 uMVPMatrix;\n" +
                    "attribute vec4 aPosition;\n" +
                    "attribute vec4 aTextureCoord;\n" +
                    "uniform mat4 uTextureTransform;" +
                    "attribute vec2 aMaskTextureCoord;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "varying vec2 vMaskTextureCoord;\n" +
                    "varying vec2 vPosition;\n" +
                    "attribute vec4 aBlendBaseTextureCoord;\n" +
                    "varying vec2 vBaseTextureCoord;\n" +
                    "void main() {\n" +
                    "    gl_Position = uMVPMatrix * aPosition;\n" +
                    "    vTextureCoord = (uTextureTransform * aTextureCoord).xy;\n" +
                    "    vMaskTextureCoord = aMaskTextureCoord.xy;\n" +
                    "    vPosition = gl_Position.xy;\n" +
                    "    vBaseTextureCoord = aBlendBaseTextureCoord.xy;\n" +
                    "}\n";

    int nProgram;

    int nVertexShaderID;
    int nFragmentShaderID;

    int nPositionHandle;
    int nTextureCoorHandle;
    int nMaskTextureCoorHandle;
    int nMVPMatrixHandle;
    int nAlpahHandle;
    int nTextureTransformMatrixHandle;
    /**
     * Next free texture unit. onRender resets it to 0 on each draw, and each texture slot bumps it
     * by one, whether a real texture is bound there or not.
     */
    int nTextureIndex = 0;

    int nSaturationHandle;
    int nContrastHandle;
    int nBrightnessHandle;

    int nTextureHandle;
    int nLutTextureHandle;
    int nMaskTextureHandle;
    int nExtraLutTextureHandle;
    int nIsNeedlutHandle;
    int nIsNeedMaskTextureHandle;
    int nHaveExtraLutHandle;
    int nAlphathresHandle;

    int nLutTypeHandle;
    int nLutTextureMixLevelHandle;

    int nBlendModeHandle;
    int nBlendBaseTextureHandle;
    int nBlendBaseTextureCoordHandle;

    int nBackgroundTextureHandle;
    int nBGTextureSizeHandle;
    int nHaveBackgroundTextureHandle;

    /**
     * Identity matrix, uploaded as uTextureTransform when the render data has no texture transform
     * of its own.
     */
    float[] mDefaultTextureTransformMatrix = new float[] {
        1.0f,  0.0f, 0.0f, 0.0f,
        0.0f,  1.0f, 0.0f, 0.0f,
        0.0f,  0.0f, 1.0f, 0.0f,
        0.0f,  0.0f, 0.0f, 1.0f};

    /**
     * Picks the OES or 2D bind target for unit 0 and the matching fragment shader variant.
     */
    boolean bExternalImage;

    TextureRender(boolean isExternal) {
        bExternalImage = isExternal;
        // Compiles the program at once, so a GL context must be current on the calling thread.
        loadProgram(VertexShaderCode, GLSLCodeBuilder.getTextueFragmentCode(isExternal));
    }

    /**
     * Must run after onRender has put the source texture on unit 0, because it starts handing out
     * units from the current nTextureIndex (1). The MVP matrix set here is later overwritten in
     * onRender by the crop-adjusted one.
     */
    void assginData(RenderParam param, RenderData data, RenderData maskData, ColorEffect effect, RenderMatrix renderMatrix) {
        float[] matrix = renderMatrix.getFinalMatrix();

        GLES20.glUniformMatrix4fv(nMVPMatrixHandle, 1, false, matrix, 0);

        GLES20.glVertexAttribPointer(nPositionHandle, param.getVertexCoords(),
                GLES20.GL_FLOAT, false,
                param.getVertexStride(), param.getVertexPositionBuffer());
        GlUtil.checkGlError("glVertexAttribPointer");
        GLES20.glEnableVertexAttribArray(nPositionHandle);
        GlUtil.checkGlError("glEnableVertexAttribArray");


        // Reads four floats per vertex for texture coordinates. The shader multiplies them by
        // uTextureTransform and keeps only xy.
        GLES20.glVertexAttribPointer(nTextureCoorHandle, 4, GLES20.GL_FLOAT, false,
                data.getTextureCoordBufferStride(), data.getTextureCoorBuffer());
        GlUtil.checkGlError("glVertexAttribPointer");

        if(data.getTextureTransformMatrix() != null) {
            float[] matri = data.getTextureTransformMatrix();
            GLES20.glUniformMatrix4fv(nTextureTransformMatrixHandle, 1, false, matri, 0);
        } else {
            GLES20.glUniformMatrix4fv(nTextureTransformMatrixHandle, 1, false, mDefaultTextureTransformMatrix, 0);
        }

        // The layer's final opacity is the colour-effect alpha times the param alpha; for example,
        // 0.8 and 0.5 give 0.4.
        GLES20.glUniform1f(nAlpahHandle, effect.getAlpha() * param.alpha);
        GlUtil.checkGlError("set alpha");
        GLES20.glUniform1f(nAlphathresHandle, LayerRender.nAlphaThreshold);
        GlUtil.checkGlError("set alpha threshold");

        GLES20.glUniform1i(nLutTypeHandle, data.nLutType);
        GlUtil.checkGlError("set luttype");

        GLES20.glUniform1f(nBrightnessHandle, effect.getBirghtNess());
        GLES20.glUniform1f(nContrastHandle, effect.getContrast());
        GLES20.glUniform1f(nSaturationHandle, effect.getSaturation());
        GlUtil.checkGlError("set color effect");

        GLES20.glUniform1f(nLutTextureMixLevelHandle, data.getLUTTextureMixLevel());

        GLES20.glEnableVertexAttribArray(nTextureCoorHandle);
        GlUtil.checkGlError("glEnableVertexAttribArray");

        // The LUT takes the unit after the source texture (unit 1). The LUT id is bound even when
        // it is 0, which leaves the unit with no texture; isNeedlut is what tells the shader
        // whether to use it.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + nTextureIndex);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, data.nLUTTextureId);
        GLES20.glUniform1i(nLutTextureHandle, nTextureIndex);

        if(data.nLUTTextureId > 0) {
            GLES20.glUniform1i(nIsNeedlutHandle, 1);
        } else {
            GLES20.glUniform1i(nIsNeedlutHandle, 0);
        }

        // Keeps the LUT's unit so that the no-mask branch can address the mask unit as texure+1.
        // That is the same unit nTextureIndex already points at.
        int texure = nTextureIndex;
        nTextureIndex++;

        if(maskData != null) {
            if(Logger.getIsDebug()) Logger.v(TAG, "USE MASK");
            // Mask coordinates are two floats per vertex, taken from the mask data's buffer after
            // the render matrix's mask matrix is applied.
            GLES20.glVertexAttribPointer(nMaskTextureCoorHandle, 2, GLES20.GL_FLOAT, false,
                    maskData.getTextureCoordBufferStride(), maskData.getTextureCoorBuffer(renderMatrix.getMaskMatrix()));
            GLES20.glEnableVertexAttribArray(nMaskTextureCoorHandle);

            GlUtil.checkGlError("assgin mask texture coordinate");
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + nTextureIndex);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskData.nTextureId);
            GLES20.glUniform1i(nMaskTextureHandle, nTextureIndex);
            GLES20.glUniform1i(nIsNeedMaskTextureHandle, 1);
        } else {
            // With no mask, texture 0 is bound to the mask unit and the sampler still points
            // there, so the sampler keeps a valid unit; isUseMask 0 tells the shader to skip it.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + texure+1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glUniform1i(nMaskTextureHandle, nTextureIndex);
            GLES20.glUniform1i(nIsNeedMaskTextureHandle, 0);
        }
        // Moves on to the next unit unconditionally, so the extra LUT always sits on unit 3
        // whether or not a mask was bound.
        nTextureIndex++;



        // A second LUT is used only when its id is positive; otherwise unit 3 is cleared and
        // haveExtraLut is set to 0.
        int nLUT2TextureId = data.getExtraLUTTextureID();
        if(nLUT2TextureId > 0) {
            if(Logger.getIsDebug()) Logger.v(TAG, "assginData use extra LUT");
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + nTextureIndex);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, nLUT2TextureId);
            GLES20.glUniform1i(nExtraLutTextureHandle, nTextureIndex);
            GLES20.glUniform1i(nHaveExtraLutHandle, 1);
        } else {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + nTextureIndex);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glUniform1i(nExtraLutTextureHandle, nTextureIndex);
            GLES20.glUniform1i(nHaveExtraLutHandle, 0);
        }

        texure = nTextureIndex;
        nTextureIndex++;
        // background texture
        if(data.nBackgrondTextureId > 0) {
            if(Logger.getIsDebug()) Logger.v(TAG, "set background texture "+data.nBackgroundX+" "+data.nBackgroundY+" "+data.nBackgroundW+" "+data.nBackgroundH);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + nTextureIndex);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, data.nBackgrondTextureId);
            GLES20.glUniform1i(nBackgroundTextureHandle, nTextureIndex);
            GLES20.glUniform4f(nBGTextureSizeHandle, data.nBackgroundX, data.nBackgroundY, data.nBackgroundW, data.nBackgroundH);

            GLES20.glUniform1i(nHaveBackgroundTextureHandle, 1);
        } else {
            // texure holds the extra-LUT unit (3), so texure+1 is unit 4, the same unit as
            // nTextureIndex, and it is cleared when there is no background.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + texure+1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glUniform1i(nBackgroundTextureHandle, nTextureIndex);
            GLES20.glUniform1i(nHaveBackgroundTextureHandle, 0);
        }
        nTextureIndex++;

    }

    /**
     * If either shader returns id 0, the method exits before linking, so nProgram and every handle
     * keep their earlier values (0 on first load). glGetUniformLocation returns -1 for uniforms
     * the chosen fragment variant does not use, and GL ignores glUniform calls made with -1.
     */
    void loadProgram(final String VertexShaderCode, final String FragmentShaderCode) {
        nVertexShaderID = GlUtil.loadShader(GLES20.GL_VERTEX_SHADER, VertexShaderCode);
        if(nVertexShaderID == 0) return;
        nFragmentShaderID = GlUtil.loadShader(GLES20.GL_FRAGMENT_SHADER, FragmentShaderCode);
        if(nFragmentShaderID == 0) return;
        nProgram = GlUtil.createProgram(nVertexShaderID, nFragmentShaderID);
        GlUtil.checkGlError("createprogram");

        nPositionHandle = GLES20.glGetAttribLocation(nProgram, "aPosition");
        GlUtil.checkLocation(nPositionHandle, "aPosition");
        nTextureCoorHandle = GLES20.glGetAttribLocation(nProgram, "aTextureCoord");
        GlUtil.checkLocation(nTextureCoorHandle, "aTextureCoord");
        nTextureTransformMatrixHandle = GLES20.glGetUniformLocation(nProgram, "uTextureTransform");
        GlUtil.checkGlError("uTextureTransform");


        nMaskTextureCoorHandle = GLES20.glGetAttribLocation(nProgram, "aMaskTextureCoord");
        // Checks the texture coordinate handle a second time under the mask name; the mask handle
        // itself is not checked.
        GlUtil.checkLocation(nTextureCoorHandle, "aMaskTextureCoord");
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

        nTextureHandle = GLES20.glGetUniformLocation(nProgram, "sTexture");
        GlUtil.checkGlError("TextureHandle");
        nMaskTextureHandle = GLES20.glGetUniformLocation(nProgram, "sMaskTexture");
        GlUtil.checkGlError("nMaskTextureHandle");
        nLutTextureHandle = GLES20.glGetUniformLocation(nProgram, "sLutTexture");
        GlUtil.checkGlError("MaskTextureHandle");
        nIsNeedlutHandle = GLES20.glGetUniformLocation(nProgram, "isNeedlut");
        GlUtil.checkGlError("isNeedlut");

        nAlphathresHandle = GLES20.glGetUniformLocation(nProgram, "alphaThreshold");
        GlUtil.checkGlError("alpha threshold");

        nIsNeedMaskTextureHandle = GLES20.glGetUniformLocation(nProgram, "isUseMask");
        GlUtil.checkGlError("isUseMask");

        nLutTypeHandle = GLES20.glGetUniformLocation(nProgram, "luttype");
        GlUtil.checkGlError("luttype");
        nLutTextureMixLevelHandle = GLES20.glGetUniformLocation(nProgram, "lutMixLevel");
        GlUtil.checkGlError("lutMixLevel");

        nBlendModeHandle = GLES20.glGetUniformLocation(nProgram, "blendMode");
        GlUtil.checkGlError("blendMode");
        nBlendBaseTextureHandle = GLES20.glGetUniformLocation(nProgram, "sBlendBaseTexture");
        GlUtil.checkGlError("sBlendBaseTexture");
        // Attribute for the blend base coordinates, which onRender fills only when a blend mode is
        // non-zero.
        nBlendBaseTextureCoordHandle = GLES20.glGetAttribLocation(nProgram, "aBlendBaseTextureCoord");
        GlUtil.checkGlError("aTestTextureCoord");

        nExtraLutTextureHandle = GLES20.glGetUniformLocation(nProgram, "sExtraLutTexture");
        GlUtil.checkGlError("sExtraLutTexture");
        nHaveExtraLutHandle = GLES20.glGetUniformLocation(nProgram, "haveExtraLut");
        GlUtil.checkGlError("haveExtraLut");

        nBackgroundTextureHandle = GLES20.glGetUniformLocation(nProgram, "sBackgrondTexture");
        nBGTextureSizeHandle = GLES20.glGetUniformLocation(nProgram, "vBGTextureSize");
        nHaveBackgroundTextureHandle = GLES20.glGetUniformLocation(nProgram, "haveBackgroundTexture");

        GlUtil.checkGlError("sBackgrondTexture");
        if(Logger.getIsDebug()) Logger.d(TAG, "loadProgram done"+this.toString()+ " programe "+nProgram);
    }

    @Override
    void onRender(RenderParam param, RenderData data, RenderData maskData, LayerRender layerRender, int blend, int blendTexture) {
        ColorEffect colorEffect = layerRender.getColorEffect();
        RenderMatrix renderMatrix = layerRender.getRenderMatrix();
        if(Logger.getIsDebug()) Logger.v(TAG, "onRender start");
        // Resets unit allocation so that every draw uses the same fixed unit layout.
        nTextureIndex = 0;
        GLES20.glUseProgram(nProgram);
        GlUtil.checkGlError("glUseProgram");

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0+nTextureIndex);
        GlUtil.checkGlError("glActiveTexture");

        if(bExternalImage) {
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, data.nTextureId);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, data.nTextureId);
        }
        GlUtil.checkGlError("glBindTexture");
        GLES20.glUniform1i(nTextureHandle, nTextureIndex);
        GlUtil.checkGlError("glBindTexture "+nTextureIndex);
        nTextureIndex++;


        // Sets every attribute and uniform except the source sampler, which was set just above.
        assginData(param, data, maskData, colorEffect, renderMatrix);
        float[] scalematrix = new float[16];
        Matrix.setIdentityM(scalematrix, 0);
        //Texture ratio, view ratio is parent ratio
        float[] matrix = renderMatrix.getFinalMatrix();
        // Fit shrinks one axis so the whole texture shows inside the view. Example: a 1080x1920
        // texture (ratio 0.5625) in a 16:9 view (1.778) gets an x scale of about 0.316, which
        // leaves bars at the sides. When the two ratios are equal, the scale stays identity.
        if(data.getCropMode() == CropMode.Fit) {
            float textureRatio = ((float)data.mTextureWdith / data.mTextureHeight);
            float viewRatio;
            // The target ratio is the param's own rect ratio when set (non-zero), otherwise the
            // surface ratio.
            if(param.getRectRatio() != 0f) {
                viewRatio = param.getRectRatio();
            } else {
                viewRatio = layerRender.getSurfaceRatio();
            }
            if(Logger.getIsDebug()) {
                Logger.d(TAG, "onRender Fit texture textureRatio " + textureRatio + " viewRatio " + viewRatio + " texture width " + data.mTextureWdith + " height " + data.mTextureHeight);
            }
            if(textureRatio < viewRatio) {
                scalematrix[0] = textureRatio / viewRatio;
            } else {
                if(textureRatio > viewRatio) {
                    scalematrix[5] = viewRatio / textureRatio;
                }
            }
            // The scale is multiplied on the left, so it acts on clip-space coordinates after the
            // layer transform.
            Matrix.multiplyMM(matrix, 0, scalematrix, 0, renderMatrix.getFinalMatrix(), 0);
        }else if(data.getCropMode() == CropMode.Stretch) {
            float textureRatio = ((float)data.mTextureWdith / data.mTextureHeight);
            float viewRatio;
            if(param.getRectRatio() != 0f) {
                viewRatio = param.getRectRatio();
            } else {
                viewRatio = layerRender.getSurfaceRatio();
            }
            if(Logger.getIsDebug()) {
                Logger.d(TAG, "onRender Stretch texture textureRatio " + textureRatio + " viewRatio " + viewRatio + " texture width " + data.mTextureWdith + " height " + data.mTextureHeight);
            }
            if(textureRatio < viewRatio) {
                scalematrix[5] = viewRatio / textureRatio;
            } else {
                if(textureRatio > viewRatio) {
                    scalematrix[0] = textureRatio / viewRatio;
                }
            }
            Matrix.multiplyMM(matrix, 0, scalematrix, 0, renderMatrix.getFinalMatrix(), 0);
        }

        RenderRecorder renderRecorder = layerRender.getRenderRecorder();
        if(Logger.getIsDebug()) Logger.d(TAG, "onRender renderRecorder:" + renderRecorder);

        // Only an active recorder gets the final matrix, together with the sizes and ratios it
        // needs to redo the same transform on the video.
        if(renderRecorder != null && renderRecorder.isActive()) {
            float viewRatio;
            if (param.getRectRatio() != 0f) {
                viewRatio = param.getRectRatio();
            } else {
                viewRatio = layerRender.getSurfaceRatio();
            }
            // Twice the absolute first vertex coordinates: a full-screen quad at -1 gives 2, and
            // one at -0.5 gives 1.
            float widthRatio = 2 * Math.abs(param.getVertexPosition()[0]);
            float heightRatio = 2 * Math.abs(param.getVertexPosition()[1]);
            // The recorder gets the inverse rotation. For example, 90 becomes 270 and 0 becomes
            // 360 % 360 = 0. In Java a degree above 360 gives a negative result here.
            int rotateDegree = 360 - data.nRotateDegree;
            rotateDegree %= 360;

            float[] rotationMatrix = null;
            int srcInputWidth = data.mTextureWdith;
            int srcInputHeight = data.mTextureHeight;

            // A quarter turn swaps the input width and height, so a 1920x1080 source is reported
            // as 1080x1920.
            if (rotateDegree == 90 || rotateDegree == 270) {
                srcInputWidth = data.mTextureHeight;
                srcInputHeight = data.mTextureWdith;
            }
            // With no rotation the recorder receives null in place of a rotation matrix.
            if (rotateDegree != 0) {
                rotationMatrix = new float[16];
                Matrix.rotateM(rotationMatrix,  0, MatrixUtils.MatrixIdentify, 0, rotateDegree, 0.0f, 0.0f, 1.0f);
            }
            renderRecorder.pushMatrix(VE.VIDEO_PROCESS_TRANSFORM, srcInputWidth, srcInputHeight,
                    layerRender.getSurfaceWidth(), layerRender.getSurfaceHeight(),
                    widthRatio, heightRatio, viewRatio,
                    null, rotationMatrix, matrix);
        }
        // Replaces the MVP set in assginData with the crop-adjusted matrix; this is the one used
        // for the draw.
        GLES20.glUniformMatrix4fv(nMVPMatrixHandle, 1, false, matrix, 0);

        // The blend base always takes the last unit (5), bound even when blend is 0.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + nTextureIndex);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, blendTexture);
        GLES20.glUniform1i(nBlendBaseTextureHandle, nTextureIndex);
        GLES20.glUniform1i(nBlendModeHandle, blend);
        nTextureIndex++;

        if(blend != 0) {
            float[] vertexs = new float[param.getVertexNumber() * 2];
            // A clone of the final matrix is passed, so nothing the call does to its argument
            // reaches the render matrix's own array. The result holds four floats per vertex.
            float[] pos = layerRender.getVertexPositionsOnScreen(param, renderMatrix.getFinalMatrix().clone());
            // map screen positions from [-1, 1] to texture coordinates in [0, 1]
            for (int i = 0; i < param.getVertexNumber(); i++) {
                vertexs[2 * i] = (pos[4 * i] + 1.0f) / 2.0f;
                // This equals (y + 1) / 2, so clip y -1 maps to 0 and 1 maps to 1; for example, y
                // 0.5 gives 0.75.
                vertexs[2 * i + 1] = (1 - (1.0f - pos[4 * i + 1] ) / 2.0f);
            }

            // The buffer is sized from pos (four floats per vertex), which leaves room for the two
            // floats per vertex written into it. Native byte order is required for GL to read it.
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(pos.length * Float.BYTES);
            byteBuffer.order(ByteOrder.nativeOrder());
            FloatBuffer vertexBuffer = byteBuffer.asFloatBuffer();
            vertexBuffer.put(vertexs);
            vertexBuffer.position(0);

            // A stride of 8 bytes means two tightly packed floats per vertex.
            GLES20.glVertexAttribPointer(nBlendBaseTextureCoordHandle, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
            GLES20.glEnableVertexAttribArray(nBlendBaseTextureCoordHandle);
        }

        // Draws getVertexNumber() vertices as one strip; four vertices make a quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, param.getVertexNumber());
        GlUtil.checkGlError("ExternalImageRender glDrawArrays");

        GLES20.glDisableVertexAttribArray(nPositionHandle);
        GLES20.glDisableVertexAttribArray(nTextureCoorHandle);
        // Disabled on every draw, whether or not the blend branch enabled it.
        GLES20.glDisableVertexAttribArray(nBlendBaseTextureCoordHandle);
        if(maskData != null) {
            GLES20.glDisableVertexAttribArray(nMaskTextureCoorHandle);
        }
        // Unit 0 must be unbound with the same target it was bound with, OES or 2D.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        if(bExternalImage) {
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }

        // Clears every unit handed out during this draw, 1 up to nTextureIndex - 1, as
        // GL_TEXTURE_2D.
        for(int i=1;i<nTextureIndex;i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }
        // Unbinds the program so later GL code does not run with this shader active.
        GLES20.glUseProgram(0);
        GlUtil.checkGlError("onRender end");
        if(Logger.getIsDebug()) Logger.v(TAG, "onRender end");
    }


    @Override
    void release() {
        Logger.e(TAG, "deleting program "+nProgram);
        GLES20.glDeleteShader(nVertexShaderID);
        nVertexShaderID = 0;
        GLES20.glDeleteShader(nFragmentShaderID);
        nFragmentShaderID = 0;
        GLES20.glDeleteProgram(nProgram);
        nProgram = 0;
    }
}
