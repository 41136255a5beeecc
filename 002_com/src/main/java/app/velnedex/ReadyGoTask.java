/*
 * Runnable that logs the ready message and then starts the fragment's live check through its
 * static beginLiveCheck.
 */
package app.velnedex;

import com.vivo.space.lib.utils.LogUtils;

final class ReadyGoTask implements Runnable {

    final FaceCheckFragment fragment;

    ReadyGoTask(FaceCheckFragment f) {
        fragment = f;
    }

    @Override
    public final void run() {
        LogUtils.info("b", "Ready Go\uff01");
        FaceCheckFragment.beginLiveCheck(fragment);
    }
}
