/*
 * GL effect contract: initialise, draw an input texture into an output one at a given time, report
 * head, tail and overlap durations, clone and release.
 */
package com.vivo.videoeditorsdk.layer;

import com.vivo.videoeditorsdk.videoeditor.GLObject;

public interface ExtendEffect extends GLObject {
    int init();
    int init(int width, int height);
    int renderFrame(int nTextureId, int[] nFrameBufferIds, int nOutTextureId, int nTextureWidth, int nTextureHeight, int timeMs, int startPs);

    int getHeadDurationMs();
    int getTailDurationMs();
    int getOverlapTailDurationMs();
    int getOverlapHeadDurationMs();
    ExtendEffect clone();

    @Override
    void release();
}
