/*
 * Renderer callbacks for a DynamicEffectView. onSurfaceCreated builds the GiftVideoRenderer, which
 * passes its Surface to the listener, and the VideoProgram. onSurfaceChanged records the viewport
 * size, and onDrawFrame clears and draws only while playing. setSurfaceListener must be called
 * before the surface is created, since the listener is captured then.
 */
package video.render;

import android.content.Context;
import android.opengl.GLES20;
import android.view.View;

import live.effect.DynamicEffectView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 基于 OpenGL ES 的渲染器
 */
public final class VideoGiftRenderer implements VideoRenderer {

    private VideoProgram program;

    // 宽、高
    private int viewWidth, viewHeight;

    private int geometryType = 2;

    // 上下文
    private Context context;

    public VideoGiftRenderer(Context context, DynamicEffectView effectView) {
        this.context = context;
        this.view = (View) effectView;
    }

    public final void setQuad(float x, float y, float width, float height) {
        // Any zero or negative value is rejected, so a quad at x = 0 is ignored, as is any call
        // before onSurfaceCreated.
        if (x <= 0 || y <= 0 || width <= 0 || height <= 0 || renderer == null) {
            return;
        }
        renderer.updateGeometry(geometryType, x, y, width, height);
    }

    public final void pause() {
        if (renderer != null) {
            // A redraw is requested so the next frame clears to transparent instead of leaving the
            // last image.
            renderer.setPlaying(true, false);
            renderer.requestRender2();
        }
    }

    public final void resume() {
        if (renderer != null) {
            renderer.setPlaying(false, true);
            renderer.requestRender2();
        }
    }

    public final void setGeometryType(int type) {
        this.geometryType = type;
    }

    public final void setSurfaceListener(SurfaceListener listener) {
        this.surfaceListener = listener;
    }

    private View view = null;

    // 绘制视频帧的纹理渲染器
    private GiftVideoRenderer renderer = null;

    /**
     * glClear runs before glClearColor, so each clear uses the color left by the previous frame;
     * both that color and GL's initial value are transparent black.
     */
    @Override
    public final void onDrawFrame(GL10 gl) {
        // 清除颜色和深度缓冲
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // 设置颜色缓冲值
        GLES20.glClearColor(0.f, 0.f, 0.f, 0.f);

        if (renderer != null && !renderer.isPlaying()) {
            GLES20.glFinish();
            return;
        }

        // 设置视图窗口大小
        GLES20.glViewport(0, 0, viewWidth, viewHeight);

        // Setting the program every frame keeps the renderer on the newest program.
        if (renderer != null) {
            renderer.setProgram(program);
            // 绘制视频帧
            renderer.draw();
        }

        GLES20.glFinish();
    }

    @Override
    public final void onSurfaceChanged(final GL10 glUnused, final int width, final int height) {
        this.viewWidth = width;
        this.viewHeight = height;
    }

    private SurfaceListener surfaceListener;

    @Override
    // Surface 创建后回调这里
    public final void onSurfaceCreated(GL10 glUnused, EGLConfig config) {
        // 创建渲染纹理
        renderer = new GiftVideoRenderer((DynamicEffectView) view, surfaceListener);
        program = new VideoProgram(context);
    }

}
