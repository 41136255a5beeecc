/*
 * Receives the detector's best-image callback, logs it, and passes the frame data to the
 * fragment's static handleBestImage together with the owning fragment.
 */
package app.velnedex;

import com.tencent.youtu.ytposedetect.data.YTActRefData;

import detect.OnBestImageListener;
import com.vivo.space.lib.utils.LogUtils;

final class BestImageListener implements OnBestImageListener {

    final FaceCheckFragment fragment;

    BestImageListener(FaceCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBestImage(YTActRefData bestInfo) {
        LogUtils.info("b", "onReceiveBestImg");
        FaceCheckFragment.handleBestImage(fragment, bestInfo);
    }
}
