/*
 * Holds the per-draw state for one textured quad or polygon: texture ids and sizes, rotation,
 * render and background rectangles, LUT settings, per-vertex texture coordinates and colors, and a
 * texture transform matrix. The constructor sizes the vertex arrays to four through
 * setVertexNumber, maps them to the whole texture and sets an identity transform, so every new
 * instance is usable at once. setVertexNumber must run before any per-index setter, because it
 * allocates the coordinate and color arrays those setters write into. getBlurRenderData derives a
 * downscaled blurred copy that keeps this object's LUT settings and transform, and clone copies
 * the fields into a fresh instance.
 */
package com.vivo.videoeditorsdk.render;

import android.graphics.RectF;
import android.opengl.Matrix;

import com.vivo.videoeditorsdk.layer.Clip;
import com.vivo.videoeditorsdk.layer.CropMode;
import com.vivo.videoeditorsdk.theme.ColorEffect;

import java.nio.FloatBuffer;

public class RenderData {

    public static final int SRC_MEDIA_TYPE_IMAGE = 1;
    public static final int SRC_MEDIA_TYPE_VIDEO = 2;

    /**
     * Each vertex in the texture coordinate array takes four floats: x, y, z and w.
     */
    static final int CoordinateVertexLength = 4;
    /**
     * Byte stride of one vertex: 32 bits times 4 components divided by 8 gives 16 bytes.
     */
    static final int CoordinateVertexStrideLength = Float.SIZE * CoordinateVertexLength / 8;
    RectF mRectF;
    public RectF mTextBound;

    // 纹理
    public int nTextureId = 0;
    public int nBackgrondTextureId = 0;
    public int nLUTTextureId = 0;

    /**
     * Blend level for the LUT, starting at 1; getBlurRenderData passes it on to the blurred copy.
     */
    private float nLUTTextureMixLevel = 1;

    public int mMaskTextureId = 0;
    public int mMaskTextureWidth = 1;
    public int mMaskTextureHeight = 1;
    // 纹理类型
    public TextureType eTextureType = TextureType.Bitmap;
    /**
     * Stored width after setSize has swapped the sides for a 90 or 270 degree rotation;
     * getOrigianlWidth undoes that swap.
     */
    public int mTextureWdith = 1;
    public int mTextureHeight = 1;

    /**
     * Only 90 and 270 change how width and height are read back; any other value is treated like
     * 0.
     */
    public int nRotateDegree = 0;

    // render size 及其 position
    public float nRenderW;
    public float nRenderH;
    public float nRenderX;
    public float nRenderY;

    // background size 及其 position
    public float nBackgroundW;
    public float nBackgroundH;
    public float nBackgroundX;
    public float nBackgroundY;

    public int nBackgroundMode = 0;
    // LUT
    public int nLutType = Clip.LUT8x8;
    /**
     * Column-major 4x4 matrix, set to identity by the constructor; getTextureCoor can apply any
     * such matrix to the coordinates.
     */
    public float[] mTextureTransformMatrix;

    public int nBlurEffectLevel = 1;

    private int nExtraLUTTextureID = 0;

    /**
     * Sets only the texture id, its stored size and its type; rotation stays 0, so the given width
     * and height are also the original size.
     */
    public static RenderData creatRenderData(int nTextureId, int nTextureObjW, int nTextureObjH, TextureType type) {
        RenderData renderData = new RenderData();
        renderData.nTextureId = nTextureId;
        renderData.mTextureWdith = nTextureObjW;
        renderData.mTextureHeight = nTextureObjH;
        renderData.eTextureType = type;
        return renderData;
    }

    public int getBackgroundMode() {
        return nBackgroundMode;
    }

    public int getBlurEffectLevel() {
        return nBlurEffectLevel;
    }

    /**
     * Uses 180 as the target length of the shorter side.
     */
    public RenderData getBlurRenderData() {
        return getBlurRenderData(180);
    }

    /**
     * Builds a new Bitmap-type RenderData whose texture is a blurred, possibly smaller copy of
     * this one. Scaling happens only when both original sides exceed maxSize; the shorter side
     * then becomes maxSize and the other keeps the aspect ratio. Example: 1920x1080 with maxSize
     * 180 gives 1920*180/1080 = 320 by 1080*180/1080 = 180, while 1920x120 is not scaled because
     * its short side is already below maxSize.
     */
    public RenderData getBlurRenderData(int maxSize) {
        RenderData dst = new RenderData();
        dst.eTextureType = TextureType.Bitmap; // 模糊后的图
        int dstTextureWidth = getOrigianlWidth();
        int dstTextureHeight = getOrigianlHeight();
        if (getOrigianlWidth() > maxSize && getOrigianlHeight() > maxSize) {
            int originSizeMin = Math.min(getOrigianlWidth(), getOrigianlHeight());
            // Multiplication comes before division so integer math keeps the ratio; the result is
            // truncated toward zero.
            dstTextureWidth = getOrigianlWidth() * maxSize / originSizeMin; // 降低图片分辨率
            dstTextureHeight = getOrigianlHeight() * maxSize / originSizeMin; // 降低图片分辨率
        }

        // Passes original-orientation sizes with the same rotation, so setSize re-applies the
        // 90/270 swap exactly as it did for this object.
        dst.setSize(dstTextureWidth, dstTextureHeight, nRotateDegree);
        // The flag tells the blur helper whether the source is an ExternalImage texture rather
        // than a Bitmap one.
        dst.nTextureId = BlurEffect.createBlurTexture(dstTextureWidth, dstTextureHeight, nTextureId, eTextureType == TextureType.ExternalImage);
        // Assigns the same array rather than a copy, so later in-place edits to either object's
        // transform matrix show in both.
        dst.setTextureTransifoMatrix(getTextureTransformMatrix());
        dst.nLUTTextureId = nLUTTextureId;
        dst.setLUTTextureMixLevel(getLUTTextureMixLevel());
        dst.setExtraLUTTextureID(getExtraLUTTextureID());
        return dst;
    }

    /**
     * 背景的颜色,RGB(范围为0~1)
     */
    private float[] mColorBuffer;

    /**
     * 纹理坐标
     */
    private float[] mTextureCoorBuffer;

    /**
     * 顶点个数
     */
    private int nVertexNumber;

    /**
     * Default crop mode; only stored here and returned through getCropMode.
     */
    CropMode eCropMode = CropMode.Fill;

    /**
     * Zero means unset, in which case getDisplayWidth and getDisplayHeight fall back to the
     * texture size.
     */
    private int nDisplayWidth = 0;
    private int nDisplayHeight = 0;

    public ColorEffect mColorEffect = new ColorEffect();
    private int mSrcMediaType;

    /**
     * Wraps the color array in a new FloatBuffer on every call, four floats (r, g, b, alpha) per
     * vertex.
     */
    public FloatBuffer getColorBuffer() {
        return GlUtil.createFloatBuffer(mColorBuffer);
    }



    public CropMode getCropMode() {
        return eCropMode;
    }


    public RectF getDisplayArea() {
        return mRectF;
    }

    public int getDisplayHeight() {
        return nDisplayHeight == 0 ? mTextureHeight : nDisplayHeight;
    }

    public int getDisplayWidth() {
        return nDisplayWidth == 0 ? mTextureWdith : nDisplayWidth;
    }

    public int getExtraLUTTextureID() {
        return nExtraLUTTextureID;
    }

    public float getLUTTextureMixLevel() {
        return nLUTTextureMixLevel;
    }

    public int getLutType() {
        return nLutType;
    }

    /**
     * Reverses the swap done by setSize: for 90 or 270 degrees the stored width holds the original
     * height.
     */
    public int getOrigianlHeight() {
        if (this.nRotateDegree == 90 || this.nRotateDegree == 270) {
            return this.mTextureWdith;
        } else {
            return this.mTextureHeight;
        }
    }

    public int getOrigianlWidth() {
        if (this.nRotateDegree == 90 || this.nRotateDegree == 270) {
            return this.mTextureHeight;
        } else {
            return this.mTextureWdith;
        }
    }

    public int getSrcMediaType() {
        return mSrcMediaType;
    }

    public float[] getTextureCoor() {
        return mTextureCoorBuffer;
    }

    /**
     * Returns a new array in which each vertex's (x, y, z, w) is multiplied as a column vector by
     * the given 4x4 matrix; the stored coordinates stay unchanged. Example: with a matrix that
     * scales x by 2, vertex (1, 0, 0, 1) becomes (2, 0, 0, 1). Only the first nVertexNumber
     * vertices are transformed.
     */
    public float[] getTextureCoor(float[] tranformMatrix) {
        float[] newCoorBuffer = new float[mTextureCoorBuffer.length];
        for (int k = 0; k < nVertexNumber; k++) {
            int offset = k * CoordinateVertexLength;
            Matrix.multiplyMV(newCoorBuffer, offset, tranformMatrix, 0, mTextureCoorBuffer, offset);
        }
        return newCoorBuffer;
    }

    /**
     * Same transform as getTextureCoor(float[]), but the result is wrapped in a FloatBuffer for
     * direct use as a vertex attribute.
     */
    public FloatBuffer getTextureCoorBuffer(float[] tranformMatrix) {
        float[] newCoorBuffer = new float[mTextureCoorBuffer.length];
        for (int k = 0; k < nVertexNumber; k++) {
            int offset = k * CoordinateVertexLength;
            Matrix.multiplyMV(newCoorBuffer, offset, tranformMatrix, 0, mTextureCoorBuffer, offset);
        }
        return GlUtil.createFloatBuffer(newCoorBuffer);
    }


    public FloatBuffer getTextureCoorBuffer() {
        return GlUtil.createFloatBuffer(mTextureCoorBuffer);
    }

    /**
     * Returns 16, the byte stride computed in CoordinateVertexStrideLength.
     */
    public int getTextureCoordBufferStride() {
        return CoordinateVertexStrideLength;
    }


    public int getTextureHeight() {
        return mTextureHeight;
    }

    public float[] getTextureTransformMatrix() {
        return mTextureTransformMatrix;
    }

    public int getTextureWidth() {
        return mTextureWdith;
    }

    public int getVertexNumber() {
        return nVertexNumber;
    }


    /**
     * True when neither a LUT nor a background texture is set; ids of 0 or below count as absent.
     */
    boolean isSimpleMode() {
        return ((nLUTTextureId <= 0) && (nBackgrondTextureId <= 0));
    }

    public void setBackgroundMode(int mBackgroundMode) {
        this.nBackgroundMode = mBackgroundMode;
    }

    public void setBlurEffectLevel(int mBlurEffectLevel) {
        this.nBlurEffectLevel = mBlurEffectLevel;
    }

    /**
     * Writes one RGBA entry; index must be below the vertex count given to setVertexNumber, since
     * the array holds four floats per vertex.
     */
    public void setColor(float r, float g, float b, float alpha, int index) {
        int offset = index * 4;
        mColorBuffer[offset] = r;
        mColorBuffer[offset + 1] = g;
        mColorBuffer[offset + 2] = b;
        mColorBuffer[offset + 3] = alpha;
    }

    public void setColor(float r, float g, float b, int index) {
        setColor(r, g, b, 1, index);
    }

    /**
     * Takes RGB from a packed int and forces alpha to 1, ignoring the high byte. Example:
     * 0xFF336699 gives red 51/255 = 0.2, green 102/255 = 0.4 and blue 153/255 = 0.6.
     */
    public void setColor(int argb, int index) {
        int offset = index * 4;
        mColorBuffer[offset + 3] = 1;
        mColorBuffer[offset + 2] = (float) (argb & 0xFF) / 255;
        mColorBuffer[offset + 1] = (float) ((argb >> 8) & 0xFF) / 255;
        mColorBuffer[offset] = (float) ((argb >> 16) & 0xFF) / 255;
    }

    /**
     * Fills indices 0 to 3 with the same color, whatever nVertexNumber is.
     */
    public void setColor(int color) {
        for (int k = 0; k < 4; k++) {
            setColor(color, k);
        }
    }

    public void setCropMode(CropMode mCropMode) {
        this.eCropMode = mCropMode;
    }


    public void setDisplayArea(RectF mRectF) {
        this.mRectF = mRectF;
    }

    /**
     * Passing 0 for a side restores the fallback to the texture size for that side.
     */
    public void setDisplaySize(int width, int height) {
        this.nDisplayWidth = width;
        this.nDisplayHeight = height;
    }

    public void setExtraLUTTextureID(int nExtraLUTTextureID) {
        this.nExtraLUTTextureID = nExtraLUTTextureID;
    }


    public void setLUTTextureMixLevel(float value) {
        nLUTTextureMixLevel = value;
    }

    public void setLutType(int nLutType) {
        this.nLutType = nLutType;
    }

    /**
     * 设置纹理的显示区域
     *
     * @param x  显示区域的起始X坐标
     * @param y  显示区域的起始Y坐标
     * @param w  显示区域的宽度
     * @param h  显示区域的高度
     */
    public void setRectangleTextureArea(float x, float y, float w, float h) {
        // Delegates with rotation 0, so the rectangle corners are mapped in unrotated order.
        setRectangleTextureArea(x, y, w, h, 0);
    }

    /**
     * 设置纹理的显示区域
     *
     * @param x          显示区域的起始X坐标
     * @param y          显示区域的起始Y坐标
     * @param w          显示区域的宽度
     * @param h          显示区域的高度
     * @param roateAngle 旋转角度（0, 90, 180, 270）
     */
    public void setRectangleTextureArea(float x, float y, float w, float h, int roateAngle) {
        // The rectangle is kept in the nRender fields as given, before any rotation changes the
        // vertex order.
        nRenderX = x;
        nRenderY = y;
        nRenderW = w;
        nRenderH = h;

        // At 0 degrees the four vertices get (x, y), (x + w, y), (x, y + h), (x + w, y + h); each
        // other angle assigns the same corners to different indices so the image turns. Example:
        // at 90 degrees vertex 0 gets (x, y + h) instead of (x, y). Angles other than 0, 90, 180
        // and 270 leave the coordinates unchanged but still update the nRender fields.
        if (roateAngle == 0) {
            setTextureCoorPosition(x, y, 0, 0);
            setTextureCoorPosition(x + w, y, 0, 1);
            setTextureCoorPosition(x, y + h, 0, 2);
            setTextureCoorPosition(x + w, y + h, 0, 3);
        } else if (roateAngle == 90) {
            setTextureCoorPosition(x, y + h, 0, 0);
            setTextureCoorPosition(x, y, 0, 1);
            setTextureCoorPosition(x + w, y + h, 0, 2);
            setTextureCoorPosition(x + w, y, 0, 3);
        } else if (roateAngle == 180) {
            setTextureCoorPosition(x + w, y + h, 0, 0);
            setTextureCoorPosition(x, y + h, 0, 1);
            setTextureCoorPosition(x + w, y, 0, 2);
            setTextureCoorPosition(x, y, 0, 3);
        } else if (roateAngle == 270) {
            setTextureCoorPosition(x + w, y, 0, 0);
            setTextureCoorPosition(x + w, y + h, 0, 1);
            setTextureCoorPosition(x, y, 0, 2);
            setTextureCoorPosition(x, y + h, 0, 3);
        }
    }

    /**
     * For 90 or 270 degrees the sides are swapped before storing, so mTextureWdith and
     * mTextureHeight describe the rotated texture. Example: setSize(1920, 1080, 90) stores width
     * 1080 and height 1920, and getOrigianlWidth then returns 1920.
     */
    public void setSize(int width, int height, int angle) {
        if (angle == 90 || angle == 270) {
            mTextureWdith = height;
            mTextureHeight = width;
        } else {
            mTextureWdith = width;
            mTextureHeight = height;
        }
        this.nRotateDegree = angle;
    }

    public void setSrcMediaType(int srcMediaType) {
        mSrcMediaType = srcMediaType;
    }

    /**
     * Switches the background mode to 1 and paints every vertex with the color, alpha fixed at 1.
     */
    public void setTextureBackgroundColor(int color) {
        nBackgroundMode = 1;
        for (int k = 0; k < nVertexNumber; k++) {
            setColor(color, k);
        }
    }

    public void setTextureCoorPosition(float x, float y, int index) {
        setTextureCoorPosition(x, y, 0, index);
    }

    /**
     * w is written as 1 so that the 4x4 transform in getTextureCoor also applies translation.
     */
    public void setTextureCoorPosition(float x, float y, float z, int index) {
        mTextureCoorBuffer[index * 4] = x;
        mTextureCoorBuffer[index * 4 + 1] = y;
        mTextureCoorBuffer[index * 4 + 2] = z;
        mTextureCoorBuffer[index * 4 + 3] = 1;
    }

    public void setTextureTransifoMatrix(float[] value) {
        this.mTextureTransformMatrix = value;
    }

    /**
     * Reallocates both arrays filled with zeros, so earlier coordinates and colors are lost; call
     * it before writing per-vertex data.
     */
    public void setVertexNumber(int number) {
        nVertexNumber = number;
        mTextureCoorBuffer = new float[number * CoordinateVertexLength];
        mColorBuffer = new float[number * 4];
    }

    /**
     * Order matters: the arrays must exist before setRectangleTextureArea writes the default
     * full-texture coordinates from 0 to 1.
     */
    public RenderData() {
        setVertexNumber(4);
        setRectangleTextureArea(0, 0, 1, 1);
        mTextureTransformMatrix = new float[16];
        Matrix.setIdentityM(mTextureTransformMatrix, 0);

    }

    @Override
    public RenderData clone() {
        // Starts from a fresh default instance and then overwrites the fields; arrays, the color
        // effect and the rectangles get new copies, while texture ids are plain ints and keep
        // referring to the same GL objects.
        RenderData clone = new RenderData();
        clone.eCropMode = eCropMode;
        clone.eTextureType = eTextureType;

        clone.nTextureId = nTextureId;
        clone.nBackgrondTextureId = nBackgrondTextureId;
        clone.nLUTTextureId = nLUTTextureId;
        clone.nExtraLUTTextureID = nExtraLUTTextureID;
        clone.mMaskTextureId = mMaskTextureId;
        clone.mMaskTextureWidth = mMaskTextureWidth;
        clone.mMaskTextureHeight = mMaskTextureHeight;

        if (mColorBuffer != null)
            clone.mColorBuffer = mColorBuffer.clone();
        if (mColorEffect != null)
            clone.mColorEffect = mColorEffect.clone();

        clone.mRectF = new RectF(mRectF);
        clone.mTextBound = new RectF(mTextBound);

        if (mTextureCoorBuffer != null)
            clone.mTextureCoorBuffer = mTextureCoorBuffer.clone();

        clone.mTextureHeight = mTextureHeight;
        clone.mTextureWdith = mTextureWdith;

        if (mTextureTransformMatrix != null)
            clone.mTextureTransformMatrix = mTextureTransformMatrix.clone();

        clone.nBackgroundH = nBackgroundH;
        clone.nBackgroundMode = nBackgroundMode;
        clone.nBackgroundW = nBackgroundW;
        clone.nBackgroundX = nBackgroundX;
        clone.nBackgroundY = nBackgroundY;

        clone.nBlurEffectLevel = nBlurEffectLevel;

        clone.nDisplayHeight = nDisplayHeight;
        clone.nDisplayWidth = nDisplayWidth;

        clone.nLUTTextureMixLevel = nLUTTextureMixLevel;
        clone.nLutType = nLutType;

        clone.nRenderH = nRenderH;
        clone.nRenderW = nRenderW;
        clone.nRenderX = nRenderX;
        clone.nRenderY = nRenderY;

        clone.nRotateDegree = nRotateDegree;
        clone.nVertexNumber = nVertexNumber;

        clone.mSrcMediaType = mSrcMediaType;

        return clone;
    }
}
