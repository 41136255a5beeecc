/*
 * Result listener that passes an error's t, r, s and u fields to the fragment's handleError,
 * resets the live manager on success, and ignores the start event.
 */
package app.velnedex;

import com.tencent.cloud.huiyansdkface.facelight.net.model.WbFaceWillRes;
import com.tencent.cloud.huiyansdkface.facelight.provider.WbFaceInnerError;

import drarezo.live.LiveManager;
import drarezo.live.ResultListener;

final class WillCallback implements ResultListener {

    final FaceCheckFragment fragment;

    WillCallback(FaceCheckFragment f) {
        fragment = f;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onError(WbFaceInnerError error) {
        String t = error.t;
        String r = error.r;
        String s = error.s;
        String u = error.u;
        FaceCheckFragment.handleError(fragment, t, r, s, u);
    }

    @Override
    public final void onSuccess(Object obj) {
        // The cast throws ClassCastException if the result is not a WbFaceWillRes, before the
        // reset runs.
        WbFaceWillRes res = (WbFaceWillRes) obj;
        LiveManager.reset();
    }
}
