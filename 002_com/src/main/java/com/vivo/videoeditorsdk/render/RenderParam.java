/*
 * Holds per-draw settings for a quad: opacity, aspect-ratio values, a line-drawing flag and a
 * vertex array stored as homogeneous x, y, z, w floats. Each shape setter first calls
 * setVertexNumber, which reallocates the array. It then fills the corners through
 * setVertexPosition in the order top-left, top-right, bottom-left, bottom-right;
 * setRectangleLottie is the exception and lists the bottom row first. Renderers read the array
 * back through the getters, either as the raw array or wrapped in a FloatBuffer by GlUtil.
 */
package com.vivo.videoeditorsdk.render;

import java.nio.FloatBuffer;

public class RenderParam {
    public float alpha = 1f;//不透明度

    public float nSurfaceRatio;//surface宽高比

    static final int COORDS_PER_VERTEX = 4;//顶点矩阵维度，4维齐次矩阵
    /**
     * Bytes between consecutive vertices: 4 floats of 4 bytes each, so 16.
     */
    private final int vertexStride = COORDS_PER_VERTEX * 4;//顶点步长
    /**
     * Null until setVertexNumber runs; after that it holds nVertexNumber * 4 floats.
     */
    private float[] mVertexBuffer;// 顶点矩阵
    private int nVertexNumber;// 顶点数量

    private float nRectRatio = 0.0f;

    boolean isDrawLine = false;//是否画线
    /**
     * The four vertices are allocated as zeros, so a shape setter must fill them before the quad
     * is drawn.
     */
    public static RenderParam createRectParam(){
        RenderParam param = new RenderParam();
        param.setVertexNumber(4);
        return param;
    }

    public boolean getIsDrawLine() {
        return isDrawLine;
    }

    public float getRectRatio(){
        return nRectRatio;
    }

    public int getVertexCoords(){
        return COORDS_PER_VERTEX;
    }

    public int getVertexNumber() {
        return nVertexNumber;
    }

    public int getVertexStride(){
        return vertexStride;
    }

    public float[] getVertexPosition(){
        return mVertexBuffer;
    }

    public FloatBuffer getVertexPositionBuffer() {
        // Builds a new buffer from the current array on every call, so later vertex changes need a
        // fresh call.
        return GlUtil.createFloatBuffer(mVertexBuffer);
    }

    public int getVertexPositionBufferSize() {
        // Counts floats, not bytes or vertices: four vertices give 16.
        return mVertexBuffer.length;
    }

    //判断是否普通模式
    boolean isSimpleMode() {
        // Exact float comparison, so any alpha other than exactly 1.0 counts as not simple.
        return this.alpha == 1;
    }

    public void setDrawLine(boolean drawLine) {
        isDrawLine = drawLine;
    }

    public void setFullScreenRectangleVertex(float halfWidth, float halfHeight){
        setVertexNumber(4);
        setVertexPosition(-halfWidth, halfHeight, 0.0f,0);
        setVertexPosition(halfWidth, halfHeight, 0.0f,1);
        setVertexPosition(-halfWidth, -halfHeight, 0.0f,2);
        setVertexPosition(halfWidth, -halfHeight, 0.0f,3);
    }

    public void setParallelogramBounds(float topLeft, float topRight, float bottomLeft, float bottomRight, float top, float bottom){
        setVertexNumber(4);

        setVertexPosition(topLeft, top, 0.0f,0);
        setVertexPosition(topRight, top, 0.0f,1);
        setVertexPosition(bottomLeft, bottom, 0.0f,2);
        setVertexPosition(bottomRight, bottom, 0.0f,3);


    }

    public void setRectRatio(float ratio){
        nRectRatio = ratio;
    }

    public void setRectangleBounds(float left, float top, float right, float bottom){
        setVertexNumber(4);

        setVertexPosition(left, top, 0.0f,0);
        setVertexPosition(right, top, 0.0f,1);
        setVertexPosition(left, bottom, 0.0f,2);
        setVertexPosition(right, bottom, 0.0f,3);


    }

    /**
     * Same corners as setFullScreenRectangleVertex but with the y signs swapped, so vertex 0 is
     * (-halfWidth, -halfHeight).
     */
    public void setRectangleLottie(float halfWidth, float halfHeight){
        setVertexNumber(4);
        setVertexPosition(-halfWidth, -halfHeight, 0.0f,0);
        setVertexPosition(halfWidth, -halfHeight, 0.0f,1);
        setVertexPosition(-halfWidth, halfHeight, 0.0f,2);
        setVertexPosition(halfWidth, halfHeight, 0.0f,3);
    }

    public void setVertexNumber(int num){
        nVertexNumber = num;
        // Replaces the array, discarding any positions already written.
        mVertexBuffer = new float[num * COORDS_PER_VERTEX];
    }

    /**
     * Precondition: setVertexNumber has run and index is below the vertex count, otherwise the
     * write throws. w is always written as 1.
     */
    public void setVertexPosition(float x, float y, float z, int index){
        mVertexBuffer[index * COORDS_PER_VERTEX] = x;
        mVertexBuffer[index * COORDS_PER_VERTEX + 1] = y;
        mVertexBuffer[index * COORDS_PER_VERTEX + 2] = z;
        mVertexBuffer[index * COORDS_PER_VERTEX + 3] = 1.0f;
    }

    @Override
    public RenderParam clone() {
        RenderParam clone = new RenderParam();
        clone.alpha = this.alpha;
        clone.nSurfaceRatio = this.nSurfaceRatio;
        // Copies the vertex array so the clone can be edited independently; this requires the
        // array to have been allocated.
        clone.mVertexBuffer = this.mVertexBuffer.clone();
        clone.nVertexNumber = this.nVertexNumber;
        clone.nRectRatio = this.nRectRatio;
        clone.isDrawLine = this.isDrawLine;
        return clone;
    }
}
