/*
 * Listens to an upload request. On start it shows the network-bad tip. On error or success it
 * tracks a velnedex_upload_result event and passes the outcome to the fragment's static
 * handleUploadResult.
 */
package app.velnedex;

import android.view.View;

import com.tencent.cloud.huiyansdkface.facelight.net.model.FaceWillResult;
import com.tencent.cloud.huiyansdkface.facelight.provider.WbFaceInnerError;

import java.util.Properties;

import app.util2.AnalyticsFacade;
import com.vivo.space.lib.utils.LogUtils;
import drarezo.live.ResultListener;

final class UploadCallback implements ResultListener {

    final FaceCheckFragment fragment;

    UploadCallback(FaceCheckFragment f) {
        fragment = f;
    }

    @Override
    public final void onStart() {
        FaceCheckFragment f = fragment;
        // The visibility check keeps the tip from being set and logged again when it is already
        // visible.
        if (f.networkBadTipView.getVisibility() != View.VISIBLE) {
            LogUtils.info("b", "show network bad tips.");
            f.networkBadTipView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onError(WbFaceInnerError error) {
        Properties properties = new Properties();
        // On error the event label is the error's s field and the message goes into the
        // properties. On success the label is "0" and no properties are sent.
        properties.setProperty("msg", error.u);
        AnalyticsFacade.getInstance().trackEvent(fragment.appContext, "velnedex_upload_result", error.s, properties);
        FaceCheckFragment.handleUploadResult(fragment, false, null, error);
    }

    @Override
    public final void onSuccess(Object obj) {
        FaceWillResult result = (FaceWillResult) obj;
        AnalyticsFacade.getInstance().trackEvent(fragment.appContext, "velnedex_upload_result", "0", null);
        FaceCheckFragment.handleUploadResult(fragment, true, result, null);
    }
}
