/*
 * Draws a flat single-colour shape with OpenGL ES 2.0: either a circle approximated by 361
 * perimeter points, or a rectangle given as six corners. The constructor compiles and links the
 * inline shaders and caches their handles. The setters only store geometry, colour, draw mode and
 * line width, and onRender rebuilds the vertex buffer from them on each call before drawing.
 * setCenter and setRect each switch the shape type, so whichever was called last decides what is
 * drawn.
 */
package com.vivo.videoeditorsdk.render;

import android.graphics.RectF;
import android.opengl.GLES20;

import com.vivo.videoeditorsdk.layer.FloatBufferUtils;
import com.vivo.videoeditorsdk.theme.ColorEffect;
import com.vivo.videoeditorsdk.utils.MatrixUtils;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

class CircleRender extends RenderProgram {

    int nFragmentShaderID;
    int nVertexShaderID;

    private final String vertexShaderCode =
            // This matrix member variable provides a hook to manipulate
            // the coordinates of the objects that use this vertex shader
            "uniform mat4 uMVPMatrix;" +
            "attribute vec4 vPosition;" +
            "void main() {" +
            // The matrix must be included as a modifier of gl_Position.
            "  gl_Position = uMVPMatrix * vPosition;" +
            "}";

    private final String fragmentShaderCode =
            "precision mediump float;" +
            "uniform vec4 vColor;" +
            "void main() {" +
            "  gl_FragColor = vColor;" +
            "}";

    FloatBuffer mVertexBuffer;

    CircleRender() {
        initShader();
    }

    RectF mRect;

    void initShader() {

        // 顶点着色器
        nVertexShaderID = GlUtil.loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
        // A zero ID means loading failed; returning here leaves mProgram at 0.
        if (nVertexShaderID == 0) {
            return;
        }

        // 片元着色器
        nFragmentShaderID = GlUtil.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);
        if (nFragmentShaderID == 0) {
            return;
        }

        // 创建空的OpenGLES程序
        mProgram = GlUtil.createProgram(nVertexShaderID, nFragmentShaderID);

        // 获取顶点着色器的vPosition成员句柄
        maPositionHandle = GLES20.glGetAttribLocation(mProgram, "vPosition");

        // 获取片段着色器的vColor成员的句柄
        muColorHandle = GLES20.glGetUniformLocation(mProgram, "vColor");

        // 获取形状的变换矩阵成员句柄
        muMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uMVPMatrix");

        GlUtil.checkGlError("alpha");
    }

    int vCount = 0;

    int mDrawMode = GLES20.GL_TRIANGLE_FAN;
    /**
     * 0 draws the circle around nX, nY, nZ and 1 draws the rectangle in mRect. Only setCenter and
     * setRect change this value, so mRect is set whenever it is 1.
     */
    int mShapeType;

    float nRadius = 360.0f;
    float nX = 0.0f;
    float nY = 0.0f;
    float nZ = 0.0f;
    /**
     * Divides the horizontal offset only: radius 0.5 with ratio 2 spans 0.25 to either side in x
     * but 0.5 in y.
     */
    float nRatio = 1.0f;

    void initVertexData() {
        float[] vertices;
        if (mShapeType == 0) {
            vCount = 360 + 1;
            final float DEFAULTANGLESPAN = 360f / (360);
            vertices = new float[vCount * 3];
            int i = 0;
            // Steps one degree from 0 to 360 inclusive, giving 361 points whose last repeats the
            // first and closes the outline. Angle 0 gives (nX, nY + r) and 90 gives (nX - r /
            // ratio, nY), so the points run counter-clockwise from the top.
            for (double angle = 0f; Math.ceil(angle) <= 360; angle += DEFAULTANGLESPAN) {
                vertices[i++] = (float) (-nRadius * Math.sin(Math.toRadians(angle))) / nRatio + nX;
                vertices[i++] = (float) (nRadius * Math.cos(Math.toRadians(angle))) + nY;
                vertices[i++] = 0 + nZ; // z轴
            }
        } else {
            // Corners go top-left, top-right, bottom-right twice, bottom-left, then top-left. Read
            // as GL_TRIANGLES this forms two triangles, and as a line strip it traces the closed
            // border. The centre and nZ are not used here.
            vCount = 6;
            vertices = new float[vCount * 3];
            vertices[0] = mRect.left;
            vertices[1] = mRect.top;
            vertices[2] = 0;
            vertices[3] = mRect.right;
            vertices[4] = mRect.top;
            vertices[5] = 0;
            vertices[6] = mRect.right;
            vertices[7] = mRect.bottom;
            vertices[8] = 0;
            vertices[9] = mRect.right;
            vertices[10] = mRect.bottom;
            vertices[11] = 0;
            vertices[12] = mRect.left;
            vertices[13] = mRect.bottom;
            vertices[14] = 0;
            vertices[15] = mRect.left;
            vertices[16] = mRect.top;
            vertices[17] = 0;
        }

        // A fresh direct buffer of four bytes per float is built on each call, so every draw
        // reflects the latest setter values.
        mVertexBuffer = FloatBufferUtils.toFloatBuffer(ByteBuffer.allocateDirect(
                vertices.length * 4));
        mVertexBuffer.put(vertices);
        mVertexBuffer.position(0);
    }

    float nLineWidth = 10.0f;

    int maPositionHandle;
    int muMVPMatrixHandle;
    int muColorHandle;
    int mProgram;

    float[] color = new float[] {1.0f, 1.0f, 1.0f, 1.0f};

    @Override
    void onRender(RenderParam param, RenderData renderData, RenderData timeStampRenderData,
            LayerRender layer, int nTextureID, int handle) {
        ColorEffect effect = layer.getColorEffect();
        RenderMatrix renderMatrix = layer.getRenderMatrix();

        initVertexData();
        GlUtil.checkGlError("initVertexData");
        // 将程序添加到OpenGLES环境
        GLES20.glUseProgram(mProgram);
        // An identity matrix is uploaded next, so vertex coordinates are used as clip-space
        // positions unchanged.
        GlUtil.checkGlError("us program");
        // 设置变换矩阵
        GLES20.glUniformMatrix4fv(muMVPMatrixHandle, 1, false, MatrixUtils.MatrixIdentify.clone(),
                0);
        // 准备三角形的坐标数据
        GLES20.glVertexAttribPointer(maPositionHandle, 3, GLES20.GL_FLOAT, false, 12, mVertexBuffer);
        // 设置绘制三角形的颜色

        color[3] = effect.getAlpha();

        // 启用三角形顶点的句柄
        GLES20.glEnableVertexAttribArray(maPositionHandle);
        // RGB comes from setColor, while the alpha written just above comes from the layer's
        // colour effect.
        GLES20.glUniform4fv(muColorHandle, 1, color, 0);
        GlUtil.checkGlError("assign data");
        // 绘制三角形
        GLES20.glLineWidth(nLineWidth);
        // Line width matters only for line modes. Under the default triangle fan the perimeter
        // points fan out from the first one, which still fills the convex circle.
        GLES20.glDrawArrays(mDrawMode, 0, vCount);
        // 禁止顶点数组的句柄
        GLES20.glDisableVertexAttribArray(maPositionHandle);
        GlUtil.checkGlError("end");
    }

    @Override
    void release() {
        // Afterwards the IDs are 0, and drawing needs another initShader call.
        GLES20.glDeleteShader(nVertexShaderID);
        nVertexShaderID = 0;
        GLES20.glDeleteShader(nFragmentShaderID);
        nFragmentShaderID = 0;
        GLES20.glDeleteProgram(mProgram);
        mProgram = 0;
    }

    void setCenter(float x, float y, float z) {
        nX = x;
        nY = y;
        nZ = z;
        mShapeType = 0;
    }

    /**
     * Takes the low three bytes of an ARGB int as red, green and blue, so 0xFF3366CC gives 0.2,
     * 0.4 and 0.8. The alpha byte is ignored.
     */
    void setColor(int color) {
        this.color[0] = ((color >> 16) & 0xFF) / 255.0f;
        this.color[1] = ((color >> 8) & 0xFF) / 255.0f;
        this.color[2] = ((color >> 0) & 0xFF) / 255.0f;
    }

    void setDrawMode(int glDrawMode) {
        mDrawMode = glDrawMode;
    }

    void setLineWidth(float lineWidth) {
        nLineWidth = lineWidth;
    }

    void setRadius(float radius) {
        nRadius = radius;
    }

    void setRatio(float ratio) {
        this.nRatio = ratio;
    }

    void setRect(float left, float top, float right, float bottom) {
        if (mRect == null) {
            mRect = new RectF();
        }
        mRect.set(left, top, right, bottom);
        mShapeType = 1;
    }

}
