/*
 * Takes the best-picture frames from video recording, stores them on the page and chooses the next
 * step. With no frames it marks best-image info "1" and prepares upload from backup data.
 * Otherwise it marks "0" and either fetches action-reflection data through a BestImageListener or
 * prepares upload directly.
 */
package app.velnedex;

import android.text.TextUtils;

import com.tencent.cloud.huiyansdkface.facelight.net.model.Param;

import com.vivo.space.lib.utils.LogUtils;
import verify.ChainCallback;
import video.VideoDataCallback;

/**
 * describe 视频数据回调监听
 */
final class VideoDataListener implements VideoDataCallback {
    final FaceCheckFragment page;

    VideoDataListener(FaceCheckFragment fragment) {
        page = fragment;
    }

    @Override // video.VideoDataCallback
    public final void onReceiveVideoDatas(byte[][] videoReflectBestPictureMessage) {
        LogUtils.debug("b", "onReceiveVideoDatas");
        final FaceCheckFragment fragment = page;
        fragment.videoDatas = videoReflectBestPictureMessage;
        // Null and empty arrays are treated the same way.
        if (page.videoDatas == null || page.videoDatas.length == 0) {
            LogUtils.warn("b", "videoDatas is null!need Push backup data!");
            Param.appendBestImgInfo("1");
            FaceCheckFragment.prepareUpload(fragment, page.bestImageProvider.getBackupData());
        } else {
            LogUtils.debug("b", "list num: " + page.videoDatas.length);
            Param.appendBestImgInfo("0");
            // Either a non-empty liveActionInfo or a config that needs action reflection routes to
            // BestImageListener instead of uploading now.
            if (!TextUtils.isEmpty(page.liveActionInfo) || page.liveConfig.needActReflect()) {

                LogUtils.info("b", "getActReflectData");
                ChainCallback.post(new BestImageListener(page));
            } else {
                fragment.liveConfig.getClass();
                // Without action reflection, upload is prepared from the backup data here, just as
                // on the empty-frames path.
                FaceCheckFragment.prepareUpload(fragment, fragment.bestImageProvider.getBackupData());
            }
        }
    }
}
