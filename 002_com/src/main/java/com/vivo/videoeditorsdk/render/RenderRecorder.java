/*
 * Records a stack of coordinate-transform layers and maps points through them in both directions.
 * Each pushMatrix call, also reached through setInputRotate and setFlip, appends a RecorderItem
 * that may carry a capture quad, a coordinate matrix and a transform matrix, together with their
 * inverses. transform walks the list from index 0 upward, applying the capture mapping, the
 * coordinate matrix and the transform matrix of each layer. reverse walks from the top down and
 * applies the inverses in the opposite order. The expected cycle is reset, then the pushes, then
 * updateDone, which projects the full [-1, 1] square forward, reverses it into the source area,
 * sets the state flags and multiplies all layer ratios together.
 */
package com.vivo.videoeditorsdk.render;

import android.graphics.RectF;
import android.opengl.Matrix;

import androidx.constraintlayout.core.widgets.analyzer.AIModelAbTestHandler;

import com.vivo.videoeditorsdk.base.VE;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.utils.MatrixUtils;

import java.util.ArrayList;
import java.util.Arrays;

public final class RenderRecorder {

    private static final String TAG = "RenderRecorder";

    /**
     * RecorderItem记录一次放大的所有信息，包括放大的倍数，放大前的宽和放大后的宽
     */
    private class RecorderItem {
        int mId;//id
        int mSrcWidth;//此次放大前分辨率
        int mSrcHeight;
        int mDstWidth;//放大后分辨率
        int mDstHeight;
        float mRatio = 1.0f;//记录此次放大的倍数
        /**
         * Copied from matrix[15] in pushMatrix. reverse multiplies x and y by it to rebuild
         * homogeneous coordinates before applying mInverse.
         */
        float mWeight = 1.0f;//变换矩阵右下角的w值

        /**
         * pushMatrix stores the width already divided by ratio, so transformMatrix multiplying by
         * mRatio gets back the pushed width.
         */
        float mGLAreaWidth;//放大后的宽高
        float mGLAreaHeight;

        /**
         * Four corners of the unit quad at four floats each (u, v, 0, 1), set to the same values
         * for every pushed item.
         */
        float[] mSrcCoord; //采样坐标位置
        /**
         * Uses the same four-floats-per-corner layout. Corners 0, 1 and 2 (offsets 0, 4 and 8)
         * give the origin and the two edge vectors used by coordination and revertCoordination.
         */
        float[] mCaptureCoord; //采集区域坐标
        float[] coordMatrix; //坐标变换矩阵
        float[] mCoordInverse = new float[16]; //转换矩阵的逆矩阵，用于反向计算
        float[] mMatrix; //变换矩阵
        float[] mInverse = new float[16]; //转换矩阵的逆矩阵，用于反向计算


        @Override
        public String toString() {
            return "RecorderItem{" +
                    "mId=" + mId +
                    ", mSrcWidth=" + mSrcWidth +
                    ", mSrcHeight=" + mSrcHeight +
                    ", mDstWidth=" + mDstWidth +
                    ", mDstHeight=" + mDstHeight +
                    ", mRatio=" + mRatio +
                    ", mWeight=" + mWeight +
                    ", mGLAreaWidth=" + mGLAreaWidth +
                    ", mGLAreaHeight=" + mGLAreaHeight +
                    ", mSrcCoord=" + Arrays.toString(mSrcCoord) +
                    ", mCaptureCoord=" + Arrays.toString(mCaptureCoord) +
                    ", coordMatrix=" + Arrays.toString(coordMatrix) +
                    ", mCoordInverse=" + Arrays.toString(mCoordInverse) +
                    ", mMatrix=" + Arrays.toString(mMatrix) +
                    ", mInverse=" + Arrays.toString(mInverse) +
                    '}';
        }
    }

    /**
     * Index 0 is the layer nearest the source and the last index is the one nearest the screen.
     * transform, calculateArea and updateDone read index 0, so they need at least one item.
     */
    ArrayList<RecorderItem> mItemList = new ArrayList<RecorderItem>(4);
    private boolean mUpdate = true;//是否需要更新数据
    private boolean mActive = false;//是否有数据需要更新
    private boolean mValid = false;//更新之后是否有效
    private RectF mVideoSourceArea;//整个变换过程中的显示区域在原始坐标的投影
    private RectF mVideoScreenArea;//将显示区域投影到屏幕坐标
    private long mTimeTag;
    /**
     * Product of all layer ratios, recomputed only in updateDone.
     */
    private float mFinalRatio = 1.0f; //最终处理的总倍数

    public float[] transform(float[] a) {
        // The default depth is the last layer index, so the point passes through every layer.
        return transform(a, this.mItemList.size() - 1, true);
    }

    public float[] transform(float[] a, boolean isInt) {
        return transform(a, this.mItemList.size() - 1, isInt);
    }

    public float[] transform(float[] point, int depth) {
        return transform(point, depth, true);
    }

    /**
     * 功能：可以由原始坐标计算得到屏幕坐标
     * @param point
     * @param depth
     * @return
     */
    public float[] transform(float[] point, int depth, boolean isInt) {
        float[] vec = {0.0f, 0.0f, 0.0f, 1.0f};
        float[] tmp = new float[4];
        float[] t1, t2, t;
        float[] re = new float[point.length];
        for (int i = 0; i < point.length; i += 2) {//逐个处理坐标
            RecorderItem lastItem = mItemList.get(0);
            // Integer input is read as a pixel position within the first layer's source size and
            // converted by VE.transCoordinate. With isInt false, the pair is used as given.
            if (isInt) {
                vec[0] = VE.transCoordinate(lastItem.mSrcWidth, (int) point[i], 8);//坐标转换
                vec[1] = VE.transCoordinate(lastItem.mSrcHeight, (int) point[i + 1], 9);//输入坐标信息，转换到OpenGL可以识别坐标类型
            } else {
                // 浮点坐标，不需要再进行转换
                vec[0] = point[i];
                vec[1] = point[i + 1];
            }
            vec[2] = 0.0f;
            vec[3] = 1.0f;
            //从底层一层一层计算
            t1 = tmp;
            // x, y pairs are handled one at a time and vec and tmp are reused for each pair. At
            // the start of every layer, t2 names the array that holds the current value.
            t2 = vec;
            for (int j = 0; j < mItemList.size(); j++) {
                RecorderItem it = mItemList.get(j);
                // coordination writes into t1 from t2, and the swap afterwards puts the result
                // back in t2 so the next stage reads from t2.
                if (it.mCaptureCoord != null) {//坐标
                    coordination(it, t1, t2);
                    t2[2] = 0.0f;
                    t2[3] = 1.0f;
                    //交换t1,t2的指向
                    t = t1;
                    t1 = t2;
                    t2 = t;
                }
                if (it.coordMatrix != null) {//矩阵
                    Matrix.multiplyMV(t1, 0, it.coordMatrix, 0, t2, 0);
                    // 交换t1,t2的指向
                    t = t1;
                    t1 = t2;
                    t2 = t;
                }
                // transformMatrix leaves its result in t1, and the else branch swaps so the value
                // also lands in t1. Either way, the value is in t1 after this step.
                if (it.mMatrix != null) {//再与MMatrix相乘,矩阵，注意与coordMatrix的区别,这个不是乘法转换坐标，而是透射转换
                    transformMatrix(it, t1, t2);
                    t2[2] = 0.0f;
                    t2[3] = 1.0f;
                } else {
                    t = t1;
                    t1 = t2;
                    t2 = t;
                }
                // At index depth the swap is skipped, which leaves the value in t1 for reading
                // after the loop. With the default depth, the last index, this is the output of
                // the final layer.
                if (j != depth) {
                    //交换t1,t2的指向
                    t = t1;
                    t1 = t2;
                    t2 = t;
                }
            }
            re[i] = t1[0];
            re[i + 1] = t1[1];
        }
        return re;
    }


    /**
     * 记录一层变换信息
     */
    public void pushMatrix(int id, int srcWidth, int srcHeight, int dstWidth, int dstHeight, float glAreaWidth, float glAreaHeight, float ratio, float[] dstCoord, float[] coordMatrix, float[] matrix) {

        RecorderItem it = new RecorderItem();
        it.mId = id;
        it.mSrcWidth = srcWidth;
        it.mSrcHeight = srcHeight;
        it.mDstWidth = dstWidth;
        it.mDstHeight = dstHeight;
        it.mRatio = ratio;
        it.mCaptureCoord = dstCoord;
        // Because the width is divided by ratio, transformMatrix's x scale comes to glAreaWidth/2
        // whatever the ratio is. revertTransformMatrix divides by ratio and then by half this
        // stored width to undo it.
        it.mGLAreaWidth = glAreaWidth / ratio;
        it.mGLAreaHeight = glAreaHeight;
        it.mSrcCoord = new float[] {0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 1.0f};

        if (null != matrix) {
            it.mMatrix = matrix;
            it.mWeight = it.mMatrix[15];//右下角的w的值
            // The inverses are computed once here so reverse can undo each layer without
            // recomputing them.
            Matrix.invertM(it.mInverse, 0, matrix, 0);
        }

        if (null != coordMatrix) {
            it.coordMatrix = coordMatrix;
            Matrix.invertM(it.mCoordInverse, 0, coordMatrix, 0);
        }

        if (Logger.getIsDebug()) {
            Logger.d(TAG, "pushMatrix item:" + it);
        }

        // Appended at the top, so the newest layer is applied last by transform and first by
        // reverse.
        mItemList.add(it);
    }

    public void setInputRotate(int inputRotation, int viewWidth, int viewHeight) {
        // Example: inputRotation 90 gives rotation 270, so a 1080x1920 view yields a 1920x1080
        // source. inputRotation 0 gives 360, which is neither 90 nor 270, so the sizes are not
        // swapped.
        int rotation = 360 - inputRotation;
        int outWidth = viewWidth;
        int outHeight = viewHeight;
        if (rotation == 90 || rotation == 270) {
            outWidth = viewHeight;
            outHeight = viewWidth;
        }
        float[] matrix = new float[16];
        // The rotation about the z axis is pushed as coordMatrix, not as the transform matrix. It
        // is therefore applied by plain matrix multiplication and undone with mCoordInverse.
        Matrix.rotateM(matrix, 0, MatrixUtils.MatrixIdentify, 0, 360 - inputRotation, 0, 0, 1);

        pushMatrix(VE.VIDEO_PROCESS_EXTEND, outWidth, outHeight, viewWidth, viewHeight, 2, 2, 1.0f, null, matrix, null);
    }

    /**
     * 功能：设置是否反转
     * @param flip：0:水平翻转，其他:垂直翻转
     * @param targetWidth
     * @param targetHeight
     */
    public void setFlip(int flip, int targetWidth, int targetHeight) {
        float[] flipMatrix;
        if (0 == flip) {
            // Negates x only; the else branch negates y only.
            flipMatrix = new float[]{-1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f};
        } else {
            flipMatrix = new float[]{1f, 0f, 0f, 0f, 0f, -1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f};
        }

        // Pushed as the transform matrix with glArea 2 and ratio 1, so transformMatrix scales x
        // and y by 1. The matrix keeps w at 1, so the perspective divide changes nothing.
        pushMatrix(VE.VIDEO_PROCESS_EXTEND, targetWidth, targetHeight, targetWidth, targetHeight, 2, 2, 1.0f, null, null, flipMatrix);
    }

    public float[] reverse(float[] a) {
        return reverse(a, 0, true);
    }

    public float[] reverse(float[] point, int beginDepth) {
        return reverse(point, beginDepth, true);
    }

    /**
     * 功能：从屏幕坐标反向计算原始坐标
     * @param point
     * @param beginDepth
     * @return
     */
    public float[] reverse(float[] point, int beginDepth, boolean isInt) {
        float[] vec = {0.0f, 0.0f, 0.0f, 1.0f};
        float[] tmp = new float[4];
        float[] t1, t2, t;
        float[] re = new float[point.length];
        for (int i = 0; i < point.length; i += 2) {//逐个处理坐标
            RecorderItem it = (RecorderItem) AIModelAbTestHandler.viewHolderTypes(mItemList, 1);
            // Integer input is converted using the destination size of the item returned by
            // AIModelAbTestHandler.viewHolderTypes, whereas the forward path uses the first item's
            // source size.
            if (isInt) {
                vec[0] = VE.transCoordinate(it.mDstWidth, (int) point[i], 8);//坐标转换
                vec[1] = VE.transCoordinate(it.mDstHeight, (int) point[i + 1], 9);//输入坐标信息，转换到OpenGL可以识别坐标类型

            } else {
                vec[0] = point[i];
                vec[1] = point[i + 1];
            }
            //从顶层一层一层计算
            t1 = tmp;
            t2 = vec;
            // Layers are undone from the last index down to beginDepth, in the reverse order of
            // transform: first the transform matrix inverse, then the coordinate matrix inverse,
            // then the capture quad.
            for (int j = mItemList.size() - 1; j >= beginDepth; j--) {
                RecorderItem item = mItemList.get(j);
                // Scaling x and y by mWeight and setting w to mWeight rebuilds homogeneous
                // coordinates before the multiply by mInverse; z is set to -mWeight.
                t2[0] *= item.mWeight;
                t2[1] *= item.mWeight;
                t2[2] = -item.mWeight;
                t2[3] = item.mWeight;
                if (item.mMatrix != null) {
                    revertTransformMatrix(item, t1, t2);
                    t2[2] = 0.0f;
                    t2[3] = 1.0f;
                    t = t2;
                    t2 = t1;
                    t1 = t;
                }
                if (item.coordMatrix != null) {
                    Matrix.multiplyMV(t1, 0, item.mCoordInverse, 0, t2, 0);
                    t = t2;
                    t2 = t1;
                    t1 = t;
                }
                if (item.mCaptureCoord != null) {
                    revertCoordination(item, t1, t2);
                } else {
                    t = t2;
                    t2 = t1;
                    t1 = t;
                }
                // As in transform, t2 carries the value between layers. The swap is skipped only
                // at beginDepth so that the result is left in t1.
                if (j != beginDepth) {
                    //交换t1,t2的指向
                    t = t2;
                    t2 = t1;
                    t1 = t;
                }
            }
            re[i] = t1[0];
            re[i + 1] = t1[1];
        }
        return re;
    }

    private void revertTransformMatrix(RecorderItem recorderItem, float[] out, float[] src) {
        
        // Undoes transformMatrix: multiplies by mInverse, then divides x by mRatio and by half the
        // stored mGLAreaWidth, and divides y by half of mGLAreaHeight. With ratio 1 and glArea 2,
        // both divisors are 1, so only the inverse matrix acts.
        Matrix.multiplyMV(out, 0, recorderItem.mInverse, 0, src, 0);
        out[0] /= recorderItem.mRatio;
        out[0] = out[0] / (recorderItem.mGLAreaWidth / 2);
        out[1] = out[1] / (recorderItem.mGLAreaHeight / 2);
    }

    private void revertCoordination(RecorderItem item, float[] out, float[] src) {
        
        // Edge vectors from capture corner 0 to corners 1 and 2, measured in source pixels; len1
        // and len2 are their lengths.
        float v1x = (item.mCaptureCoord[4] - item.mCaptureCoord[0]) * item.mSrcWidth;
        float v1y = (item.mCaptureCoord[5] - item.mCaptureCoord[1]) * item.mSrcHeight;
        double len1 = Math.sqrt(v1x * v1x + v1y * v1y);
        float v2x = (item.mCaptureCoord[8] - item.mCaptureCoord[0]) * item.mSrcWidth;
        float v2y = (item.mCaptureCoord[9] - item.mCaptureCoord[1]) * item.mSrcHeight;
        double len2 = Math.sqrt(v2x * v2x + v2y * v2y);
        // The NDC point is mapped to a 0..1 range with y flipped, then scaled by the edge lengths
        // to get distances along the two edges.
        double x1 = (src[0] / 2 + 0.5f) * len1;
        double y1 = len2 * (0.5f - src[1] / 2);
        double len3 = Math.sqrt(x1 * x1 + y1 * y1);
        double x2 = (Math.abs(v1x) * Math.abs(x1) - Math.abs(v1y) * Math.abs(y1)) / len1;
        // Taken from a square root, so y2 is never negative.
        double y2 = Math.sqrt(len3 * len3 - x2 * x2);
        x2 = x2 / item.mSrcWidth + item.mCaptureCoord[0];
        y2 = y2 / item.mSrcHeight + item.mCaptureCoord[1];
        // Example: corners (0,0), (1,0) and (0,1) with a 100x50 source give v1 = (100,0) and v2 =
        // (0,50). For src (0,0) this yields x1 = 50, y1 = 25, x2 = 50 and y2 = 25, which normalize
        // to (0.5, 0.5) and come back as NDC (0, 0).
        out[0] = (float) x2 * 2 - 1;
        out[1] = 1 - (float) y2 * 2;
    }

    private void transformMatrix(RecorderItem item, float[] out, float[] src) {
        // Multiplying by mRatio cancels the division stored in mGLAreaWidth, so x ends up scaled
        // by the pushed glAreaWidth/2 and y by mGLAreaHeight/2.
        src[0] *= item.mRatio;
        src[0] *= item.mGLAreaWidth / 2;
        src[1] *= item.mGLAreaHeight / 2;
        Matrix.multiplyMV(out, 0, item.mMatrix, 0, src, 0);
        // Perspective divide by the w that the matrix produces; a w of 0 would give infinite or
        // NaN coordinates.
        out[0] /= out[3];
        out[1] /= out[3];
        out[2] = 0.0f;
        out[3] = 1.0f;
    }

    /**
     * 坐标规划，更新纹理坐标
     */
    private void coordination(RecorderItem recorderItem, float[] out, float[] src) {
        //顶点坐标系确定，
        float v1x = (recorderItem.mCaptureCoord[4] - recorderItem.mCaptureCoord[0]) * recorderItem.mSrcWidth;
        float v1y = (recorderItem.mCaptureCoord[5] - recorderItem.mCaptureCoord[1]) * recorderItem.mSrcHeight;
        double dstSrcHeight = Math.sqrt(v1y * v1y + v1x * v1x);
        float v2x = (recorderItem.mCaptureCoord[8] - recorderItem.mCaptureCoord[0]) * recorderItem.mSrcWidth;
        float v2y = (recorderItem.mCaptureCoord[9] - recorderItem.mCaptureCoord[1]) * recorderItem.mSrcHeight;
        double dstSrcWidth = Math.sqrt(v2y * v2y + v2x * v2x);
        // The NDC point is mapped to 0..1 with y flipped, so (0, 0) becomes (0.5, 0.5). It is then
        // offset by capture corner 0 and scaled to source pixels.
        float xVec = (((1 + src[0]) / 2) - recorderItem.mCaptureCoord[0]) * recorderItem.mSrcWidth;
        float yVec = (((1 - src[1]) / 2) - recorderItem.mCaptureCoord[1]) * recorderItem.mSrcHeight;

        // The dot product with the first edge, divided by that edge's length, gives the distance
        // along it; VE.transCoordinate then converts it using that edge length.
        out[0] = VE.transCoordinate((float) dstSrcHeight, (float) ((yVec * v1y + xVec * v1x) / dstSrcHeight), 8);

        out[1] = VE.transCoordinate((float) dstSrcWidth, (float) ((yVec * v1x - xVec * v1y) / dstSrcHeight), 9);
        out[2] = 0.0f;
        out[3] = 1.0f;
    }

    /**
     * 计算屏幕投影区域
     */
    public void calculateArea() {
        RecorderItem lastItem = mItemList.get(0);
        //point 在屏幕坐标系中的投影坐标
        //left,top,right,bottom
        float[] screenPoss = new float[] {-1.0f, 1.0f, 1.0f, -1.0f};//顶点坐标系
        // The two corners (-1, 1) and (1, -1) are transformed as pairs, so the result is left x,
        // top y, right x and bottom y on screen.
        screenPoss = transform(screenPoss, false);

        int validItemCount = 0;
        //超出顶点坐标系的值截断到边界
        for (int i = 0; i < 4; i++) {
            if (screenPoss[i] < -1.0f) {
                screenPoss[i] = -1.0f;
            } else if (screenPoss[i] > 1.0f) {
                screenPoss[i] = 1.0f;
            } else {
                validItemCount++;
            }
        }
        //这里计算的是在屏幕坐标系下的投影区域
        mVideoScreenArea = new RectF(screenPoss[0], screenPoss[1], screenPoss[2], screenPoss[3]);

        // Example: a 2x zoom maps the corners to (-2, 2) and (2, -2). All four are cut, the count
        // is 0, and the cut corners are reversed into the part of the source that stays visible.
        // When all four are already inside, the full square is used instead.
        if (validItemCount < 4) {
            float[] oriArea = new float[4];
            float[] t = reverse(screenPoss, 0, false);
            System.arraycopy(t, 0, oriArea, 0, oriArea.length);
            mVideoSourceArea  = new RectF(oriArea[0], oriArea[1], oriArea[2], oriArea[3]);
        } else {
            mVideoSourceArea = new RectF(-1.0f, 1.0f, 1.0f, -1.0f);
        }
    }

    public int getFinalHeight() {
        return ((RecorderItem) AIModelAbTestHandler.viewHolderTypes(mItemList, 1)).mDstHeight;
    }

    public float getFinalRatio() {
        return mFinalRatio;
    }

    public int getFinalWidth() {
        return ((RecorderItem) AIModelAbTestHandler.viewHolderTypes(mItemList, 1)).mDstWidth;
    }

    public RectF getScreenArea() {
        return mVideoScreenArea;
    }

    public RectF getSourceArea() {
        return mVideoSourceArea;
    }

    public long getTimeTag() {
        return mTimeTag;
    }

    public boolean isActive() {
        return mActive;
    }

    public boolean isValid() {
        // An empty list is never valid, even if mValid was set.
        return mItemList.size() > 0 && mValid;
    }

    public boolean needUpdate() {
        return mUpdate;
    }

    public void reset() {
        // Starts a new recording: the list is emptied, the recorder is marked active and not yet
        // valid, and the time tag is set. mUpdate is left as it was.
        mItemList.clear();
        mValid = false;
        mActive = true;
        mTimeTag = System.currentTimeMillis();
    }

    public void setActive(boolean active) {
        mActive = active;
    }

    public void setValid(boolean valid) {
        mValid = valid;
    }

    public void startUpdate() {
        mUpdate = true;
    }

    @Override
    public String toString() {
        return "RenderRecorder{" +
                "mItemList=" + mItemList +
                ", mUpdate=" + mUpdate +
                ", mActive=" + mActive +
                ", mValid=" + mValid +
                ", mVideoSourceArea=" + mVideoSourceArea +
                ", mVideoScreenArea=" + mVideoScreenArea +
                ", mTimeTag=" + mTimeTag +
                ", mFinalRatio=" + mFinalRatio +
                '}';
    }

    /**
     * 每次更新完毕之后，需要调用updateDone
     */
    public void updateDone() {
        // Unlike calculateArea, the corners always go through VE.clamp and reverse, even when they
        // already lie inside.
        float[] screenVecs = new float[] {-1.0f, 1.0f, 1.0f, -1.0f};
        screenVecs = transform(screenVecs, false);
        //X Y 规范
        screenVecs[0] = VE.clamp(screenVecs[0], -1.0f, 1.0f);
        screenVecs[1] = VE.clamp(screenVecs[1], -1.0f, 1.0f);
        screenVecs[2] = VE.clamp(screenVecs[2], -1.0f, 1.0f);
        screenVecs[3] = VE.clamp(screenVecs[3], -1.0f, 1.0f);
        float[] t = reverse(screenVecs, 0, false);//顶点坐标系之内，得到逆向的原始视频投影区域
        mVideoSourceArea = new RectF(t[0], t[1], t[2], t[3]);//原始投影区域
        float f1, f2;
        //转换成原生坐标系顶点坐标系一致
        if (screenVecs[0] <= screenVecs[2]) {
            f1 = screenVecs[0];
            f2 = screenVecs[2];
        } else {
            f1 = screenVecs[2];
            f2 = screenVecs[0];
        }
        //如果上下颠倒，上下选择与顶点坐标系同样的规则
        if (screenVecs[1] >= screenVecs[3]) {
            mVideoScreenArea = new RectF(f1, screenVecs[1], f2, screenVecs[3]);
        } else {
            mVideoScreenArea = new RectF(f1, screenVecs[3], f2, screenVecs[1]);
        }
        // Marks the recording as done and valid; needUpdate stays false until startUpdate is
        // called.
        mValid = true;
        mActive = false;
        mUpdate = false;
        mFinalRatio = 1.0f;
        // Example: layers with ratios 2, 1 and 1.5 give mFinalRatio 3.
        for (int i = 0; i < mItemList.size(); i++) {
            mFinalRatio *= mItemList.get(i).mRatio;
        }
    }
}
