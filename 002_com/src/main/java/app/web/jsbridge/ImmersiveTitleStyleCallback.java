/*
 * Forwards the page's raw JSON to the held ForumFragmentCallback through accept2 and logs any
 * exception, including one from a null fragment, without replying to the page.
 */
package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.forum.activity.fragment.ForumFragmentCallback;
import com.vivo.space.lib.utils.LogUtils;

public final class ImmersiveTitleStyleCallback implements CallBack {
    public final ForumFragmentCallback fragment;

    public ImmersiveTitleStyleCallback(ForumFragmentCallback fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallBack(String json, String methodName) {
        ForumFragmentCallback f = fragment;
        try {
            f.accept2(json);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "setNativeImmersiveTitleStyle error! ", e);
        }
    }

}
