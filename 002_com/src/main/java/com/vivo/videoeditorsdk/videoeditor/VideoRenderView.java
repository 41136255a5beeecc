package com.vivo.videoeditorsdk.videoeditor;

import android.view.Surface;

/**
 * A view that shows the editor's playback: it tells its listener (the VideoFactory) when its
 * surface is ready, changes size or is gone.
 */
public interface VideoRenderView {

    interface VideoSurfaceListener {
        void onSurfaceChanged(Surface surface, int width, int height);

        void onSurfaceDestroyed();
    }

    void setVideoSurfaceListener(VideoSurfaceListener listener);
}
