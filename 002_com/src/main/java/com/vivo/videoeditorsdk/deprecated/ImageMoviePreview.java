package com.vivo.videoeditorsdk.deprecated;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class ImageMoviePreview extends ImageOutput {


    SurfaceHolder surfaceHolder;

    @Override
    public Canvas getCanvas() {
        // Each canvas locked here must be passed to onFrameDone, which unlocks and posts it.
        Canvas canvas = surfaceHolder.lockCanvas();
        return canvas;
    }

    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
    }

    @Override
    public void onFrameDone(Canvas canvas, long frameTime) {
        surfaceHolder.unlockCanvasAndPost(canvas);
    }

    @Override
    public void setEos() {

    }
}
