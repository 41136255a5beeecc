/*
 * Runnable that sets the given bitmap as the frame processor's frame and then draws it.
 */
package app.velnedex;

import android.graphics.Bitmap;

final class FrameDrawTask implements Runnable {

    final FaceCheckFragment fragment;
    final Bitmap bitmap;

    FrameDrawTask(FaceCheckFragment f, Bitmap b) {
        this.fragment = f;
        this.bitmap = b;
    }

    @Override
    public final void run() {
        fragment.frameProcessor.setFrame(bitmap);
        fragment.frameProcessor.drawFrame();
    }
}
