package app.velnedex;

import com.tencent.youtu.ytposedetect.data.YTActRefData;

import detect.OnBestImageListener;
import file.Logger2;

/**
 * Receives the best captured frame from detection and hands it to the fragment's static handler.
 */
final class BestImageListener implements OnBestImageListener {

    final FaceCheckFragment fragment;

    BestImageListener(FaceCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBestImage(YTActRefData bestInfo) {
        Logger2.info("b", "onReceiveBestImg");
        FaceCheckFragment.handleBestImage(fragment, bestInfo);
    }
}
