package com.vivo.videoeditorsdk.layer;

import com.vivo.videoeditorsdk.render.LayerRender;

/**
 * An item of the timeline that draws video frames.
 */
public interface TimelineVideo {
    /**
     * Draws the frame at pts; 0 on success.
     */
    int renderFrame(LayerRender render, int pts, int totalDuration, int flags);

    void prepareVideoFrame(int timelineMs, boolean isSeek);

    void stopVideo();
}
