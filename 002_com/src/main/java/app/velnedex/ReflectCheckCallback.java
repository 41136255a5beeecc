/*
 * Receives the outcome of the front-end reflection liveness check and converts it for the page. On
 * success it copies the native data pack into a ReflectColorData: each raw frame becomes a
 * ColorImgData with a Base64 image, and the timing, size and log fields are copied across. The
 * result is stored in page.reflectColorData. On failure the stored data is cleared and an error
 * event is recorded. Both paths post a ReflectEndRunnable with the success flag and a code, and
 * that runnable sends the page on to upload.
 */
package app.velnedex;

import android.util.Base64;

import com.tencent.youtu.ytagreflectlivecheck.YTAGReflectLiveCheckInterface;
import com.tencent.youtu.ytagreflectlivecheck.jni.cppDefine.DataPack;
import com.tencent.youtu.ytagreflectlivecheck.jni.cppDefine.FullPack;
import com.tencent.youtu.ytagreflectlivecheck.jni.cppDefine.RawImgData;
import com.tencent.youtu.ytagreflectlivecheck.jni.model.ColorImgData;
import com.tencent.youtu.ytagreflectlivecheck.jni.model.ReflectColorData;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import com.vivo.space.lib.utils.LogUtils;
import app.util2.AnalyticsFacade;

/**
 * describe 前端反光活体回调
 */
final class ReflectCheckCallback implements YTAGReflectLiveCheckInterface.b_2 {
    final FaceCheckFragment page;

    ReflectCheckCallback(FaceCheckFragment fragment) {
        page = fragment;
    }

    @Override
    public final void a() {
        // Only logged; no data is taken from this callback.
        LogUtils.info("b", "YTAGReflectLiveCheckInterface onReflectLiveImgData!");
    }

    /**
     * describe 反光活检失败
     *
     * @param errorCode 错误码
     * @param errorMsg  message
     * @param errorTips tips
     */
    @Override
    public final void b(final int errorCode, final String errorMsg, final String errorTips) {
        LogUtils.error("b", "YTAGReflectLiveCheckInterface onFailed!result=" + errorCode + ",message=" + errorMsg + ",tips=" + errorTips);
        final FaceCheckFragment fragment = page;
        // Cleared so that no data pack from an earlier success stays on the page after a failure.
        fragment.reflectColorData = null;
        AnalyticsFacade.getInstance().getClass();
        // The event detail joins the code and the message with a semicolon; for example, code 3
        // and "timeout" give "3;timeout".
        AnalyticsFacade.recordEvent(page.getActivity(), "velnedex_light_error", errorCode + ";" + errorMsg, null);
        // A failure still ends reflection: the runnable is posted with success false and the error
        // code.
        com.tencent.cloud.huiyansdkface.normal.thread.a_2.b(new ReflectEndRunnable(page, false, errorCode));
    }

    /**
     * describe 前端反光活体成功
     *
     * @param fullPack 反光数据
     */
    @Override
    public final void a(FullPack fullPack) {
        LogUtils.info("b", "YTAGReflectLiveCheckInterface onSuccess!");
        final DataPack cppDataPack = fullPack.AGin;
        final ReflectColorData reflectClientColorData = new ReflectColorData();
        final ArrayList<ColorImgData> colorImgDataArrayList = new ArrayList<>();
        // Builds one ColorImgData per videoData entry, in the same order. An empty array yields an
        // empty image list.
        for (int videoDataIndex = 0; videoDataIndex < cppDataPack.videoData.length; ++videoDataIndex) {
            final RawImgData rawImageData = cppDataPack.videoData[videoDataIndex];
            final ColorImgData colorImgData = new ColorImgData();
            // NO_WRAP keeps the Base64 text on a single line with no inserted line breaks.
            colorImgData.setImage(new String(Base64.encode(rawImageData.frameBuffer, Base64.NO_WRAP)));
            colorImgData.checksum = rawImageData.checksum;
            colorImgData.setCapture_time(rawImageData.captureTime);
            colorImgData.setX(rawImageData.x);
            colorImgData.setY(rawImageData.y);
            colorImgDataArrayList.add(colorImgData);
        }

        // 反光客户端数据
        reflectClientColorData.setImages_data(colorImgDataArrayList);
        reflectClientColorData.setBegin_time(cppDataPack.beginTime);
        reflectClientColorData.setChangepoint_time(cppDataPack.changePointTime);
        reflectClientColorData.changepoint_time_list = new ArrayList<>();
        // The primitive change-point times are boxed one by one into a new list.
        for (int changePointTimeIndex = 0; changePointTimeIndex < cppDataPack.changePointTimeList.length; ++changePointTimeIndex) {
            reflectClientColorData.changepoint_time_list.add(cppDataPack.changePointTimeList[changePointTimeIndex]);
        }
        reflectClientColorData.setOffset_sys(cppDataPack.offsetSys);
        reflectClientColorData.setFrame_num(cppDataPack.frameNum);
        reflectClientColorData.setLandmark_num(cppDataPack.landMarkNum);
        reflectClientColorData.setWidth(cppDataPack.width);
        reflectClientColorData.setHeight(cppDataPack.height);
        reflectClientColorData.version = "3.6.7";
        try {
            // UTF-8 is always available on the Java platform, so the catch only satisfies the
            // checked exception.
            reflectClientColorData.setLog(new String(cppDataPack.log, "UTF-8"));
        } catch (UnsupportedEncodingException ignore) {
        }
        reflectClientColorData.setConfig_begin(cppDataPack.config_begin);

        final FaceCheckFragment fragment = page;
        // The data is stored before the end runnable is posted, so it is already set when that
        // runnable runs.
        fragment.reflectColorData = reflectClientColorData;
        com.tencent.cloud.huiyansdkface.normal.thread.a_2.b(new ReflectEndRunnable(page, true, 0));
    }
}
