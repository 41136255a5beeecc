/*
 * Runnable that starts detection on the frame processor with the fragment's session id and key.
 */
package app.velnedex;

final class StartCheckTask implements Runnable {

    final FaceCheckFragment fragment;

    StartCheckTask(FaceCheckFragment f) {
        fragment = f;
    }

    @Override
    public final void run() {
        FaceCheckFragment f = fragment;
        f.frameProcessor.startDetect(f.sessionId, f.sessionKey);
    }
}
