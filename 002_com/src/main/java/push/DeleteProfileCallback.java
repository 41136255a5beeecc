/*
 * Push request callback that PushUtils.unbindPushAlias hands to deleteProfileId. onError passes
 * the code to b_2.b and onSuccess writes a debug log; neither one retries or reports.
 */
package push;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.space.lib.utils.LogUtils;

final class DeleteProfileCallback implements IPushRequestCallback {
    DeleteProfileCallback() {
    }

    @Override
    public final void onError(int code) {
        androidx.constraintlayout.widget.b_2.b(code, "deleteProfileId onError:", "PushUtils");
    }

    @Override
    public final void onSuccess(Object obj) {
        LogUtils.debug("PushUtils", "deleteProfileId success:");
    }
}
