/*
 * Bridges a video producer and OpenGL ES. The constructor creates an external OES texture, wraps
 * it in a SurfaceTexture and hands a Surface for it to a listener. Each arriving frame sets
 * frameAvailable and asks the view to redraw. draw() on the GL thread then latches the newest
 * image and draws a blended four-vertex strip with the program from setProgram, which must be set
 * first. Both the constructor and draw() need a current GL context.
 */
package video.render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.view.Surface;
import android.view.View;

import app.render.RenderUtils;
import live.effect.DynamicEffectView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

/**
 * 持有外部纹理和 SurfaceTexture，用 VideoProgram 绘制视频帧
 */

public final class GiftVideoRenderer implements SurfaceTexture.OnFrameAvailableListener {

	private int textureId = 0;

	private SurfaceTexture surfaceTexture = null;

	/**
	 * Reset to identity on every draw, so vertex positions pass through unchanged.
	 */
	private final float[] mvpMatrix = new float[16];

	/**
	 * Starts as identity and is refreshed only when a new frame is latched; otherwise the last
	 * transform is reused.
	 */
	private final float[] stMatrix = new float[16];

	/**
	 * Compare-and-set: the flag changes only if it currently equals expected, e.g.
	 * setPlaying(true, false) does nothing when playback is already stopped.
	 */
	public final void setPlaying(boolean expected, boolean newState) {
		playing.compareAndSet(expected, newState);
	}

	// 视频是否正在播放，为 false 时不绘制
	private final AtomicBoolean playing = new AtomicBoolean(false);

	/**
	 * Set by onFrameAvailable and cleared by draw, so several frames arriving between draws cause
	 * one updateTexImage.
	 */
	private final AtomicBoolean frameAvailable = new AtomicBoolean(false);

	public final void draw() {
		// 如果SurfaceTexture接收到新图像时，这里就会返回 true
		if (frameAvailable.compareAndSet(true, false)) {
			// On failure the stack trace is printed and drawing goes on with the previous texture
			// image and matrix.
			try {
				// 更新纹理图像
				surfaceTexture.updateTexImage();
				surfaceTexture.getTransformMatrix(stMatrix);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// ================开启纹理混合
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// ================surface
		// 告诉OpenGL ES绘制时使用已创建的程序
		GLES20.glUseProgram(mProgram.getProgramId());

		// ================纹理
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		//外部绑定的纹理，对应取样器
		GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);

		// ================顶点坐标
		vertexBuffer.position(0);
		// The stride is 5 * 4 = 20 bytes, one vertex of five floats; position reads three of them
		// starting at offset 0.
		GLES20.glVertexAttribPointer(mProgram.positionLocation, 3, GL10.GL_FLOAT, false, 5 * 4, vertexBuffer);
		//打开顶点属性location对应的数组
		GLES20.glEnableVertexAttribArray(mProgram.positionLocation);

		// ================纹理坐标
		vertexBuffer.position(3);
		GLES20.glVertexAttribPointer(mProgram.textureCoordLocation, 2, GL10.GL_FLOAT, false, 5 * 4, vertexBuffer);
		GLES20.glEnableVertexAttribArray(mProgram.textureCoordLocation);

		Matrix.setIdentityM(mvpMatrix, 0);
		// 设置矩阵 uMVP 矩阵
		GLES20.glUniformMatrix4fv(mProgram.mvpMatrixLocation, 1, false, mvpMatrix, 0);
		// 设置矩阵 uST 矩阵
		GLES20.glUniformMatrix4fv(mProgram.stMatrixLocation, 1, false, stMatrix, 0);

		// ================开始绘制
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
	}

	public final boolean isPlaying() {
		return playing.get();
	}

	/**
	 * The default quad spans clip space -1..1 with U running from 0.5 to 1, so only the right half
	 * of the texture's width is sampled.
	 */
	private float[] vertices = new float[] {
			// X, Y, Z, U, V
			-1.0f, -1.0f, 0, 0.5f, 0.f,
			1.0f,  -1.0f, 0, 1.f, 0.f,
			-1.0f, 1.0f, 0, 0.5f, 1.f,
			1.0f,  1.0f, 0, 1.f, 1.f,
	};

	private FloatBuffer vertexBuffer = null;

	private VideoProgram mProgram;

	private View view = null;

	public final void setProgram(VideoProgram program) {
		mProgram = program;
	}

	/**
	 * The result must hold at least 20 floats in X, Y, Z, U, V order, since draw reads four
	 * vertices at a five-float stride.
	 */
	public final void updateGeometry(int type, float x, float y, float width, float height) {
		vertices = RenderUtils.computeTexCoords(type, x, y, width, height);

		vertexBuffer = ByteBuffer.allocateDirect(vertices.length
				* 4).order(ByteOrder.nativeOrder()).asFloatBuffer();

		vertexBuffer.put(vertices).position(0);
	}

	public final void requestRender2() {
		((DynamicEffectView) view).requestRender();
	}

	public GiftVideoRenderer(final DynamicEffectView view, VideoRenderer.SurfaceListener listener) {
		this.view = (View) view;

		// Direct, native-order storage lets GL read the floats from native memory; put advances
		// the position, hence the reset to 0.
		vertexBuffer = ByteBuffer.allocateDirect(vertices.length
				* 4).order(ByteOrder.nativeOrder()).asFloatBuffer();

		vertexBuffer.put(vertices).position(0);

		Matrix.setIdentityM(stMatrix, 0);

		int[] textures = new int[1];
		GLES20.glGenTextures(1, textures, 0);
		GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
		GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		textureId = textures[0];
		// 绑定纹理改变状态
		GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
		// 生成一个SurfaceTexture，准备显示器的帧
		surfaceTexture = new SurfaceTexture(textureId);
		surfaceTexture.setDefaultBufferSize(view.getMeasuredWidth(), view.getMeasuredHeight());
		// 监听有无有效数据
		surfaceTexture.setOnFrameAvailableListener(this);
		Surface surface = new Surface(surfaceTexture);

		if (listener != null)
			listener.onSurfaceReady(surface);

		frameAvailable.compareAndSet(true, false);
	}

	@Override
	public final void onFrameAvailable(SurfaceTexture texture) {
		frameAvailable.compareAndSet(false, true);
		requestRender2();
	}

}
