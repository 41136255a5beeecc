/*
 * Keeps five 4x4 matrices for OpenGL drawing (projection, view, model, mask and an extra absolute
 * matrix) and edits them in place through android.opengl.Matrix. Callers set the projection and
 * camera first, apply translate, scale and rotate calls to the matrix they target, then read
 * getFinalMatrix for the combined transform. pushMatrix saves copies of all five and popMatrix
 * restores them, so the two must be paired and a pop needs a prior push.
 */
package com.vivo.videoeditorsdk.render;

import android.opengl.Matrix;

import com.vivo.videoeditorsdk.layer.FloatBufferUtils;
import com.vivo.videoeditorsdk.layer.TransformParameters;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.Stack;

public class RenderMatrix {

    /**
     * Projection and view start as all zeros; the projection must be filled by setProjectOrtho,
     * setProjectFrustum or setPerspectiveM, and the view by setCamera or setPerspectiveM, before
     * getFinalMatrix gives a usable result.
     */
    private float[] mProjMatrix = new float[16];
    private float[] mVMatrix = new float[16];

    /**
     * Model matrix that translate, scale and rotate act on.
     */
    private float[] currMatrix = new float[16];
    private float[] maskMatrix = new float[16];
    /**
     * Extra matrix multiplied in after projection by getFinalMatrix; it starts as identity.
     */
    private float[] mAbsoluteMatrix = new float[16];


    public FloatBuffer cameraFB;

    public FloatBuffer lightPositionFB;

    public float[] lightLocation = new float[]{0, 0, 0};

    /**
     * One stack per matrix, kept in step by pushMatrix and popMatrix.
     */
    public Stack<float[]> mProjMatrixStack = new Stack<>();
    public Stack<float[]> mVMatrixStack = new Stack<>();
    public Stack<float[]> mStack = new Stack<>();
    public Stack<float[]> mMaskStack = new Stack<>();
    public Stack<float[]> mAbsoluteMatrixStack = new Stack<>();

    RenderMatrix() {
        setInitStack();
        Matrix.setIdentityM(mAbsoluteMatrix, 0);
    }

    /**
     * 解析transform，使其成为OpenGL空间的数据
     *
     */
    public void applyTransform(TransformParameters info, boolean applyTranslation, boolean applyScale, boolean applyRotation) {
        // Translation and scale go into the absolute matrix while rotation goes into the model
        // matrix, so they act at different stages of getFinalMatrix. Because each call
        // post-multiplies, the scale reaches the vertices before the translation.
        if (applyTranslation == true) {
            translateAbsoluteMatrix(info.centerX, info.centerY, info.centerZ);//根据Transform中中心点的位置进行平移变换

        }
        if (applyScale == true) {
            scaleAbsoluteMatrix(info.scaleX, info.scaleY, info.scaleZ);

        }
        if (applyRotation == true) {
            rotate(info.rotationX, 1, 0, 0);
            rotate(info.rotationY, 0, 1, 0);
            rotate(info.rotationZ, 0, 0, 1);
        }
    }

    public float[] getCaMatrix() {
        return mVMatrix;
    }

    /**
     * Combines the matrices as absolute × projection × view × model, so a vertex is transformed
     * first by the model matrix and last by the absolute matrix. Returns a new array on every
     * call.
     */
    public float[] getFinalMatrix() {
        float[] mMVPMatrix = new float[16];
        float[] mvMatrix = new float[16];
        float[] pvmMatrix = new float[16];
        Matrix.multiplyMM(mvMatrix, 0, mVMatrix, 0, currMatrix, 0);
        Matrix.multiplyMM(pvmMatrix, 0, mProjMatrix, 0, mvMatrix, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mAbsoluteMatrix, 0, pvmMatrix, 0);
        return mMVPMatrix;
    }

    /**
     * Returns the live array, so caller edits change the model matrix until the next popMatrix
     * replaces it.
     */
    public float[] getMMatrix() {
        return currMatrix;
    }

    public float[] getMaskMatrix() {
        return maskMatrix;
    }

    public float[] getProjMatrix() {
        return mProjMatrix;
    }

    /**
     * Replaces each field with the saved array, so references taken earlier from the getters no
     * longer point at the current matrices. Throws EmptyStackException when there is no matching
     * push.
     */
    public void popMatrix() {
        mProjMatrix = mProjMatrixStack.pop();
        mVMatrix = mVMatrixStack.pop();
        currMatrix = mStack.pop();
        maskMatrix = mMaskStack.pop();
        mAbsoluteMatrix = mAbsoluteMatrixStack.pop();
    }

    /**
     * Pushes copies, so later in-place edits do not alter the saved state.
     */
    public void pushMatrix() {
        mProjMatrixStack.push(mProjMatrix.clone());
        mVMatrixStack.push(mVMatrix.clone());
        mStack.push(currMatrix.clone());
        mMaskStack.push(maskMatrix.clone());
        mAbsoluteMatrixStack.push(mAbsoluteMatrix.clone());
    }

    /**
     * 重置矩阵，使其无变化过程
     */
    public void resetViewMatrix() {
        // Resets the model matrix currMatrix; the camera matrix mVMatrix is left as it is.
        Matrix.setIdentityM(currMatrix, 0);
    }

    /**
     * 旋转矩阵
     *
     */
    public void rotate(float a, float x, float y, float z) {
        Matrix.rotateM(currMatrix, 0, a, x, y, z);
    }

    public void rotateAbsoluteMatrix(float a, float x, float y, float z) {
        Matrix.rotateM(mAbsoluteMatrix, 0, a, x, y, z);
    }

    public void rotateMask(float a, float x, float y, float z) {
        Matrix.rotateM(maskMatrix, 0, a, x, y, z);
    }

    /**
     * 缩放矩阵
     *
     */
    public void scale(float x, float y, float z) {
        Matrix.scaleM(currMatrix, 0, x, y, z);
    }

    public void scaleAbsoluteMatrix(float x, float y, float z) {
        Matrix.scaleM(mAbsoluteMatrix, 0, x, y, z);
    }

    public void scaleMask(float x, float y, float z) {
        Matrix.scaleM(maskMatrix, 0, x, y, z);
    }

    /**
     * 设置虚拟相机
     *
     */
    public void setCamera(float cx, float cy, float cz, float tx, float ty, float tz, float upx, float upy, float upz) {
        // Allocates a new direct buffer on each call holding the camera position, rewound to 0 so
        // it reads from the start.
        Matrix.setLookAtM(mVMatrix, 0, cx, cy, cz, tx, ty, tz, upx, upy, upz);

        this.cameraFB = FloatBufferUtils.toFloatBuffer(ByteBuffer.allocateDirect(3 * 4));

        float[] cameraLocation = new float[3];// 摄像机位置
        cameraLocation[0] = cx;
        cameraLocation[1] = cy;
        cameraLocation[2] = cz;

        cameraFB.put(cameraLocation);
        cameraFB.position(0);
    }

    public void setInitStack() {
        // A rotation of 0 degrees yields the identity matrix.
        Matrix.setRotateM(currMatrix, 0, 0, 1, 0, 0);
        Matrix.setIdentityM(maskMatrix, 0);
    }

    public void setLightLocation(float x, float y, float z) {
        lightLocation[0] = x;
        lightLocation[1] = y;
        lightLocation[2] = z;
        lightPositionFB = FloatBufferUtils.toFloatBuffer(ByteBuffer.allocateDirect(3 * 4));
        lightPositionFB.put(lightLocation);
        lightPositionFB.position(0);

    }

    /**
     * Also resets the view matrix to identity, so an earlier setCamera call is lost; call
     * setCamera afterwards if a camera is needed.
     */
    public void setPerspectiveM(float fov, float aspect, float near, float far) {
        Matrix.perspectiveM(mProjMatrix, 0, fov, aspect, near, far);
        Matrix.setIdentityM(mVMatrix, 0);
    }

    /**
     * 设置相机视锥与裁剪面
     *
     */
    public void setProjectFrustum(float left, float right, float bottom, float top, float near, float far) {
        Matrix.frustumM(mProjMatrix, 0, left, right, bottom, top, near, far);

    }

    /**
     * 设置2D视图的投影参数
     *
     */
    public void setProjectOrtho(float left, float right, float bottom, float top, float near, float far) {
        Matrix.orthoM(mProjMatrix, 0, left, right, bottom, top, near, far);
    }

    /**
     * 平移矩阵
     *
     */
    public void translate(float x, float y, float z) {
        Matrix.translateM(currMatrix, 0, x, y, z);
    }

    public void translateAbsoluteMatrix(float x, float y, float z) {
        Matrix.translateM(mAbsoluteMatrix, 0, x, y, z);
    }

    public void translateMask(float x, float y, float z) {
        Matrix.translateM(maskMatrix, 0, x, y, z);
    }
}
