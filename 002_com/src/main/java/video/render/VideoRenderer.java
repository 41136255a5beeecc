/*
 * One renderer type usable by both GLTextureView and GLSurfaceView, plus a callback that delivers
 * the Surface for incoming frames.
 */
package video.render;

import android.opengl.GLSurfaceView;
import android.view.Surface;

import com.vivo.dynamiceffect.widght.GLTextureView;

/**
 * 显示礼物视频的渲染器
 */

public interface VideoRenderer extends GLTextureView.Renderer, GLSurfaceView.Renderer {

    interface SurfaceListener {

        void onSurfaceReady(Surface surface);

    }

}
